/*
 * Connects the alarm setting view to the model: each public method forwards its arguments to a
 * UserAlarm and passes an anonymous listener that relays each callback, unchanged, to the matching
 * IAlarmView method. The view hears results only through IAlarmView, and the model is the Alarm
 * instance created in the constructor. Every call returns at once, and when the view is told
 * depends on when the model invokes the listener.
 */
package com.caltefen.www.setting.fragment.alarmSetting.presenter;

import android.content.Context;

import com.caltefen.www.setting.fragment.alarmSetting.mode.Alarm;
import com.caltefen.www.setting.fragment.alarmSetting.mode.dao.AlarmBean;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.ICallAlarmListener;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.ICallOpenWarningListener;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.ICallPhoneInfoListener;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.ICallProgressListener;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.UserAlarm;
import com.caltefen.www.setting.fragment.alarmSetting.view.IAlarmView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

import java.util.ArrayList;

public class AlarmPresenter {

    /**
     * View that receives every relayed callback; it is set once in the constructor.
     */
    private IAlarmView iAlarmView;
    private UserAlarm userAlarm;

    public AlarmPresenter(IAlarmView iAlarmView) {
        this.iAlarmView = iAlarmView;
        // The model is fixed to Alarm here, so the presenter cannot be given another UserAlarm
        // from outside.
        userAlarm = new Alarm();
    }

    //获取手机信息
    public void getAllPhone(Context context, int type){
        userAlarm.getAllPhone(type, context, new ICallAlarmListener() {
            @Override
            public void getAllPhoneSuccess(ArrayList<AlarmBean> allPhone) {
                iAlarmView.getAllPhoneSuccess(allPhone);
            }

            @Override
            public void getAllPhoneFail() {
                iAlarmView.getAllPhoneFail();
            }
        });
    }

    //获取手机信息
    public void getPhoneInfo(Context context, String progress,String phoneId,int warningPosition,int warningDistance,int type){
        // Two listeners are passed: the first relays the phone-info outcome and the second relays
        // the outcome of switching on the warning, so the view has to handle callbacks from both
        // groups.
        userAlarm.getPhoneInfo(context, progress, phoneId, warningPosition, warningDistance, type, new ICallPhoneInfoListener() {
            @Override
            public void getPhoneInfoSuccess(int type) {
                iAlarmView.getPhoneInfoSuccess(type);
            }

            @Override
            public void getPhoneInfoFail() {
                iAlarmView.getPhoneInfoFail();
            }

            @Override
            public void onNotNetwork() {
                iAlarmView.onNotNetwork();
            }
        }, new ICallOpenWarningListener() {
            @Override
            public void openWarningSuccess() {
                iAlarmView.openWarningSuccess();
            }

            @Override
            public void openWarningFail() {
                iAlarmView.openWarningFail();
            }
        });
    }

    //获取语言
    public void language(Context context){
        userAlarm.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                iAlarmView.languageSuccess(languageBean);
            }
        });
    }

    /**
     * Relays progress as either zeroProgress or haveProgress, carrying whatever distance the model
     * supplies.
     */
    public void showProgress(Context context, int type){
        userAlarm.showProgress(context, type, new ICallProgressListener() {
            @Override
            public void zeroProgress() {
                iAlarmView.zeroProgress();
            }

            @Override
            public void haveProgress(int distance) {
                iAlarmView.haveProgress(distance);
            }
        });
    }

}
