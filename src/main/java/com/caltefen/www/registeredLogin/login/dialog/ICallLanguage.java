/*
 * Callback that carries a chosen language to its listener as a String.
 */
package com.caltefen.www.registeredLogin.login.dialog;

/**
 * 点击语言回调
 */

public interface ICallLanguage {
    void sure(String language);//点击语言
}
