/*
 * Builds a fake LE alarm tag on Robolectric's Bluetooth shadows for tests to drive. The connection
 * interceptor builds the GATT service on each connection attempt and records every value the app
 * writes to RX; advertise, link, drop, answer and rssi then act on the latest attempt, and
 * resetApp clears static app flags between tests.
 */
package com.caltefen.www.bluetoothOperation;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.caltefen.www.bluetoothOperation.service.UartService;
import com.caltefen.www.utils.GlobalVariable;
import com.caltefen.www.utils.preference.PreferenceSaveKey;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** The alarm tag under Robolectric's Bluetooth shadows: an LE device with the Nordic UART service. */
public final class AlarmTag {
    /**
     * Shared tail of the service, RX and TX UUIDs, which differ only in their first group.
     */
    private static final String BASE = "-b5a3-f393-e0a9-e50e24dcca9e";
    public final BluetoothDevice device;
    /** Every byte string the app wrote to RX, as hex. */
    public final List<String> written = new CopyOnWriteArrayList<>();
    /**
     * TX of the latest attempt; null until the app first connects.
     */
    private BluetoothGattCharacteristic tx;
    /**
     * Kept so that attempts made after rssi() is called also report the new value; -50 until then.
     */
    private volatile int rssi = -50;

    public AlarmTag(String mac, String name, int bondState) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bondState);
        // Runs once per connection attempt, so each new BluetoothGatt gets its own service and
        // characteristics, and tx is replaced.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(UUID.fromString("6e400001" + BASE), 0);
            BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(UUID.fromString("6e400002" + BASE),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
                @Override
                public boolean setValue(byte[] value) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : value) {
                        // Each byte becomes two uppercase hex digits: 0x55 gives "55", byte -1
                        // gives "FF".
                        sb.append(String.format("%02X", b));
                    }
                    written.add(sb.toString());
                    return super.setValue(value);
                }
            };
            tx = new BluetoothGattCharacteristic(UUID.fromString("6e400003" + BASE),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            tx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(rx);
            service.addCharacteristic(tx);
            shadowOf(gatt).addDiscoverableService(service);
            // Uses the last value given to rssi(), so this attempt reports it.
            shadowOf(gatt).setRssi(rssi);
        });
    }

    public static AlarmTag pw01(String mac) {
        return new AlarmTag(mac, "PW-01", BluetoothDevice.BOND_NONE);
    }

    /** Connection attempts the app has made to this tag. */
    public int attempts() {
        // Robolectric keeps one BluetoothGatt per connectGatt call on the device, so the count is
        // the number of attempts.
        return shadowOf(device).getBluetoothGatts().size();
    }

    public BluetoothGatt gatt() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The most recent attempt; with none yet get(-1) throws, so link, drop and answer need an
        // attempt first.
        return gatts.get(gatts.size() - 1);
    }

    /** Advertises once to every running LE scan. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback cb : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            cb.onLeScan(device, rssi, new byte[0]);
        }
    }

    /** Accepts the latest connection attempt. */
    public void link() {
        shadowOf(gatt()).notifyConnection(device.getAddress());
    }

    public void drop() {
        shadowOf(gatt()).notifyDisconnection(device.getAddress());
    }

    public void answer(int b) {
        // Delivers one byte as a TX notification to the app's callback on the latest attempt;
        // values above 127 become negative bytes.
        shadowOf(gatt()).getGattCallback().onCharacteristicChanged(gatt(), tx, new byte[]{(byte) b});
    }

    public void rssi(int value) {
        rssi = value;
        // With no attempt yet there is no gatt to update; the stored value then applies to the
        // next attempt.
        if (attempts() > 0) {
            shadowOf(gatt()).setRssi(value);
        }
    }

    public int count(String hex) {
        // Counts exact matches, e.g. count("55") is how many single-byte 0x55 writes happened.
        return Collections.frequency(written, hex);
    }

    /** The app's static state back to a fresh start. */
    public static void resetApp() {
        // These static fields outlive an activity, so tests that connect call this to start the
        // next test from zero.
        GlobalVariable.isConneted = 0;
        GlobalVariable.isUnBind = 0;
        GlobalVariable.isClose = 0;
        GlobalVariable.quick_click_add = 0;
        UartService.linkUp = 0;
        UartService.weixiangying = 0;
        StringUtil.CALLALARM = "0";
        StringUtil.isTestCallState = "0";
        PreferenceSaveKey.isstartthread = 0;
    }
}
