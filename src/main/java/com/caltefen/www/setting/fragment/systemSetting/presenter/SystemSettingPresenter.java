/*
 * Sits between the system settings view and its model: each public method asks SystemSetting and
 * forwards a success to ISystemSettingView. The model answers inline, so the view callback runs
 * before the call returns, on the same thread.
 */
package com.caltefen.www.setting.fragment.systemSetting.presenter;

import android.content.Context;

import com.caltefen.www.setting.fragment.systemSetting.mode.SystemSetting;
import com.caltefen.www.setting.fragment.systemSetting.mode.interfaces.UserSystemSetting;
import com.caltefen.www.setting.fragment.systemSetting.view.ISystemSettingView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.languageUtils.intertaces.ICallVersionNameListener;

public class SystemSettingPresenter {

    private ISystemSettingView systemSettingView;
    private UserSystemSetting userSystemSetting;

    public SystemSettingPresenter(ISystemSettingView systemSettingView) {
        this.systemSettingView = systemSettingView;
        // The model is fixed here rather than passed in.
        userSystemSetting = new SystemSetting();
    }

    public void language(Context context) {
        // Only success is forwarded; when the JSON fails to parse, the view hears nothing.
        userSystemSetting.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                systemSettingView.languageSuccess(languageBean);
            }
        });
    }

    //版本号
    public void getAppVersionName(Context context) {
        userSystemSetting.versionName(context, new ICallVersionNameListener() {
            @Override
            public void versionNameSuccess(String version) {
                // Passes versionName unchanged.
                systemSettingView.appVersionName(version);
            }

            @Override
            public void versionNameFail(String version) {
                // the version field keeps its layout text
            }
        });
    }
}
