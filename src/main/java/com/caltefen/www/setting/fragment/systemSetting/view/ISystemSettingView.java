package com.caltefen.www.setting.fragment.systemSetting.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

/**
 * The system settings tab: its texts and the installed version name.
 */
public interface ISystemSettingView {

    void languageSuccess(LanguageBean languageBean);

    void appVersionName(String versionName);
}
