/*
 * Callback a scan screen implements to receive its loaded language strings.
 */
package com.caltefen.www.code.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public interface IScanView {

    // 返回语言包
    void languageSuccess(LanguageBean languageBean);

}
