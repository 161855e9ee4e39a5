/*
 * Contract for loading the scan screen's localized text and passing it to a listener callback.
 */
package com.caltefen.www.code.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public interface UserScan {

    //语言
    void languageData(Context context, ICallLanguageListener callLanguageListener);

}
