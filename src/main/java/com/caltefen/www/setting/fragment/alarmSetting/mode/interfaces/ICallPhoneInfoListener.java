/*
 * Reports a phone-info request's result: success with a type, failure, or no network.
 */
package com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces;

public interface ICallPhoneInfoListener {
    //获取手机信息成功
    void getPhoneInfoSuccess(int type);
    //获取手机信息失败
    void getPhoneInfoFail();
    //没有网络
    void onNotNetwork();

}
