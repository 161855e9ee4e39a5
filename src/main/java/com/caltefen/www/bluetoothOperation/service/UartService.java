/*
 * Keeps one GATT connection to the alarm tag and turns its events into EventBus messages.
 * connect() opens the link and starts a five-second timer. The link counts as ready only after the
 * UART service is found and TX notifications are switched on; that sets GlobalVariable.isConneted
 * to 1 and posts BLUETOOTHCONNECTED. Bytes go out through writeRXCharacteristic, and each
 * notification comes back through received(), which either completes an unbind or consumes the
 * pending ask in StringUtil.CALLALARM. A dropped link posts UNBINDSUCCESS, DEVICENOPOWER or
 * nothing, depending on unBindState and on whether the app asked for the drop.
 */
package com.caltefen.www.bluetoothOperation.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.caltefen.www.bluetoothOperation.StringUtil;
import com.caltefen.www.utils.GlobalVariable;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * The BLE link to the alarm tag over the Nordic UART service: the app writes to RX, the tag
 * answers through TX notifications. Link events go out on EventBus (codes in MessageType).
 */
public class UartService extends Service {
    private static final UUID UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * The standard client characteristic configuration descriptor; writing to it switches the
     * tag's notifications on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Milliseconds, as Handler.postDelayed takes them: TIMEOUT is posted 5 s after connect()
     * unless the link is ready by then.
     */
    private static final long CONNECT_TIMEOUT = 5000;

    /* 1 once the tag has answered; LoginActivity repeats the alarm while it is 0 */
    public static int weixiangying = 0;
    /* connected marker that LoginActivity's reconnect loop polls (it sets 1 on BLUETOOTHCONNECTED) */
    public static int linkUp = 0;

    private final IBinder mBinder = new LocalBinder();
    /**
     * Main-looper handler, so the timeout check runs on the UI thread whichever thread called
     * connect().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * The last RSSI read successfully; it stays 0 until the first onReadRemoteRssi with
     * GATT_SUCCESS.
     */
    private int mRssi;
    /* the app itself asked for the link to go down: no DEVICENOPOWER */
    private boolean isDisconnectAsked;
    /* 1: unbind (0x66) written, answer awaited; 2: answered; both post UNBINDSUCCESS when the link goes down */
    private int unBindState;

    public class LocalBinder extends Binder {
        public UartService getService() {
            return UartService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Posts TIMEOUT only if the descriptor setup has not finished. The attempt itself is not
     * cancelled, so a late BLUETOOTHCONNECTED can still follow.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (GlobalVariable.isConneted != 1) {
                EventBus.getDefault().post(new MessageEvent(MessageType.TIMEOUT, ""));
            }
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // a closed earlier connection is no longer ours
            if (mBluetoothGatt != null && gatt != mBluetoothGatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.e("UartService", "connected, discovering services");
                // Being connected is not enough: discovery leads to onServicesDiscovered, which
                // enables the notifications.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.e("UartService", "disconnected");
                GlobalVariable.isConneted = 0;
                linkUp = 0;
                // A drop during or after an unbind reports UNBINDSUCCESS, even in state 1 where
                // the tag never answered. Any other drop the app did not ask for is reported as
                // the tag having no power.
                if (unBindState != 0) {
                    unBindState = 0;
                    EventBus.getDefault().post(new MessageEvent(MessageType.UNBINDSUCCESS, ""));
                } else if (!isDisconnectAsked) {
                    EventBus.getDefault().post(new MessageEvent(MessageType.DEVICENOPOWER, ""));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(UART_SERVICE_UUID);
            // With no UART service or no TX characteristic, nothing is enabled, isConneted stays 0
            // and the timer posts TIMEOUT.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null || service.getCharacteristic(TX_CHAR_UUID) == null) {
                return;
            }
            BluetoothGattCharacteristic tx = service.getCharacteristic(TX_CHAR_UUID);
            // This only arms the phone side; the tag starts notifying once the descriptor write
            // below reaches it.
            gatt.setCharacteristicNotification(tx, true);
            BluetoothGattDescriptor descriptor = tx.getDescriptor(CCCD);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only a successful descriptor write marks the link ready; a failed one leaves the
            // timer to post TIMEOUT.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                GlobalVariable.isConneted = 1;
                EventBus.getDefault().post(new MessageEvent(MessageType.BLUETOOTHCONNECTED, ""));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            received(characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            received(value);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A failed read keeps the previous value.
                mRssi = rssi;
            }
        }
    };

