package com.caltefen.www.warning.callPolice.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

/**
 * description: 一键报警页面
 */
public interface ICallPoliceView {
    /**
     * 多语言数据
     *
     * @param languageBean
     */
    void languageSuccess(LanguageBean languageBean);

    /**
     * Forwarded when the saved language is "chinese", or was empty and has just been set to it.
     */
    void isChinese();

    /**
     * Forwarded for any other saved language value.
     */
    void isEnglish();
}
