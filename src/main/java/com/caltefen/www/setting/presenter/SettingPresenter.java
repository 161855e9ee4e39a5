/*
 * Connects the settings view to the Setting model, which the presenter creates itself. Each public
 * method asks the model and forwards the callback to the matching ISettingView method. Because
 * Setting answers before returning, the view is updated during the call.
 */
package com.caltefen.www.setting.presenter;

import android.content.Context;

import com.caltefen.www.setting.mode.Setting;
import com.caltefen.www.setting.mode.interfaces.UserSetting;
import com.caltefen.www.setting.view.ISettingView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public class SettingPresenter {

    private ISettingView settingView;
    private UserSetting userSetting;

    public SettingPresenter(ISettingView settingView) {
        this.settingView = settingView;
        userSetting = new Setting();
    }

    public void language(Context context) {
        userSetting.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                settingView.languageSuccess(languageBean);
            }
        });
    }

    //默认名称
    public void showAlarmName(Context context) {
        // This ICallLanguageListener comes from the home package and splits on language, unlike
        // the one used in language above.
        userSetting.alarmName(context, new com.caltefen.www.home.mode.interfaces.ICallLanguageListener() {
            @Override
            public void chinese() {
                settingView.showChineseAlarmName();
            }

            @Override
            public void english() {
                settingView.showEnglishAlarmName();
            }
        });
    }
}
