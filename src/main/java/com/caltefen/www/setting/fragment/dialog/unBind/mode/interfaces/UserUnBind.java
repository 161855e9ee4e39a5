/*
 * Declares the model call that loads the unbind dialog's text and delivers it through a callback.
 */
package com.caltefen.www.setting.fragment.dialog.unBind.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public interface UserUnBind {

    void languageData(Context context,ICallLanguageListener iCallLanguageListener);
}
