package com.caltefen.www.registeredLogin.login.mode.interfaces;

import android.content.Context;

import com.caltefen.www.bluetoothOperation.interfaces.ICallSerachBlueToothResult;
import com.caltefen.www.home.mode.interfaces.ICallBlueToothStateListener;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

/**
 * Model contract for the login screen: login, language, permissions, Bluetooth connection, RSSI
 * reading, scanning, timers and receivers.
 */
public interface UserLogin {
    /**
     * 登录
     */
    void login(Context mContext, String[] data, ICallLoginListener listener);

    void saveErrorLog(Context mContext);

    /**
     *读取存储和位置
     */
    void andPermission(Context mContext);                           //读取存储和位置权限

    /**
     * 获取语言
     */
    void languageData(Context mContext, ICallLanguageListener listener);                          //获取语言

    /**
     * 显示语言
     */
    void showLanguage(Context mContext, ICallShowListener listener);

    /**
     * 保存蓝牙地址
     */
    void saveBlueTooth(Context mContext, String address);


    /**
     * Stores an int flag; the presenter describes it as whether the device is within the set
     * range.
     */
    void saveBlueAlertStatus(Context mContext, int flag);

    void releaseBlueTooth(Context mContext);

    /**
     * 初始化蓝牙
     */
    void initBluetooth(Context mContext, ICallBlueToothStateListener listener);

    void initBluetoothService(Context mContext, ICallBluetoothServiceListener listener);


    void connectBluetooth(Context context, String address);            //连接蓝牙

    /**
     * Sounds the tag's alarm: callType "2" starts it, "1" repeats it; stopCallBluetooth ends it.
     */
    void callBluetooth(Context context, String callType);            //精度定位

    void stopCallBluetooth(Context context);                             //精度定位消失

    /**
     *精度定位测试模式
     */
    void testCallBluetooth(Context context);                        //精度定位测试模式

    void testStopCallBluetooth(Context context);                          //停止精度定位测试模式

    /**
     * 解除绑定
     */
    void unbindBlueTooth(Context mContext);

    void unbindBlueToothSuccess(Context mContext);

    /**
     * keepalived starts keep-alive; keepalivedExit takes a boolean that controls it.
     */
    void keepalived(Context mContext);

    void keepalivedExit(boolean isKeepalived);

    /**
     * The first listener gets alarm and warning changes, the second gets raw and display values.
     */
    void readRssi(Context mContext, ICallRssiListener listener, ICallShowRssiListener rssiListener);


    void showToast(ICallShowToastListener listener);                             //回调Toast机制

    void closeBluetooth();

    /**
     * 根据请求去搜索蓝牙
     */
    void scanLeDevice(Context mContext, final boolean enable, ICallSerachBlueToothResult listener);      //搜索蓝牙

    void stopLeScan();

    void selfConnection();                      //自己连接自己

    void startTimer(Context mContext);                 //时间倒计时 和 定时器

    void removeHandler();

    void unReceiver(Context mContext);
}
