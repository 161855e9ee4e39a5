/*
 * Callbacks the alarm setting screen implements; AlarmPresenter calls each one when the matching
 * model listener fires, covering success and failure pairs plus network, language and progress
 * updates.
 */
package com.caltefen.www.setting.fragment.alarmSetting.view;

import com.caltefen.www.setting.fragment.alarmSetting.mode.dao.AlarmBean;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

import java.util.ArrayList;

public interface IAlarmView {
    //获取手机信息成功
    void getAllPhoneSuccess(ArrayList<AlarmBean> allPhone);
    //获取手机信息失败
    void getAllPhoneFail();
    //获取手机信息成功
    void getPhoneInfoSuccess(int type);
    //获取手机信息失败
    void getPhoneInfoFail();
    //没有网络
    void onNotNetwork();
    //开启警告成功
    void openWarningSuccess();
    //开启警告失败
    void openWarningFail();
    //实现语言切换
    void languageSuccess(LanguageBean languageBean);
    //设置进度为零
    void zeroProgress();
    //显示当前防丢进度
    void haveProgress(int distance);

}
