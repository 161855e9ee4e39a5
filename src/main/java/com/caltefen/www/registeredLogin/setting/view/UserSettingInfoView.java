/*
 * Callbacks a settings screen implements to receive the presenter's results. Location, stores,
 * floors, desks and device info each have a success method that takes their data and an error
 * method that takes none, and one more method delivers language text.
 */
package com.caltefen.www.registeredLogin.setting.view;

import com.caltefen.www.registeredLogin.setting.mode.dao.SettingInfoBean;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

import java.util.ArrayList;

/**
 * 功能描述: 设置个人信息的V层
 */


public interface UserSettingInfoView {
    void showLatitudeLongitudeError();

    void LatitudeLongitude(SettingInfoBean settingInfoBean);

    void storeListError();

    void storeList(ArrayList<SettingInfoBean> settingInfoBeen);

    void floorListError();

    void floorList(ArrayList<SettingInfoBean> settingInfoBeen);

    void deskListError();

    void deskList(ArrayList<SettingInfoBean> settingInfoBeen);

    void setUserDeviceInfoError();

    void setUserDeviceInfo(SettingInfoBean settingInfoBean);

    void languageSuccess(LanguageBean languageBean);
}
