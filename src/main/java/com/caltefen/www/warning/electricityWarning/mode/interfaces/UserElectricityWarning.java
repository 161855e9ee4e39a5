/*
 * Contract for loading warning-screen text for a context and handing it to a listener.
 */
package com.caltefen.www.warning.electricityWarning.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public interface UserElectricityWarning {

    void languageData(Context context, ICallLanguageListener listener);
}
