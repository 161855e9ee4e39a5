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
     * Forwarded when the saved language was empty and has just been set to "chinese".
     */
    void isChinese();

    /**
     * Forwarded whenever a language value was already saved.
     */
    void isEnglish();
}
