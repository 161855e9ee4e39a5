/*
 * Four signal-level events: raise or cancel the alarm, and raise or cancel the early warning.
 */
package com.caltefen.www.registeredLogin.login.mode.interfaces;

/**
 * Function: 改变信号小于某种状态
 */

public interface ICallRssiListener {
    void callPolice();
    void cancelCallPolice();
    void earlyWarning();
    void cancelEarlyWarning();
}
