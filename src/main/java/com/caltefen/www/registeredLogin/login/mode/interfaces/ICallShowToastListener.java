/*
 * Parameterless callback asking its listener to show a toast.
 */
package com.caltefen.www.registeredLogin.login.mode.interfaces;

/**
 * Function: 显示提示回调
 */

public interface ICallShowToastListener {
    void showToast();
}
