/*
 * Lists the operations the setting screen's model offers. Each takes a Context and reports its
 * outcome through the given listener rather than through a return value.
 */
package com.caltefen.www.registeredLogin.setting.mode.interfaces;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public interface UserSettingInfo {
    void languageData(Context context,ICallLanguageListener listener);
    void location(Context context, CallLatitudeLongitudeListener listener);
    void storeList(Context context, CallStoreListListener listener);
    void floorList(Context context, String id,CallFloorListListener listener);
    void deskList(Context context,String store_id,String floor_id ,CallDeskListListener listener);
    /**
     * SettingInfo reads message by index 0 to 8, so it must hold at least nine values.
     */
    void setUserDeviceInfo(Context context, String[] message,CallUserDeviceInfoListener listener);
}
