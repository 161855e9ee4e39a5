/*
 * Passes RSSI readings as doubles through two separate callbacks, showRssi and rssi.
 */
package com.caltefen.www.registeredLogin.login.mode.interfaces;

/**
 * 显示rssi
 */

public interface ICallShowRssiListener {
    void showRssi(double rssiTemp);

    void rssi(double rssiValue);

}
