/*
 * Hooks the start presenter calls for navigation, the Bluetooth result and the language choice.
 */
package com.caltefen.www.bootPage.view;

public interface IStartView {
    void goLoginActivity();
    void bluetoothInitFail();
    void bluetoothInitSuccess();
    void chinese();
    void english();
}
