/*
 * The contract for loading localized text and reporting it to an ICallLanguageListener.
 */
package com.caltefen.www.search.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public interface UserSearch {

    void languageData(Context context , ICallLanguageListener iCallLanguageListener);
}
