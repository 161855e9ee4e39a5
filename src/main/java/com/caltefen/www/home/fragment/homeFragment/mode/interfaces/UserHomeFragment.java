/*
 * Operations the home fragment presenter asks of its model: loading localized text, starting and
 * cancelling an image rotation, and checking connected state. Results come back through listeners.
 */
package com.caltefen.www.home.fragment.homeFragment.mode.interfaces;

import android.content.Context;
import android.widget.ImageView;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public interface UserHomeFragment {
    void languageData(Context context, ICallLanguageListener iCallLanguageListener);

    void startObjectAnimator(Context context, ImageView view);
    void cancelObjectAnimator(Context context, ImageView view);
    void connectedState(Context context,ICallConnectedStateListener callConnectedStateListener);
}
