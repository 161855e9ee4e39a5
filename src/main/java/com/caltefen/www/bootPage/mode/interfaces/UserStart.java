/*
 * Contract for the splash-screen model: schedule and cancel the delayed start, check Bluetooth
 * support, and report the saved language through callbacks.
 */
package com.caltefen.www.bootPage.mode.interfaces;

import android.content.Context;

import com.caltefen.www.home.mode.interfaces.ICallBlueToothStateListener;
import com.caltefen.www.home.mode.interfaces.ICallLanguageListener;

public interface UserStart {
    void start (Context context, ICallStartListener startListener);
    void destroy();
    void initBluetooth(Context context,ICallBlueToothStateListener callBlueToothStateListener);
    void language (Context context, ICallLanguageListener iCallLanguageListener);
}
