package com.caltefen.www.setting.fragment.systemSetting.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.languageUtils.intertaces.ICallVersionNameListener;

/**
 * Model of the system settings tab; results come back through the listeners.
 */
public interface UserSystemSetting {

    /**
     * SystemSetting calls the listener before this returns, not later.
     */
    void languageData(Context context, ICallLanguageListener iCallLanguageListener);

    void versionName(Context context, ICallVersionNameListener iCallVersionNameListener);
}
