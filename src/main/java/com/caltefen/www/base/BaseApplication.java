package com.caltefen.www.base;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.caltefen.www.broadcastReceiver.ChargeReceiver;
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
        registerReceiver(new ChargeReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
