/*
 * Connects an IFirstView to a First model. Animation calls pass straight through to the model.
 * language wraps the view in a listener, so the model returns strings without holding a reference
 * to the view.
 */
package com.caltefen.www.home.fragment.firstFragment.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.caltefen.www.home.fragment.firstFragment.mode.First;
import com.caltefen.www.home.fragment.firstFragment.mode.interfaces.FirstHome;
import com.caltefen.www.home.fragment.firstFragment.view.IFirstView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public class FirstPresenter {
    private IFirstView firstView;
    private FirstHome firstHome;

    public FirstPresenter(IFirstView firstView) {
        this.firstView = firstView;
        // The presenter keeps one model for its whole life, so its single animator field ties each
        // cancel to the rotation the last start created.
        firstHome = new First();
    }

    public void startObjectAnimator(Context context, ImageView iv_first_default_icon) {

        firstHome.startObjectAnimator(context, iv_first_default_icon);
    }

    public void cancelObjectAnimator(Context context, ImageView iv_first_default_icon) {
        firstHome.cancelObjectAnimator(context, iv_first_default_icon);
    }

    public void language(Context context) {
        firstHome.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                firstView.languageSuccess(languageBean);
            }
        });
    }
}
