/*
 * A process-wide singleton over the phone's Bluetooth adapter. The adapter is looked up through
 * BluetoothManager on every call rather than cached.
 */
package com.caltefen.www.bluetoothOperation;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * 蓝牙操作工具类: the phone's Bluetooth adapter (support, switching on, discovery).
 */
public class BluetoothOperation {
    /**
     * Created by the first getInstance call; later calls ignore their context and keep using the
     * first one.
     */
    private static BluetoothOperation instance;
    private Context mContext;

    private BluetoothOperation(Context context) {
        mContext = context;
    }

    public static synchronized BluetoothOperation getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothOperation(context);
        }
        return instance;
    }

    private BluetoothAdapter getAdapter() {
        return ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /* 0: 手机不支持蓝牙, 1: 支持 */
    public int initBlueTooth() {
        // Call this first: the other methods assume a non-null adapter.
        return getAdapter() == null ? 0 : 1;
    }

    /* 打开蓝牙 */
    public void openBlueTooth() {
        BluetoothAdapter adapter = getAdapter();
        // enable() is only requested when the adapter is off; it starts switching Bluetooth on and
        // returns before the radio is up.
        if (!adapter.isEnabled()) {
            adapter.enable();
        }
    }

    /* 搜索蓝牙 */
    public void searchBlueTooth() {
        getAdapter().startDiscovery();
    }

    /* 取消蓝牙搜索 */
    public void cancelDiscovery() {
        getAdapter().cancelDiscovery();
    }
}
