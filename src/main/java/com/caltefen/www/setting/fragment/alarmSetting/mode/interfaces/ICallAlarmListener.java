/*
 * Callback for a request that loads a list of AlarmBean records, reporting the list or a failure.
 */
package com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces;

import com.caltefen.www.setting.fragment.alarmSetting.mode.dao.AlarmBean;

import java.util.ArrayList;

public interface ICallAlarmListener {
    //获取手机信息成功
    void getAllPhoneSuccess(ArrayList<AlarmBean> allPhone);
    //获取手机信息失败
    void getAllPhoneFail();
}
