/*
 * Receives the result of saving device settings: a bean built from the server's reply, or a
 * failure signal.
 */
package com.caltefen.www.registeredLogin.setting.mode.interfaces;

import com.caltefen.www.registeredLogin.setting.mode.dao.SettingInfoBean;

public interface CallUserDeviceInfoListener {
    void userDeviceInfoSuccess(SettingInfoBean bean);
    void userDeviceInfoFailed();
}
