/*
 * Model-layer logic for the alarm and warning settings, with results passed back only through
 * listener callbacks. getAllPhone and getPhoneInfo call the server through HttpConnect, and their
 * listeners are called from its callbacks. languageData and showProgress read assets and
 * preferences and answer at once. getAllPhone marks one phone as selected using a position stored
 * in PreferenceUtil. getPhoneInfo writes the strength, medium, condition and accuracy thresholds,
 * and its type 2 path reads ALARMPOSITION and ALARMDISTANCE, so the alarm values must already be
 * stored for the warning check to mean anything.
 */
package com.caltefen.www.setting.fragment.alarmSetting.mode;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.caltefen.www.setting.fragment.alarmSetting.mode.dao.AlarmBean;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.ICallAlarmListener;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.ICallOpenWarningListener;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.ICallPhoneInfoListener;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.ICallProgressListener;
import com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces.UserAlarm;
import com.caltefen.www.utils.toast.ToastUtil;
import com.caltefen.www.utils.http.HttpConnect;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MVP mode层
 */

public class Alarm implements UserAlarm {

    @Override
    public void getAllPhone(final int type, final Context context, final ICallAlarmListener callAlarmListener) {
        HttpConnect.getInstance().get(context, "https://www.server.example/api/wireless/get_all_phone", new HttpConnect.CallbackResult() {

            // Failure and no network are reported as a failed load.
            @Override
            public void onFailure(String error) {
                callAlarmListener.getAllPhoneFail();
            }

            @Override
            public void onNotNetwork() {
                callAlarmListener.getAllPhoneFail();
            }

            @Override
            public void onResponse(Response response) {
                ArrayList<AlarmBean> alarmBeans = new ArrayList<>();
                try {
                    // Reading the body can throw IOException. If "data" is absent, optJSONArray
                    // gives null and data.length() throws. The catch below handles both and turns
                    // them into getAllPhoneFail.
                    JSONObject object = new JSONObject(response.body().string());
                    // optString turns a numeric 200 into "200" as well, so the code may arrive as
                    // a number or a string.
                    if (object.optString("code").equals("200")) {
                        Log.e("object", object + "url=https://www.server.example/api/wireless/get_all_phone");
                        JSONArray data = object.optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object1 = data.optJSONObject(i);
                            AlarmBean alarmBean = new AlarmBean();
                            // The first phone starts as selected, so there is still one selection
                            // when selected() leaves the list unchanged.
                            if (i == 0) {
                                alarmBean.setIs_selected(1);
                            } else {
                                alarmBean.setIs_selected(0);
                            }
                            alarmBean.setId(object1.optString("id"));
                            alarmBean.setPhone_name(object1.optString("phone_name"));
                            alarmBean.setIs_del(object1.optString("is_del"));
                            alarmBeans.add(alarmBean);
                        }
                        if (type == 0) {
                            selected(PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMPOSITION), alarmBeans);
                        } else {
                            selected(PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGPOSITION), alarmBeans);
                        }

                        // Success is reported with the list already carrying its final selection
                        // flags.
                        callAlarmListener.getAllPhoneSuccess(alarmBeans);
                    } else {
                        callAlarmListener.getAllPhoneFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callAlarmListener.getAllPhoneFail();
                }
            }
        });
    }

    @Override
    public void getPhoneInfo(final Context context, String progress, String phoneId, final int warningPosition, final int warningDistance, final int type, final ICallPhoneInfoListener iCallPhoneInfoListener, final ICallOpenWarningListener iCallOpenWarningListener) {
        // Each call keeps its own level for its answer. A progress of "0" is looked up under key
        // "1", so levels 0 and 1 read the same entry.
        final String level;
        if (progress.equals("0")) {
            level = "1";
        } else {
            level = progress;
        }
        HttpConnect.getInstance().get(context, "https://www.server.example/api/wireless/get_phone_info_by_id?phone_id=" + phoneId, new HttpConnect.CallbackResult() {

            @Override
            public void onFailure(String error) {
                // Unlike getAllPhone, a lack of network has its own callback, separate from a
                // plain failure.
                iCallPhoneInfoListener.getPhoneInfoFail();
            }

            @Override
            public void onNotNetwork() {
                iCallPhoneInfoListener.onNotNetwork();
            }

            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.optString("code").equals("200")) {
                        Log.e("object", object + "urlhttps://www.server.example/api/wireless/get_phone_info_by_id");
                        JSONObject data = object.optJSONObject("data");
                        String des_set = data.optString("des_set");
                        // des_set holds a JSON object encoded as a string, so it is parsed a
                        // second time. If that parse fails, the JSONException catch below reports
                        // getPhoneInfoFail.
                        JSONObject object1 = new JSONObject(des_set);
                        // A missing level key gives "", and Double.valueOf("") then throws, so the
                        // default values below are used.
                        String des_setStr = object1.optString(level);
                        Log.e("des_setStr", des_setStr);
                        // type 1: alarm setting
                        if (type == 1) {
                            try {
                                // For example, "55,18,0.8,12" stores STRENGTH 55, MEDIUM 18,
                                // ALARMCONDITION 0.8 and ACCURACY 12. Fewer than four parts throws
                                // ArrayIndexOutOfBoundsException, which leads to the defaults.
                                String[] splits = des_setStr.split(",");
                                PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.STRENGTH, Double.valueOf(splits[0]));
                                PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.MEDIUM, Double.valueOf(splits[1]));
                                PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ALARMCONDITION, Double.valueOf(splits[2]));
                                PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ACCURACY, Double.valueOf(splits[3]));
                                // getPhoneInfoSuccess is called only when all four values parse.
                                // The default path skips it.
                                iCallPhoneInfoListener.getPhoneInfoSuccess(type);
                                Log.e("police", des_setStr + level +
                                        PreferenceUtil.getDouble(context, PreferenceSaveKey.STRENGTH) +
                                        PreferenceUtil.getDouble(context, PreferenceSaveKey.MEDIUM) +
                                        PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) +
                                        PreferenceUtil.getDouble(context, PreferenceSaveKey.ACCURACY));
                            } catch (Exception e) {
                                Log.e("eeeeeee", e.toString());
                                // Preferences written before a failing field are overwritten here,
                                // so all four keys end up as defaults: 60, 20, condition 1 and 10.
                                PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.STRENGTH, Double.valueOf("60"));
                                PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.MEDIUM, Double.valueOf("20"));
                                PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ALARMCONDITION, Double.valueOf("1"));
                                PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ACCURACY, Double.valueOf("10"));
                            }
                            // Called after either the parsed values or the defaults are stored.
                            iCallOpenWarningListener.openWarningSuccess();
                        // type 2: warning setting
                        } else if (type == 2) {
                            // The arguments are compared with the stored alarm values. For
                            // example, with an alarm position of 3 and distance 50, a warning of
                            // position 2 and distance 40 passes, but position 4 fails.
                            if (warningPosition <= PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMPOSITION) &&
                                    warningDistance <= PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMDISTANCE)) {
                                try {
                                    String[] splits = des_setStr.split(",");
                                    // STRENGTH, MEDIUM and ACCURACY are the same keys the alarm
                                    // path uses, so a warning save replaces them. Only the
                                    // condition goes to a separate key.
                                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.STRENGTH, Double.valueOf(splits[0]));
                                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.MEDIUM, Double.valueOf(splits[1]));
                                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.WARNINGCONDITION, Double.valueOf(splits[2]));
                                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ACCURACY, Double.valueOf(splits[3]));
                                    Log.e("police", des_setStr + level +
                                            PreferenceUtil.getDouble(context, PreferenceSaveKey.STRENGTH) +
                                            PreferenceUtil.getDouble(context, PreferenceSaveKey.MEDIUM) +
                                            PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) +
                                            PreferenceUtil.getDouble(context, PreferenceSaveKey.ACCURACY));
                                } catch (Exception e) {
                                    // These defaults match the alarm ones except that the warning
                                    // condition is 0.5.
                                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.STRENGTH, Double.valueOf("60"));
                                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.MEDIUM, Double.valueOf("20"));
                                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.WARNINGCONDITION, Double.valueOf("0.5"));
                                    PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ACCURACY, Double.valueOf("10"));
                                }
                                iCallOpenWarningListener.openWarningSuccess();
                                Log.e("报警yyyy", des_setStr +
                                        "aaaaaaaaaaaaaaa" +
                                        PreferenceUtil.getDouble(context, PreferenceSaveKey.WARNINGCONDITION));
                            } else {
                                // On rejection no preference is written; the listener is told it
                                // failed and a short toast appears.
                                iCallOpenWarningListener.openWarningFail();
                                Log.e("报警yyyy",
                                        "预警距离不能大于报警" + PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGPOSITION) + "aaaaaaa" +
                                                PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMPOSITION) + "aaaa" +
                                                PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGDISTANCE) + "aaaa" +
                                                PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMDISTANCE)
                                );
                                // The application context is used for the toast, so it does not
                                // depend on the caller's context.
                                ToastUtil.toast(context.getApplicationContext(), "预警距离不能大于报警", Toast.LENGTH_SHORT);
                            }
                        }
                    } else {
                        // Any code but 200 fails; a code-200 answer for a type other than 1 or 2
                        // gets no callback at all.
                        iCallPhoneInfoListener.getPhoneInfoFail();
                    }
                } catch (JSONException e) {
                    // Malformed JSON, in the body or in des_set, and errors reading the body both
                    // end in getPhoneInfoFail.
                    Log.e("eeeeeee", e.toString());
                    e.printStackTrace();
                    iCallPhoneInfoListener.getPhoneInfoFail();
                } catch (IOException e) {
                    Log.e("eeeeeee", e.toString());
                    e.printStackTrace();
                    iCallPhoneInfoListener.getPhoneInfoFail();
                }
            }
        });
    }

    @Override
    public void languageData(Context context, ICallLanguageListener languageListener) {
        try {
            // An empty stored language is set to "chinese" and saved, so later calls read the same
            // value.
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }
            LanguageBean languageBean = new LanguageBean();
            // The asset path is built from the language, for example "lang/chinese/setting.json".
            JSONObject textJson = new JSONObject(ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/setting.json"));
            JSONObject textJsonObject = textJson.optJSONObject("text");
            // Keys read with optString become "" when missing, so the bean can hold empty labels.
            languageBean.setSelect_alarm_strength(textJsonObject.optString("select_alarm_strength"));
            languageBean.setSelect_warning_strength(textJsonObject.optString("select_warning_strength"));
            languageBean.setLevel_1_as_the_maximum_search_completed(textJsonObject.optString("level_1_as_the_maximum_search_completed"));
            languageBean.setSelect_distance(textJsonObject.optString("select_distance"));
            languageBean.setPreset(textJsonObject.optString("preset"));
            languageBean.setMeter(textJsonObject.optString("meter"));
            languageBean.setSave_settings(textJsonObject.optString("save_settings"));
            languageBean.setSaveSuccess(textJsonObject.optString("save_success"));
            languageBean.setThe_warning_distance_cannot_be_greater_than_the_alarm(textJsonObject.optString("the_warning_distance_cannot_be_greater_than_the_alarm"));
            // getString throws JSONException if this key is absent. The catch then only prints the
            // error, and languageSuccess is not called.
            languageBean.setLogin_failed_please_check_if_network_is_normal(textJsonObject.getString("login_failed_please_check_if_network_is_normal"));
            languageListener.languageSuccess(languageBean);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void showProgress(Context context, int type, ICallProgressListener callProgressListener) {
        if (type == 0) {
            if (PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMDISTANCE) == 0) {
                callProgressListener.zeroProgress();
            } else {
                callProgressListener.haveProgress(PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMDISTANCE));
            }
        } else {
            if (PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGDISTANCE) == 0) {
                callProgressListener.zeroProgress();
            } else {
                callProgressListener.haveProgress(PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGDISTANCE));
            }
        }
    }

    /**
     * Position 0, or one at or beyond the list size, leaves the default selection on the first
     * item.
     */
    private void selected(int position, ArrayList<AlarmBean> listsTemp) {
        // A negative position also passes this test, but no index matches it, so every item is
        // cleared and none stays selected.
        if (position != 0 && position < listsTemp.size()) {
            for (int i = 0; i < listsTemp.size(); i++) {
                // Every other item is reset, which clears the default flag on index 0 and leaves a
                // single selected item.
                if (i == position) {
                    listsTemp.get(i).setIs_selected(1);
                } else {
                    listsTemp.get(i).setIs_selected(0);
                }
            }
        }
    }
}
