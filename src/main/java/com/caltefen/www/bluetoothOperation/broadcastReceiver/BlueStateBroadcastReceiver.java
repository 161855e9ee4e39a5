/*
 * Lets screens react to Bluetooth being turned off without each one watching the adapter. Only the
 * final OFF state is forwarded, not turning off or turning on.
 */
package com.caltefen.www.bluetoothOperation.broadcastReceiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;

import org.greenrobot.eventbus.EventBus;

/**
 * Bluetooth switched off: posts MessageType.CLOSEBLUETOOTH.
 */
public class BlueStateBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The -1 default means a broadcast without EXTRA_STATE never matches.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
            EventBus.getDefault().post(new MessageEvent(MessageType.CLOSEBLUETOOTH, ""));
        }
    }
}
