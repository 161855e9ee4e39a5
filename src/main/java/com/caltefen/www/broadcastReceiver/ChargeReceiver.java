/*
 * Reports the device's charging state to a remote API. Battery-change broadcasts are reduced to
 * action 0 for AC or USB power and 1 for unplugged. Each change is posted with the stored store,
 * floor, desk, user and device ids plus hardware details. actionStatus holds the last action the
 * server confirmed, so a broadcast repeating that state sends nothing. Because it changes only on
 * a reply with code "200", a failed post is tried again on the next broadcast.
 */
package com.caltefen.www.broadcastReceiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.caltefen.www.utils.HttpConnect;
import com.caltefen.www.utils.NetUtil;
import com.caltefen.www.utils.TimeUtil;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeReceiver extends BroadcastReceiver {
    /* the last state the server took; none yet */
    private int actionStatus = -1;
    @Override
    public void onReceive(Context context, Intent intent) {
        AQuery query=new AQuery(context);
        // Only ACTION_BATTERY_CHANGED is handled. Plug types other than AC, USB or 0, and the -1
        // default for a missing extra, fall through the switch and send nothing.
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
            //获取充电状态
            int plugged = intent.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, -1);
            //外接电源
            switch (plugged) {
                case android.os.BatteryManager.BATTERY_PLUGGED_AC:
                    save_blue(query,context,0);
                    break;
                case android.os.BatteryManager.BATTERY_PLUGGED_USB:
                    save_blue(query,context,0);
                    break;
                case 0:
                    //未充电
                    save_blue(query,context,1);
                    break;
            }


        }

    }
private void save_blue(AQuery query,Context context,int action){
        save_blue_exp(query, context, action);
}
    @SuppressLint({"HardwareIds", "MissingPermission"})
    private void save_blue_exp(AQuery query, final Context context, final int action){
        Log.e("actionsssss",action+"");
        // Example: after a confirmed report of 0, a second broadcast with USB power gives action 0
        // again and returns here. Since actionStatus starts at -1, the first report of either
        // state always passes this check.
        if(actionStatus==action){
            return;
        }
        // Nothing is sent until a device id has been stored.
        if(!PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID).equals("")){
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            TelephonyManager manager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            HashMap map=new HashMap<>();
            JSONObject requestData=new JSONObject();
            // Each JSON block catches its own JSONException, so a failing put leaves that object
            // partly filled and the request is still sent.
            try {
                requestData.put("device_id",PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID));
                requestData.put("store_id",PreferenceUtil.getStringValue(context, PreferenceSaveKey.STORE_ID));
                requestData.put("floor_id",PreferenceUtil.getStringValue(context, PreferenceSaveKey.FLOOR_ID));
                requestData.put("desk_id",PreferenceUtil.getStringValue(context, PreferenceSaveKey.DESK_ID));
                requestData.put("user_id",PreferenceUtil.getStringValue(context,PreferenceSaveKey.USERID));
                requestData.put("action",action);
                requestData.put("time", TimeUtil.getInstance().timeStamp());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject deviceInfo=new JSONObject();
            try {
                deviceInfo.put("device_code",manager.getDeviceId());
                deviceInfo.put("user_agent",System.getProperty("http.agent"));
                deviceInfo.put("mac_address",info.getMacAddress());
                deviceInfo.put("device_type", Build.MODEL);
                deviceInfo.put("os",Build.MODEL);
                deviceInfo.put("os_version",Build.ID);
                deviceInfo.put("connet_type",NetUtil.getNetWorkType(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Request shape: type 1, the request fields under "requestData" and the hardware
            // fields under "device_info".
            map.put("type",1);
            map.put("requestData",requestData);
            map.put("device_info",deviceInfo);
            Log.e("map",map+"");

            new HttpConnect(query,context).Connect("https://www.api-host.example/api/data/save_blue_exp", map, new AjaxCallback<JSONObject>(){
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {

                    if(object!=null&&object.optString("code").equals("200")){
                        Log.e("object",object+"url"+url);
                        // Set only here, after a "200" code; a null object or any other code
                        // leaves the previous value.
                        actionStatus=action;
                    }


                    // The response is still handed to the base AjaxCallback after the check.
                    super.callback(url, object, status);
                }
            });
        }
    }

}
