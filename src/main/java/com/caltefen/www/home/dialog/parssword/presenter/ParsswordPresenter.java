/*
 * Relays labels from a Parssword model to an IParsswordView. The language method asks the model
 * for data and passes the resulting LanguageBean to the view unchanged.
 */
package com.caltefen.www.home.dialog.parssword.presenter;

import android.content.Context;

import com.caltefen.www.home.dialog.parssword.mode.Parssword;
import com.caltefen.www.home.dialog.parssword.mode.interfaces.UserParssword;
import com.caltefen.www.home.dialog.parssword.view.IParsswordView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public class ParsswordPresenter {
    private IParsswordView     parsswordView;
    private UserParssword userParssword;
    public ParsswordPresenter(IParsswordView parsswordView) {
        this.parsswordView=parsswordView;
        // The model is fixed here and not passed in, so every presenter reads its labels from
        // assets through Parssword.
        this.userParssword=new Parssword();
    }
    public void language(Context context){
        userParssword.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
              parsswordView.languageSuccess(languageBean);
            }
        });
    }
}
