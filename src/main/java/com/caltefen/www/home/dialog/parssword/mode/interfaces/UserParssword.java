/*
 * Contract for loading localized labels and delivering them through an ICallLanguageListener.
 */
package com.caltefen.www.home.dialog.parssword.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public interface UserParssword {
    void languageData(Context context,ICallLanguageListener iCallLanguageListener);

}
