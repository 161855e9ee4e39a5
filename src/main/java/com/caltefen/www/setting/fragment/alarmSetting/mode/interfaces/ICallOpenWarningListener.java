/*
 * Callback reporting whether a warning could be switched on.
 */
package com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces;

public interface ICallOpenWarningListener {
    //开启警告成功
    void openWarningSuccess();
    //开启警告失败
    void openWarningFail();
}
