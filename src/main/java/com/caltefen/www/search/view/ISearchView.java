/*
 * Receives the localized text that SearchPresenter loads, for display.
 */
package com.caltefen.www.search.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public interface ISearchView {

    void languageSuccess(LanguageBean languageBean);
}
