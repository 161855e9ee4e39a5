package com.caltefen.www.base;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.caltefen.www.broadcastReceiver.ChargeReceiver;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.utils.toast.ContextHolder;
import com.caltefen.www.warning.electricityWarning.broadcastReceiver.BatteryReceiver;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.initial(this);
        // ACTION_BATTERY_CHANGED reaches only receivers registered at runtime, so both live here
        // for the whole process.
        registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Both receivers get every battery change.
        registerReceiver(new ChargeReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A crash's text is kept for the next start, whose login screen reports it (Login.saveErrorLog).
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Only the latest crash is kept, since each one overwrites ERRORMSG.
                PreferenceUtil.setStringValue(BaseApplication.this, PreferenceSaveKey.ERRORMSG, Log.getStackTraceString(throwable));
                // The handler that was set before still sees the crash. Without it, the app would
                // swallow the crash after saving it.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
