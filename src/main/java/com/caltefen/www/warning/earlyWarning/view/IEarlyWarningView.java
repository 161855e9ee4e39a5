package com.caltefen.www.warning.earlyWarning.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

/**
 * description: 早报警
 */
public interface IEarlyWarningView {

    /**
     * 多语言
     *
     * @param languageBean
     */
    void languageSuccess(LanguageBean languageBean);
}
