/*
 * Contract the call-police presenter uses to load language data, reporting both the active
 * language and the loaded texts through two listeners.
 */
package com.caltefen.www.warning.callPolice.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

/**
 * description: 一键报警业务层接口
 */
public interface UserCallPolice {

    void languageData(Context context, ICallLanguageListener callLanguageListener,ICallLanguagesListener iCallLanguagesListener);
}
