/*
 * Passes each settings request from the screen to a SettingInfo model, then sends the model's
 * answer back to the bound UserSettingInfoView. Every public method hands the model the caller's
 * context and arguments together with an anonymous listener. That listener's success method passes
 * the model's data to the matching view method, and its failure method calls the matching error
 * method. The store, floor and desk lookups take more identifiers at each step: none for stores, a
 * store id for floors, and a store id plus a floor id for desks.
 */
package com.caltefen.www.registeredLogin.setting.presenter;

import android.content.Context;

import com.caltefen.www.registeredLogin.setting.mode.dao.SettingInfoBean;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallDeskListListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallFloorListListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallLatitudeLongitudeListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallStoreListListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallUserDeviceInfoListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.UserSettingInfo;
import com.caltefen.www.registeredLogin.setting.mode.service.SettingInfo;
import com.caltefen.www.registeredLogin.setting.view.UserSettingInfoView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

import java.util.ArrayList;

/**
 * 功能描述: 设置个人信息的P层
 */

public class SettingInfoPresenter {
    /**
     * Receives every forwarded result and error; it is set once in the constructor and never
     * replaced.
     */
    private UserSettingInfoView userSettingInfoView;
    private UserSettingInfo userSettingInfo;

    public SettingInfoPresenter(UserSettingInfoView userSettingInfoView) {
        this.userSettingInfoView = userSettingInfoView;
        // The model is created here rather than passed in, so each presenter works with its own
        // SettingInfo instance.
        this.userSettingInfo = new SettingInfo();
    }

    /**
     * 功能描述: 获取经纬度信息
     *
     * @param context 上下文
     */
    public void latitudeLongitude(Context context){
        // Success carries a single bean with the location data; failure carries nothing, so the
        // view only learns that the lookup failed.
        userSettingInfo.location(context, new CallLatitudeLongitudeListener() {
            @Override
            public void latitudeLongitudeSuccess(SettingInfoBean settingInfoBean) {
                userSettingInfoView.LatitudeLongitude(settingInfoBean);
            }

            @Override
            public void latitudeLongitudeFailed() {
                userSettingInfoView.showLatitudeLongitudeError();
            }
        });
    }

    /**
     * 功能描述: 获取商店列表
     *
     * @param context 上下文
     */
    public void getStoreList(Context context){
        // The store list needs no id, and the list the model returns goes to the view as is,
        // without filtering.
        userSettingInfo.storeList(context, new CallStoreListListener() {
            @Override
            public void storeListSuccess(ArrayList<SettingInfoBean> settingInfoBeen) {
                userSettingInfoView.storeList(settingInfoBeen);
            }

            @Override
            public void storeListFailed() {
                userSettingInfoView.storeListError();
            }
        });
    }

    /**
     * 功能描述: 获取楼层列表
     *
     * @param context 上下文
     */
    public void getFloorList(Context context,String storeId){
        // storeId picks which store's floors the model fetches; the resulting list goes to
        // floorList, and a failure goes to floorListError.
        userSettingInfo.floorList(context, storeId, new CallFloorListListener() {
            @Override
            public void floorListSuccess(ArrayList<SettingInfoBean> settingInfoBeen) {
                userSettingInfoView.floorList(settingInfoBeen);
            }

            @Override
            public void floorListFailed() {
                userSettingInfoView.floorListError();
            }
        });
    }

    /**
     * 功能描述: 获取根据商店id以及楼层ID获取桌列表
     *
     * @param context 上下文
     */
    public void getDeskList(Context context,String storeId,String floorId){
        // Both ids are handed to the model unchanged; this presenter does no check for null or
        // empty ids.
        userSettingInfo.deskList(context, storeId, floorId, new CallDeskListListener() {
            @Override
            public void deskListSuccess(ArrayList<SettingInfoBean> settingInfoBeen) {
                userSettingInfoView.deskList(settingInfoBeen);
            }

            @Override
            public void deskListFailed() {
                userSettingInfoView.deskListError();
            }
        });
    }

    /**
     * 功能描述: 设置用户设备信息
     *
     * @param context 上下文
     */
    public void setUserDeviceInfo(Context context,String[] deviceInfo){
        // deviceInfo is forwarded as the same array; on success the view receives the bean the
        // model returns.
        userSettingInfo.setUserDeviceInfo(context, deviceInfo, new CallUserDeviceInfoListener() {
            @Override
            public void userDeviceInfoSuccess(SettingInfoBean settingInfoBean) {
                userSettingInfoView.setUserDeviceInfo(settingInfoBean);
            }

            @Override
            public void userDeviceInfoFailed() {
                userSettingInfoView.setUserDeviceInfoError();
            }
        });
    }

    /**
     * Fetches the text set for the current language; the listener has only a success method, so
     * this presenter calls no error method on the view for it.
     */
    public void language(Context context){
        userSettingInfo.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                userSettingInfoView.languageSuccess(languageBean);
            }
        });
    }
}
