/*
 * Connects an ISearchView to the Search model. language() asks the model for localized text and
 * forwards the resulting LanguageBean to the view through an anonymous listener. The constructor
 * creates the model, so each presenter has its own Search instance.
 */
package com.caltefen.www.search.presenter;

import android.content.Context;

import com.caltefen.www.search.mode.interfaces.UserSearch;
import com.caltefen.www.search.mode.service.Search;
import com.caltefen.www.search.view.ISearchView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public class SearchPresenter {

    private UserSearch userSearch;
    private ISearchView searchView;

    public SearchPresenter(ISearchView searchView) {
        this.searchView = searchView;
        userSearch = new Search();
    }


    public void language(Context context) {
        // Search calls this listener before it returns, so the view's callback runs on the thread
        // that called language().
        userSearch.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                searchView.languageSuccess(languageBean);
            }
        });
    }


}
