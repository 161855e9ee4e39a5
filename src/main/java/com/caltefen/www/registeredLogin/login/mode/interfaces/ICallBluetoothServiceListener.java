/*
 * Reports whether Bluetooth service setup succeeded or failed, with no details.
 */
package com.caltefen.www.registeredLogin.login.mode.interfaces;

public interface ICallBluetoothServiceListener {
    void bluetoothServiceSuccess();

    void bluetoothServiceFail();
}
