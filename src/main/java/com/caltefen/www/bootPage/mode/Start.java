/*
 * Model behind the splash screen. It schedules a delayed task that seeds default settings on the
 * first launch and then reports that login may open. It also checks Bluetooth support, switching
 * Bluetooth on when supported, and reports the stored language. start and destroy share the
 * Handler and Runnable fields, so destroy cancels only the task that start last scheduled.
 */
package com.caltefen.www.bootPage.mode;

import android.content.Context;
import android.os.Handler;

import com.caltefen.www.bluetoothOperation.BluetoothOperation;
import com.caltefen.www.bootPage.mode.interfaces.ICallStartListener;
import com.caltefen.www.bootPage.mode.interfaces.UserStart;
import com.caltefen.www.home.mode.interfaces.ICallBlueToothStateListener;
import com.caltefen.www.home.mode.interfaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

public class Start implements UserStart{
    private BluetoothOperation mBluetoothOperation;
    /**
     * Built without a Looper argument, so posted tasks run on the looper of the thread that
     * constructs this object.
     */
    Handler mHandler=new Handler();
    Runnable runnable;
    @Override
    public void start(final Context context, final ICallStartListener startListener) {

         runnable= new Runnable() {
            public void run() {
                // ISONE stays 0 until this block sets it to 1 at the end, so the defaults are
                // written once and never overwrite values changed later.
                if(PreferenceUtil.getIntValue(context, PreferenceSaveKey.ISONE)==0){
                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ACCURACY,10);
                    PreferenceUtil.setIntValue(context,PreferenceSaveKey.RELAYTIME,1000);
                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ALARMCONDITION,3);
                    PreferenceUtil.setDoubleValue(context,PreferenceSaveKey.WARNINGCONDITION,1);
                    PreferenceUtil.setIntValue(context, PreferenceSaveKey.WARNINGISOPEN,0);
                    PreferenceUtil.setIntValue(context,PreferenceSaveKey.ALARMDISTANCE,3);
                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.STRENGTH,65);
                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.MEDIUM,25);
                    PreferenceUtil.setIntValue(context, PreferenceSaveKey.ISONE,1);
                }
                startListener.startLoginActivitySuccess();
            }
        };
        try{
            // A 3000 ms delay keeps the splash up for three seconds before
            // startLoginActivitySuccess fires.
            mHandler.postDelayed(runnable,3000);
        }catch (Exception e){

        }

    }

    @Override
    public void destroy() {
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void initBluetooth(Context context, ICallBlueToothStateListener callBlueToothStateListener) {

            mBluetoothOperation = BluetoothOperation.getInstance(context.getApplicationContext());
            // A result of 0 is reported as unsupported and Bluetooth is left alone. Any other
            // value reports success and then asks for Bluetooth to be opened.
            if (mBluetoothOperation.initBlueTooth() == 0){
                callBlueToothStateListener.supportFail();
            } else{
                callBlueToothStateListener.supportSuccess();
                mBluetoothOperation.openBlueTooth();
            }


    }

    @Override
    public void language(Context context, ICallLanguageListener iCallLanguageListener) {
        // An empty stored language counts as unset and is saved as "chinese", so later reads take
        // the second branch. Any stored value other than "chinese" selects English.
        if(PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")){
            PreferenceUtil.setStringValue(context,PreferenceSaveKey.LANGUAGE,"chinese");
            iCallLanguageListener.chinese();
        }else{
            if(PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("chinese")){
                iCallLanguageListener.chinese();
            }else{
                iCallLanguageListener.english();
            }
        }
    }
}
