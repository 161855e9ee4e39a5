/*
 * No-argument callback, fired by LanguageLoginDialog after a language choice is saved.
 */
package com.caltefen.www.registeredLogin.login.dialog;

/**
 * 点击语言回调
 */

public interface ICallLanguageSure {
    void sure();//点击语言
}
