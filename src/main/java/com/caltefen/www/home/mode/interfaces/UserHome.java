/*
 * Model contract the presenter drives: language loading, Bluetooth initialisation and LE scanning.
 * languageData takes the utils-package language listener, not the same-named one in this package.
 */
package com.caltefen.www.home.mode.interfaces;

import android.content.Context;

import com.caltefen.www.bluetoothOperation.interfaces.ICallSerachBlueToothResult;

public interface UserHome
{
    void languageData(Context context,com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener iCallLanguageListener);
    void initBlue(Context context,ICallBlueToothStateListener blueToothStateListener );
    void scanLeDevice(Context context,boolean enable,ICallSerachBlueToothResult serachBlueToothResult);

    void stopLeScan();
}
