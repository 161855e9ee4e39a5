/*
 * Model contract used by FirstPresenter: rotate or stop an icon, and load home strings that are
 * delivered through ICallLanguageListener.
 */
package com.caltefen.www.home.fragment.firstFragment.mode.interfaces;

import android.content.Context;
import android.widget.ImageView;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public interface FirstHome {
    void startObjectAnimator(Context context, ImageView iv_first_default_icon);

    void cancelObjectAnimator(Context context, ImageView iv_first_default_icon);

    void languageData(Context context, ICallLanguageListener iCallLanguageListener);
}
