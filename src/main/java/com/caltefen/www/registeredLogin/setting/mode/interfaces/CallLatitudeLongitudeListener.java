/*
 * Receives the result of a location lookup: one bean holding coordinates and an address, or a
 * failure signal.
 */
package com.caltefen.www.registeredLogin.setting.mode.interfaces;

import com.caltefen.www.registeredLogin.setting.mode.dao.SettingInfoBean;

public interface CallLatitudeLongitudeListener {
    void latitudeLongitudeSuccess(SettingInfoBean bean);
    void latitudeLongitudeFailed();
}
