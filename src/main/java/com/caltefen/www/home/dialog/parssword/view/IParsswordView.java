/*
 * Receiver for loaded labels; ParsswordDialog implements it to relabel its views.
 */
package com.caltefen.www.home.dialog.parssword.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public interface IParsswordView {
    void languageSuccess(LanguageBean languageBean);

}
