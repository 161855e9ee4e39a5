/*
 * Handles battery broadcasts: each one computes the charge percentage, opens
 * ElectricityWarningActivity when the charge is under 20 and the charging flag is false, and
 * uploads the percentage when a device id is stored. The first call registers the receiver on
 * EventBus. On ACTION_BATTERY_CHANGED it also updates the charging flag from the plug type. That
 * flag is shared with the EventBus subscriber result, and unregister resets the counter so the
 * next onReceive registers again.
 */
package com.caltefen.www.warning.electricityWarning.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.caltefen.www.utils.HttpConnect;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.warning.electricityWarning.ElectricityWarningActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//用于处理电池电量变化的响应broad
public class BatteryReceiver extends BroadcastReceiver {
    /**
     * True after an AC plug event or a SHOWELECTRICITYWARNING event, false after a plugged value of 4; other values
     * leave it unchanged.
     */
    private boolean type;//判断是否是充电模式
    private int registerNumber = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        AQuery aqCommAjax = new AQuery(context);
        int level = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);//获得当前电量
        int scale = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);//获得总电量
        // Integer division truncates, so level 37 with scale 200 gives 3700 / 200 = 18.
        int calculationCapacity = level * 100 / scale;//计算电量
        // This runs on every broadcast while the charge stays under 20 and the flag is false, so
        // the activity can open repeatedly. NEW_TASK is required because a receiver's context is
        // not an activity.
        if (!type && calculationCapacity < 20) {
            context.startActivity(new Intent(context, ElectricityWarningActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // The upload is skipped entirely when no device id has been saved.
        if (!PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID).equals("")) {
            String url = "https://www.batteryhub.example/api/wireless/saveDevicePower?device_id=" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID) + "&power=" + calculationCapacity;
            new HttpConnect(aqCommAjax, context).Connect(url, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {

                    // Only a response whose code is "200" is logged; other responses pass straight
                    // to the superclass callback.
                    if (object != null && object.optString("code").equals("200")) {
                        Log.e("object", object + "url=" + url);
                    }

                    super.callback(url, object, status);
                }
            });
        }
        // The counter keeps the receiver from registering twice, which greenrobot EventBus rejects
        // with an exception.
        if (registerNumber == 1) {
            EventBus.getDefault().register(this);
            registerNumber++;
        }
        // The percentage check and upload above run for any action, but only this action updates
        // the charging flag.
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {

            //判断充电状态
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            switch (plugged) {
                // AC charging suppresses further warnings and posts events to cancel the alarm and
                // stop the call.
                case BatteryManager.BATTERY_PLUGGED_AC:    //交流充电
                    type = true;
                    EventBus.getDefault().post(new MessageEvent(MessageType.CANCELALARM, ""));
                    EventBus.getDefault().post(new MessageEvent(MessageType.STOPCALL, ""));
                    break;
                case 4:
                    type = false;
                    Log.e("objectobject", "没充电");
                    break;
                default:

                    break;
            }

        }

    }

    //接受是父类发送的根据电量改变自己的状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent event) {
        // Only message SHOWELECTRICITYWARNING has an effect here; all others are ignored.
        switch (event.getMessage()) {
            // Setting the flag here also stops repeated warning launches until a plugged value of
            // 4 clears it.
            case MessageType.SHOWELECTRICITYWARNING:
                type = true;
                break;
            default:
                break;
        }
    }

    //解除注册
    public void unregister() {
        // Resetting to 1 makes the next onReceive register on EventBus again.
        registerNumber = 1;
        EventBus.getDefault().unregister(this);
    }
}
