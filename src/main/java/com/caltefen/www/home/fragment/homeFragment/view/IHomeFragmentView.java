/*
 * Calls the home presenter makes into its view, carrying loaded text or a connected-state signal.
 */
package com.caltefen.www.home.fragment.homeFragment.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public interface IHomeFragmentView {
    void languageSuccess(LanguageBean languageBean);
    void connectedState();
}
