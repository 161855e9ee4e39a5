/*
 * Sits between the login screen and its model. It builds one Login model and forwards each request
 * to it, passing the arguments through unchanged. Where the model reports results, the presenter
 * supplies an anonymous listener, and each listener method calls the matching ILoginView method,
 * so results reach the view only through these adapters. It keeps no state beyond the view and the
 * model, so the order of calls, such as starting and stopping scans, timers and receivers, is left
 * to the model.
 */
package com.caltefen.www.registeredLogin.login.presenter;

import android.content.Context;
import android.util.Log;

import com.caltefen.www.bluetoothOperation.interfaces.ICallSerachBlueToothResult;
import com.caltefen.www.home.mode.interfaces.ICallBlueToothStateListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallBluetoothServiceListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallLoginListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallRssiListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallShowListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallShowRssiListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallShowToastListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.UserLogin;
import com.caltefen.www.registeredLogin.login.mode.service.Login;
import com.caltefen.www.registeredLogin.login.view.ILoginView;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

import java.util.ArrayList;

/**
 * presenter请求
 */

public class LoginPresenter {
    /**
     * Receives every result the model reports and is held for the presenter's lifetime.
     */
    private ILoginView loginView;
    private UserLogin userLogin;

    public LoginPresenter(Context mContext, ILoginView loginView) {
        this.loginView = loginView;
        // One model per presenter, built from this context. Later methods pass their own Context
        // argument, which may differ from this one.
        userLogin = new Login(mContext);
    }

    /**
     *登录
     */
    public void login(Context mContext, String[] data) {
        // Each of the four login outcomes maps to one view method, and onNotwork is forwarded to
        // the view's onNotWork.
        userLogin.login(mContext, data, new ICallLoginListener() {
            @Override
            public void goHomeActivitySuccess() {
                loginView.goHomeActivity();
            }

            @Override
            public void goFillInformationActivitySuccess() {
                loginView.goFillInformationActivity();
            }

            @Override
            public void goActivityFail(String errorMessage) {
                loginView.goActivityFail(errorMessage);
            }

            @Override
            public void onNotwork() {
                loginView.onNotWork();
            }
        });
    }

    public void saveErrorLog(Context mContext) {
        userLogin.saveErrorLog(mContext);
    }

    /**
     * 读取存储和位置
     */
    public void andPermission(Context mContext) {
        userLogin.andPermission(mContext);
    }

