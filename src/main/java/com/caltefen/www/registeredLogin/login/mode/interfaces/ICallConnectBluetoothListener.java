/*
 * Reports a Bluetooth connection attempt as either success or failure, nothing more.
 */
package com.caltefen.www.registeredLogin.login.mode.interfaces;

public interface ICallConnectBluetoothListener {
    void connectBluetoothSuccess();

    void connectBluetoothFail();

}
