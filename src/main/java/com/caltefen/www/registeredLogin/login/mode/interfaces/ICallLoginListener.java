/*
 * Login outcomes: home page, first-login information page, failure with a message, or no network.
 */
package com.caltefen.www.registeredLogin.login.mode.interfaces;

/**
 * 登录进去的结果回调
 */

public interface ICallLoginListener {
    void goHomeActivitySuccess();//去首页成功

    void goFillInformationActivitySuccess();                     //第一次登录去填写信息页面

    void goActivityFail(String errorMessage);                     //去首页失败

    void onNotwork();
}
