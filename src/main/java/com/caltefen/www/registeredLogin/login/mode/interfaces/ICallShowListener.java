/*
 * Callback asking its listener to show the language dialog.
 */
package com.caltefen.www.registeredLogin.login.mode.interfaces;

/**
 * 显示语言对话框
 */

public interface ICallShowListener {
    void showLanguage();//显示语言
}
