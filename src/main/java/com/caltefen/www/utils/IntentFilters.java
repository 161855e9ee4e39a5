/*
 * Builds a new IntentFilter on each call for the app's receivers: system dialogs closing,
 * Bluetooth adapter state changes, and device discovery.
 */
package com.caltefen.www.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

public class IntentFilters {

    /**
     * The home key closes the system dialogs.
     */
    public static IntentFilter homeIntentFilter() {
        return new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public static IntentFilter blueToohtStateIntentFilter() {
        return new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    public static IntentFilter searchBlueToohtIntentFilter() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // A discovery receiver needs both actions: ACTION_FOUND arrives once per device seen, and
        // DISCOVERY_FINISHED arrives when the scan ends.
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        return filter;
    }
}
