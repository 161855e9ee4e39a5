package com.caltefen.www.setting.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

/**
 * Model of the settings screen; results come back through the listeners.
 */
public interface UserSetting {

    void languageData(Context context, ICallLanguageListener iCallLanguageListener);

    /**
     * Calls either chinese() or english() on the listener, depending on the stored language.
     */
    void alarmName(Context context, com.caltefen.www.home.mode.interfaces.ICallLanguageListener iCallLanguageListener);
}
