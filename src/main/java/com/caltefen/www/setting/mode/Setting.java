/*
 * Loads the settings screen's texts for the stored language and reports which language the default
 * alarm name should use. languageData stores "chinese" when no language is set, reads the matching
 * asset JSON, copies six strings from its "text" object into a LanguageBean and hands the bean to
 * the listener before returning. Malformed JSON is only logged, and the listener is then never
 * called.
 */
package com.caltefen.www.setting.mode;

import android.content.Context;

import com.caltefen.www.setting.mode.interfaces.UserSetting;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the settings screen's texts from lang/<language>/setting.json.
 */
public class Setting implements UserSetting {

    @Override
    public void languageData(Context context, ICallLanguageListener iCallLanguageListener) {
        try {
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }
            // With LANGUAGE set to "english" this reads lang/english/setting.json. The value is
            // read again after the default above, so on a first run the path uses "chinese".
            String json = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/setting.json");
            JSONObject textJsonObject = new JSONObject(json).optJSONObject("text");
            LanguageBean languageBean = new LanguageBean();
            // optString gives "" for a missing key, so an absent text leaves that label empty
            // instead of failing.
            languageBean.setDevice_name(textJsonObject.optString("device_name"));
            languageBean.setMac_address(textJsonObject.optString("mac_address"));
            languageBean.setAlarm_settings(textJsonObject.optString("alarm_settings"));
            languageBean.setAlert_settings(textJsonObject.optString("alert_settings"));
            languageBean.setSystem_settings(textJsonObject.optString("system_settings"));
            languageBean.setDevice_settings(textJsonObject.optString("device_settings"));
            iCallLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void alarmName(Context context, com.caltefen.www.home.mode.interfaces.ICallLanguageListener iCallLanguageListener) {
        String language = PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE);
        // An empty value counts as Chinese, matching languageData's default, even though this
        // method stores nothing.
        if (language.equals("") || language.equals("chinese")) {
            iCallLanguageListener.chinese();
        } else {
            iCallLanguageListener.english();
        }
    }
}
