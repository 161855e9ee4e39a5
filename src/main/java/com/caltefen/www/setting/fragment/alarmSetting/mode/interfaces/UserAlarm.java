/*
 * Model operations for the alarm setting screen, where each method reports its outcome through the
 * listener it is given rather than by a return value.
 */
package com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public interface UserAlarm {
    //获取手机信息
    void getAllPhone(int type, Context context, ICallAlarmListener callAlarmListener);
    //获取手机信息
    void getPhoneInfo(Context context,String progress,String phoneId,int warningPosition,int warningDistance,int type,ICallPhoneInfoListener iCallPhoneInfoListener,ICallOpenWarningListener iCallOpenWarningListener);
    //获取语言
    void languageData(Context context,ICallLanguageListener iCallLanguageListener);
    //显示进度
    void showProgress(Context context,int type,ICallProgressListener callProgressListener);
}
