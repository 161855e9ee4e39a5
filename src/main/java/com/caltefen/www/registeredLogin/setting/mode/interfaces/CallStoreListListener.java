/*
 * Receives the result of a store list request: a list of store beans on success, or a bare failure
 * signal.
 */
package com.caltefen.www.registeredLogin.setting.mode.interfaces;

import com.caltefen.www.registeredLogin.setting.mode.dao.SettingInfoBean;

import java.util.ArrayList;

public interface CallStoreListListener {
    void storeListSuccess(ArrayList<SettingInfoBean> data);
    void storeListFailed();
}
