/*
 * Implements the setting screen's model. It loads localized labels from bundled JSON assets, looks
 * up the device's last known location and address, fetches store, floor and desk lists from the
 * server, and posts the chosen device settings. The three list calls read the company id from
 * preferences, build a GET URL, and turn the response's data array into SettingInfoBean objects. A
 * server reply counts as success only when its code field is the string 200. floorList needs a
 * store id, and deskList needs both a store id and a floor id, so the lists are fetched in that
 * order. The post call saves the returned desk and floor ids in preferences.
 */
package com.caltefen.www.registeredLogin.setting.mode.service;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.caltefen.www.registeredLogin.setting.mode.dao.SettingInfoBean;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallDeskListListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallFloorListListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallLatitudeLongitudeListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallStoreListListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.CallUserDeviceInfoListener;
import com.caltefen.www.registeredLogin.setting.mode.interfaces.UserSettingInfo;
import com.caltefen.www.utils.http.HttpConnect;
import com.caltefen.www.utils.http.ServerPath;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingInfo implements UserSettingInfo{
    /**
     * Fetches every store of the saved company and passes them to the listener as beans.
     */
    @Override
    public void storeList(Context context,final CallStoreListListener callStoreListListener) {
        // Every list request is scoped by the company id saved in preferences. For example,
        // company id 7 gives PATH + GETSTORELIST + "?company_id=7".
        String company_id = PreferenceUtil.getStringValue(context, PreferenceSaveKey.COMPANY_ID);
        String url = ServerPath.PATH + ServerPath.GETSTORELIST + "?company_id="+company_id;
        HttpConnect.getInstance().get(context, url, new HttpConnect.CallbackResult() {
            @Override
            public void onResponse(Response response) {
                try {
                    // The body is read once into a string. An unreadable body raises IOException
                    // and invalid JSON raises JSONException, and each of these ends in
                    // storeListFailed.
                    JSONObject object = new JSONObject(response.body().string());
                    // optString returns an empty string when code is absent, so a missing code is
                    // treated as failure instead of throwing.
                    String code = object.optString("code");
                    if(code.equals("200")){
                        Log.e("object",object+"urlhttp://www.backend.example/api/wireless/getStoreList");
                    ArrayList<SettingInfoBean> storeData = new ArrayList<SettingInfoBean>();
                    JSONArray data = object.optJSONArray("data");
                    for (int i = 0 ;i<data.length();i++){
                        JSONObject data1 = data.optJSONObject(i);
                        SettingInfoBean bean = new SettingInfoBean();

                        // optString fills missing keys with empty strings, so every bean field is
                        // non-null even when an entry is sparse.
                        bean.setStore_id(data1.optString("store_id"));
                        bean.setStore_name(data1.optString("store_name"));
                        bean.setStore_address(data1.optString("store_address"));
                        bean.setUpdate_time(data1.optString("update_time"));
                        bean.setCompany_id(data1.optString("company_id"));
                        bean.setLong_lat(data1.optString("long_lat"));
                        bean.setId(data1.optString("id"));
                        bean.setName(data1.optString("name"));
                        storeData.add(bean);
                    }
                        // The listener receives the whole list at once, after every entry has been
                        // parsed. An empty data array gives an empty list.
                        callStoreListListener.storeListSuccess(storeData);
                }else {
                        callStoreListListener.storeListFailed();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callStoreListListener.storeListFailed();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callStoreListListener.storeListFailed();
                }
            }

            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onNotNetwork() {

            }
        });

    }

    /**
     * Fetches the floors of one store within the saved company.
     */
    @Override
    public void floorList(Context context,String id,final CallFloorListListener callFloorListListener) {
        String company_id = PreferenceUtil.getStringValue(context, PreferenceSaveKey.COMPANY_ID);
        // Adds the store id to the company scope. For example, company 7 and store 12 give
        // ...?company_id=7&store_id=12.
        String url = ServerPath.PATH + ServerPath.GETFLOORLIST + "?company_id="+company_id+"&store_id="+id;
        HttpConnect.getInstance().get(context, url, new HttpConnect.CallbackResult() {
            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String code = object.optString("code");
                    if(code.equals("200")){
                        Log.e("object",object+"urlhttp://www.backend.example/api/wireless/getFloorList");

                        ArrayList<SettingInfoBean> floorData = new ArrayList<SettingInfoBean>();
                        JSONArray data = object.optJSONArray("data");
                        for (int i = 0 ;i<data.length();i++){
                            JSONObject data1 = data.optJSONObject(i);
                            SettingInfoBean bean = new SettingInfoBean();
                            bean.setFloor_id(data1.optString("floor_id"));
                            bean.setFloor_name(data1.optString("floor_name"));
                            bean.setUpdate_time(data1.optString("update_time"));
                            // floor_name is also stored as store_name, the field PopuAdapter
                            // displays, so floors can be listed with that adapter.
                            bean.setStore_name(data1.optString("floor_name"));
                            bean.setId(data1.optString("id"));
                            bean.setName(data1.optString("name"));
                            floorData.add(bean);
                        }
                        callFloorListListener.floorListSuccess(floorData);
                }else {
                        callFloorListListener.floorListFailed();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    callFloorListListener.floorListFailed();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callFloorListListener.floorListFailed();
                }
            }

            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Fetches the desks on one floor of one store within the saved company.
     */
    @Override
    public void deskList(Context context, String store_id, String floor_id,final CallDeskListListener callDeskListListener) {
        String company_id = PreferenceUtil.getStringValue(context, PreferenceSaveKey.COMPANY_ID);
        // Needs both the store and the floor chosen earlier. For example, store 12 and floor 3 add
        // &store_id=12&floor_id=3 after the company id.
        String url = ServerPath.PATH + ServerPath.GETDESKLIST + "?company_id="+company_id+"&store_id="+store_id+"&floor_id="+floor_id;
        HttpConnect.getInstance().get(context, url, new HttpConnect.CallbackResult() {
            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String code = object.optString("code");
                    if (code.equals("200")){
                    Log.e("object", object + "urlhttp://www.backend.example/api/wireless/getDeskList");

                    ArrayList<SettingInfoBean> deskData = new ArrayList<SettingInfoBean>();
                    JSONArray data = object.optJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject data1 = data.optJSONObject(i);
                        SettingInfoBean bean = new SettingInfoBean();
                        bean.setDesk_name(data1.optString("desk_name"));
                        bean.setDesk_id(data1.optString("desk_id"));
                        bean.setFloor_id(data1.optString("floor_id"));
                        bean.setFloor_name(data1.optString("floor_name"));
                        bean.setUpdate_time(data1.optString("update_time"));
                        // desk_name is also stored as store_name so that desks show a label in
                        // PopuAdapter, just as floors do.
                        bean.setStore_name(data1.optString("desk_name"));
                        bean.setId(data1.optString("id"));
                        bean.setName(data1.optString("name"));
                        deskData.add(bean);
                    }
                        callDeskListListener.deskListSuccess(deskData);
            }else {
                        callDeskListListener.deskListFailed();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callDeskListListener.deskListFailed();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callDeskListListener.deskListFailed();
                }
            }

            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onNotNetwork() {

            }
        });

    }

    /**
     * Posts the device's chosen store, floor, desk, location and addresses as a form. On success
     * it saves the returned desk and floor ids, then hands the listener a bean built from the
     * server's data.
     */
    @Override
    public void setUserDeviceInfo(final Context context, String[] message,final CallUserDeviceInfoListener callUserDeviceInfoListener) {
        // message is read by position, so it must hold at least nine values in this order: user
        // id, device id, device name, store, floor, desk, long_lat, logic address, office address.
        // A shorter array throws ArrayIndexOutOfBoundsException before any request is made.
        FormBody body = new FormBody.Builder()
                .add("user_id", message[0])
                .add("device_id", message[1])
                .add("device_name", message[2])
                .add("store_id", message[3])
                .add("floor_id", message[4])
                .add("desk_id", message[5])
                .add("long_lat", message[6])
                .add("logic_address", message[7])
                .add("office_address", message[8])
                .build();
        HttpConnect.getInstance().post(context, ServerPath.PATH + ServerPath.SETUSERDEVICEINFO, body, new HttpConnect.CallbackResult() {
            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    Log.e("object", object + "urlhttp://www.backend.example/api/wireless/setUserDeviceInfo");

                    String code = object.optString("code");
                    if (code.equals("200")) {
                            // Here data is a single object rather than the array the list calls
                            // receive.
                            JSONObject  data1 = object.optJSONObject("data");
                            SettingInfoBean bean = new SettingInfoBean();
                            bean.setStore_id(data1.optString("store_id"));
                            bean.setLong_lat(data1.optString("long_lat"));
                            bean.setLogic_address(data1.optString("logic_address"));
                            bean.setOffice_address(data1.optString("office_address"));
                            bean.setUser_id(data1.optString("user_id"));
                            bean.setDevice_id(data1.optString("device_id"));
                            bean.setDesk_name(data1.optString("device_name"));
                            bean.setFloor_id(data1.optString("floor_id"));
                            bean.setDesk_id(data1.optString("desk_id"));
                            // The ids are saved from the server's reply, not from message, and
                            // they are saved before the listener runs. Code that reacts to success
                            // can therefore already read them from preferences.
                            PreferenceUtil.setStringValue(context, PreferenceSaveKey.DESK_ID, data1.optString("desk_id"));
                            PreferenceUtil.setStringValue(context, PreferenceSaveKey.FLOOR_ID, data1.optString("floor_id"));
                            callUserDeviceInfoListener.userDeviceInfoSuccess(bean);
                    } else {
                        callUserDeviceInfoListener.userDeviceInfoFailed();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callUserDeviceInfoListener.userDeviceInfoFailed();
                } catch (IOException e) {
                    e.printStackTrace();
                    callUserDeviceInfoListener.userDeviceInfoFailed();
                }
            }
            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Builds the setting screen's labels from a JSON asset chosen by the saved language and passes
     * them to the listener. It calls the listener directly rather than through an HTTP callback.
     */
    @Override
    public void languageData(Context context, ICallLanguageListener listener) {

        try {
            String language_type = PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE);
            // An unset language is saved as chinese first, so this read and every later one
            // resolve to that folder.
            if (language_type.equals("")) {
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }
            // The preference is read again so that a default written just above is used. For
            // example, language english gives lang/english/settinginfo.json.
            String js_url = "lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/settinginfo.json";
            String json = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson(js_url);
            JSONObject obj =new JSONObject(json);
            // Every label sits under the text object. A missing key becomes an empty label through
            // optString.
            JSONObject textObj = obj.optJSONObject("text");

            LanguageBean bean = new LanguageBean();
            bean.setSetting(textObj.optString("setting"));
            bean.setPlease_enter_the_store_name(textObj.optString("please_enter_the_store_name"));
            bean.setChoose_a_store(textObj.optString("choose_a_store"));
            bean.setSelect_floor(textObj.optString("select_floor"));
            bean.setChoose_the_display_booth(textObj.optString("choose_the_display_booth"));
            bean.setEdit_device_name(textObj.optString("edit_device_name"));
            bean.setCheck(textObj.optString("check"));
            bean.setPlease_choose_a_store(textObj.optString("please_choose_a_store"));
            bean.setPlease_select_the_floor(textObj.optString("please_select_the_floor"));
            listener.languageSuccess(bean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the device's position from a cached fix instead of requesting a new one, and reverse
     * geocodes it to a single address line.
     */
    @Override
    public void location(Context context, CallLatitudeLongitudeListener listener) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // Only enabled providers are tried, in the order getProviders returns them, and the
            // first provider with a cached fix wins.
            for (String provider : locationManager.getProviders(true)) {
                location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    break;
                }
            }
            if (location != null) {
                // Requests at most one address for the fix. Only its first line is kept below.
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    SettingInfoBean bean = new SettingInfoBean();
                    // Longitude comes first. For example, longitude 113.25 and latitude 23.12 give
                    // "113.25,23.12".
                    bean.setLong_lat(location.getLongitude() + "," + location.getLatitude());
                    bean.setAddress(addresses.get(0).getAddressLine(0));
                    listener.latitudeLongitudeSuccess(bean);
                    // Returning here skips the failure call at the end, so only one listener
                    // method runs for each call.
                    return;
                }
            }
        } catch (IOException | SecurityException e) {
            // Geocoder raises IOException when it cannot reach its service, and the location
            // lookup raises SecurityException when location permission is missing. Both cases fall
            // through to latitudeLongitudeFailed.
            e.printStackTrace();
        }
        // Reached when no enabled provider has a cached fix, when no address is found, or after
        // either caught exception.
        listener.latitudeLongitudeFailed();
    }
}
