/*
 * Connects the unbind dialog's view to its text model. The constructor keeps the view and creates
 * an UnBind model. language() asks that model for text and passes the resulting LanguageBean to
 * the view unchanged, on the same thread the model calls back on.
 */
package com.caltefen.www.setting.fragment.dialog.unBind.presenter;

import android.content.Context;

import com.caltefen.www.setting.fragment.dialog.unBind.mode.UnBind;
import com.caltefen.www.setting.fragment.dialog.unBind.mode.interfaces.UserUnBind;
import com.caltefen.www.setting.fragment.dialog.unBind.view.IUnBindView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public class UnBindPresenter {

    private UserUnBind userUnBind;

    private IUnBindView unBindView;

    public UnBindPresenter(IUnBindView unBindView) {

        this.unBindView = unBindView;
        // The model is chosen here rather than injected, so every presenter loads its text through
        // UnBind.
        userUnBind = new UnBind();
    }

    public void language(Context context) {
        userUnBind.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                unBindView.languageSuccess(languageBean);
            }
        });
    }
}
