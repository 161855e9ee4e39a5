/*
 * Callback through which the presenter hands loaded warning text to the view.
 */
package com.caltefen.www.warning.electricityWarning.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public interface IElectricityWarningView {
    void languageSuccess(LanguageBean languageBean);
}
