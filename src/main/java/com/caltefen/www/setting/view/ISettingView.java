package com.caltefen.www.setting.view;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

/**
 * The settings screen: its texts and the default device name for the chosen language.
 */
public interface ISettingView {

    void languageSuccess(LanguageBean languageBean);

    /**
     * Only one of these two runs for each showAlarmName request.
     */
    void showChineseAlarmName();

    void showEnglishAlarmName();
}