    /**
     *获取语言
     */
    public void language(Context mContext) {
        // The language data arrives as a LanguageBean and goes to the view as is.
        userLogin.languageData(mContext, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                loginView.languageSuccess(languageBean);
            }
        });
    }

    /**
     * 显示语言
     */
    public void showLanguage(Context mContext) {
        // The model decides when to ask for the language dialog, and the presenter only relays
        // that request to the view.
        userLogin.showLanguage(mContext, new ICallShowListener() {
            @Override
            public void showLanguage() {
                loginView.showLanguage();
            }
        });
    }

    /**
     * 保存蓝牙地址
     */
    public void saveBlueTooth(Context mContext, String address) {
        userLogin.saveBlueTooth(mContext, address);
    }

    /**
     * 存入蓝牙是否在指定范围内
     */
    public void saveBlueAlertStatus(Context mContext, int flag) {
        // flag is passed through untouched, and its meaning is set by the model.
        userLogin.saveBlueAlertStatus(mContext, flag);
    }

    /**
     * 释放连接
     */
    public void releaseBlueTooth(Context mContext) {
        userLogin.releaseBlueTooth(mContext);
    }

    /**
     * 初始化蓝牙
     */
    public void initBlueTooch(Context mContext) {
        // Support results are renamed on the way: supportSuccess becomes bluetoothInitSuccess and
        // supportFail becomes bluetoothInitFail.
        userLogin.initBluetooth(mContext, new ICallBlueToothStateListener() {
            @Override
            public void supportSuccess() {
                loginView.bluetoothInitSuccess();
            }

            @Override
            public void supportFail() {
                loginView.bluetoothInitFail();
            }
        });
    }


    public void initBlueToochService(Context mContext) {
        // Service setup success and failure each map to exactly one view method.
        userLogin.initBluetoothService(mContext, new ICallBluetoothServiceListener() {
            @Override
            public void bluetoothServiceSuccess() {
                loginView.bluetoothServiceInitSuccess();
            }

            @Override
            public void bluetoothServiceFail() {
                loginView.bluetoothServiceInitFail();
            }
        });
    }

    /**
     * 连接蓝牙
     */
    public void connectBluetooth(Context mContext, String address) {
        userLogin.connectBluetooth(mContext, address);
    }

    /**
     * 精度定位
     */
    public void callBluetooth(Context mContext, String callType) {
        Log.e("ssssssssssssssss", "222222");
        userLogin.callBluetooth(mContext, callType);
    }

    /**
     * 精度定位消失
     */
    public void stopCallBluetooth(Context context) {
        userLogin.stopCallBluetooth(context);
    }

    /**
     * 精度定位测试模式
     */
    public void testCallBluetooth(Context context) {
        userLogin.testCallBluetooth(context);
    }
    //停止测试

    public void testStopCallBluetooth(Context context) {
        userLogin.testStopCallBluetooth(context);
    }

    /**
     * 解除绑定
     */
    public void unbindBlueTooth(Context mContext) {
        userLogin.unbindBlueTooth(mContext);
    }

    public void unbindBlueToothSuccess(Context context) {
        userLogin.unbindBlueToothSuccess(context);
    }

    public void keepalived(Context mContext) {
        userLogin.keepalived(mContext);
    }

    public void keepalivedExit(boolean isKeepalived) {
        userLogin.keepalivedExit(isKeepalived);
    }

    /**
     * 读取rssi
     */
    public void readRssi(Context mContext) {
        // Two listeners are registered in one call. The first relays the four alarm and warning
        // state changes, and the second relays both RSSI readings to the view with the doubles
        // unchanged.
        userLogin.readRssi(mContext, new ICallRssiListener() {
            @Override
            public void callPolice() {
                loginView.callPolice();
            }

            @Override
            public void cancelCallPolice() {
                loginView.cancelCallPolice();
            }

            @Override
            public void earlyWarning() {
                loginView.earlyWarning();
            }

            @Override
            public void cancelEarlyWarning() {
                loginView.cancelEarlyWarning();
            }
        }, new ICallShowRssiListener() {
            @Override
            public void showRssi(double rssiTemp) {
                loginView.showRssi(rssiTemp);
            }

            @Override
            public void rssi(double rssiValue) {
                loginView.rssi(rssiValue);
            }
        });
    }

    public void showToast() {
        // The model chooses when to fire the toast callback, and the presenter only passes it on.
        userLogin.showToast(new ICallShowToastListener() {
            @Override
            public void showToast() {
                loginView.showToast();
            }
        });
    }

    /**
     * 关闭蓝牙
     */
    public void closeBluetooth() {
        userLogin.closeBluetooth();
    }

    /**
     * 搜索蓝牙
     */
    public void scanLeDevice(Context mContext) {
        // Always asks the model to start scanning.
        userLogin.scanLeDevice(mContext, true, new ICallSerachBlueToothResult() {
            @Override
            public void bluetoothDevice(ArrayList<SearchBlueToothBean> blueToothBeen) {
                // Each device list goes to the view as the same list reference the model supplied.
                loginView.bluetoothDevice(blueToothBeen);
            }

            @Override
            public void searchBlueToothEnd() {
                // The end of a scan is reported separately from the device results.
                loginView.searchBlueToothEnd();
            }
        });
    }

    /**
     * Ends a scan started through scanLeDevice, and this presenter never asks the model to scan
     * with enable set to false.
     */
    public void stopLeScan() {
        userLogin.stopLeScan();
    }


    /**
     * 开启定时
     */
    public void startTimer(Context mContext) {
        userLogin.startTimer(mContext);
    }

    /**
     * 解注册
     */
    public void unReceiver(Context mContext) {
        userLogin.unReceiver(mContext);
    }

    /**
     * 结束handler
     */
    public void removeHandler() {
        userLogin.removeHandler();
    }
}
