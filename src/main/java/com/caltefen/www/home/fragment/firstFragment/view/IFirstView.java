/*
 * Receives the home-screen strings once the model has loaded them.
 */
package com.caltefen.www.home.fragment.firstFragment.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public interface IFirstView {

    void languageSuccess(LanguageBean languageBean);


}
