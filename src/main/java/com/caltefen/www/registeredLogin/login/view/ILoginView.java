/*
 * Declares the callbacks a login screen implements so other code can hand it localized text,
 * navigation outcomes, Bluetooth scan results and signal strength readings. It also covers alert
 * and early-warning toggles and success or failure of Bluetooth and Bluetooth service setup.
 */
package com.caltefen.www.registeredLogin.login.view;

import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

import java.util.ArrayList;

public interface ILoginView {

    void showLanguage();

    void languageSuccess(LanguageBean languageBean);

    void goHomeActivity();

    void goActivityFail(String error);

    void goFillInformationActivity();

    void bluetoothDevice(ArrayList<SearchBlueToothBean> blueToothDeviceList);

    void searchBlueToothEnd();

    void callPolice ();

    void cancelCallPolice ();

    void showToast();

    void showRssi(double rssi);

    void earlyWarning();

    void cancelEarlyWarning();

    void bluetoothInitSuccess();

    void bluetoothInitFail();

    void bluetoothServiceInitSuccess();

    void bluetoothServiceInitFail();

    void onNotWork();

    void rssi (double rssi);
}
