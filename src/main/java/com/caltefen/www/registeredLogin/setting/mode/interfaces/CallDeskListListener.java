/*
 * Receives the result of a desk list request: a list of desk beans on success, or a bare failure
 * signal.
 */
package com.caltefen.www.registeredLogin.setting.mode.interfaces;

import com.caltefen.www.registeredLogin.setting.mode.dao.SettingInfoBean;

import java.util.ArrayList;

public interface CallDeskListListener {
    void deskListSuccess(ArrayList<SettingInfoBean> data);
    void deskListFailed();
}