    /* 收到标签的数据 */
    private void received(byte[] value) {
        weixiangying = 1;
        EventBus.getDefault().post(new MessageEvent(MessageType.RECEIVE, toHex(value)));
        // The answer to an unbind stops here, so it cannot also consume a pending ask in
        // CALLALARM; the link drop that follows posts UNBINDSUCCESS.
        if (unBindState == 1) {
            unBindState = 2;
            EventBus.getDefault().post(new MessageEvent(MessageType.UNBINDSATTE, ""));
            return;
        }
        // one answer per ask: a later answer (to the keepalive, say) must not open the alarm again
        String asked = StringUtil.CALLALARM;
        // Example: after an alarm ask, CALLALARM is "2". The first notification posts STARTALARM
        // and leaves "0", so the next one posts only RECEIVE. A value of "3" or "0" posts nothing
        // more.
        StringUtil.CALLALARM = "0";
        if (asked.equals("2")) {
            EventBus.getDefault().post(new MessageEvent(MessageType.STARTALARM, ""));
        } else if (asked.equals("4")) {
            EventBus.getDefault().post(new MessageEvent(MessageType.STARTCALLSTATE, ""));
        } else if (asked.equals("5")) {
            EventBus.getDefault().post(new MessageEvent(MessageType.STOPCALLSTATE, ""));
        }
    }

    public boolean initialize() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        return mBluetoothAdapter != null;
    }

    /* 连接标签; TIMEOUT if the link is not ready in time */
    public boolean connect(String address) {
        // false means no attempt was made: initialize() was not called or found no adapter, or the
        // address is empty.
        if (mBluetoothAdapter == null || address == null || address.equals("")) {
            return false;
        }
        // Closing the old GATT first keeps a single connection; its late callbacks are ignored by
        // the check in onConnectionStateChange.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        // Reset before the timer starts so a stale 1 from the previous link cannot hide a timeout.
        // Clearing isDisconnectAsked makes a drop of the new link count as unexpected.
        GlobalVariable.isConneted = 0;
        isDisconnectAsked = false;
        // Removing first means repeated connect() calls leave only one pending timer.
        mHandler.removeCallbacks(timeoutRunnable);
        mHandler.postDelayed(timeoutRunnable, CONNECT_TIMEOUT);
        // autoConnect false asks for a direct connection. The method returns true once the attempt
        // starts, not when the link is ready.
        mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        return true;
    }

    /* 取消连接超时 */
    public void removeHandler() {
        mHandler.removeCallbacks(timeoutRunnable);
    }

    public void disconnect() {
        if (mBluetoothGatt == null) {
            return;
        }
        // Set before disconnecting so the STATE_DISCONNECTED callback does not post DEVICENOPOWER;
        // the GATT object is kept until the next connect() or close().
        isDisconnectAsked = true;
        mBluetoothGatt.disconnect();
    }

    public void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        // After this, mBluetoothGatt is null, so writes and RSSI reads return early until
        // connect() runs again.
        isDisconnectAsked = true;
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /* 发送数据到标签 */
    public void writeRXCharacteristic(byte[] value, Context context) {
        // The bytes are dropped without notice until services have been discovered on a live GATT.
        if (mBluetoothGatt == null || mBluetoothGatt.getService(UART_SERVICE_UUID) == null) {
            return;
        }
        BluetoothGattCharacteristic rx = mBluetoothGatt.getService(UART_SERVICE_UUID).getCharacteristic(RX_CHAR_UUID);
        rx.setValue(value);
        mBluetoothGatt.writeCharacteristic(rx);
        // A lone 0x66 byte is the unbind command; the tag's next notification moves unBindState to
        // 2.
        if (value.length == 1 && value[0] == (byte) 0x66) {
            unBindState = 1;
        }
        // SEND carries the bytes in hex; for example, {0x66} gives "66".
        EventBus.getDefault().post(new MessageEvent(MessageType.SEND, toHex(value)));
    }

    /* 读取信号强度; false when there is no link */
    public boolean getRssiVal() {
        if (mBluetoothGatt == null) {
            return false;
        }
        // Asynchronous: true only means the read was started. The value lands in mRssi through
        // onReadRemoteRssi and is read back with getBLERSSI().
        return mBluetoothGatt.readRemoteRssi();
    }

    public int getBLERSSI() {
        return mRssi;
    }

    private static String toHex(byte[] value) {
        StringBuilder sb = new StringBuilder();
        for (byte b : value) {
            // %02X on a Byte formats negative values as unsigned, so {0x01, (byte) 0xA5} gives
            // "01A5".
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
