/*
 * Receives the unbind dialog's loaded text from the presenter.
 */
package com.caltefen.www.setting.fragment.dialog.unBind.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public interface IUnBindView {

    void languageSuccess(LanguageBean languageBean);
}
