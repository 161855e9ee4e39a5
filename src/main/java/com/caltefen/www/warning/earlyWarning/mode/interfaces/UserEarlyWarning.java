/*
 * Contract for loading the early-warning screen's localized texts, delivered through a single
 * ICallLanguageListener callback.
 */
package com.caltefen.www.warning.earlyWarning.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

/**
 * description: 早报警
 */
public interface UserEarlyWarning {

    void languageData(Context context, ICallLanguageListener iCallLanguageListener);
}
