/*
 * Loads the warning text for the saved language. An empty language preference is first set to
 * "chinese". It then reads the asset lang/<language>/warning.json and copies two strings from its
 * "text" object into a LanguageBean for the listener. On JSONException the stack trace is printed
 * and the listener is never called.
 */
package com.caltefen.www.warning.electricityWarning.mode.service;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.warning.electricityWarning.mode.interfaces.UserElectricityWarning;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityWarning implements UserElectricityWarning {

    @Override
    public void languageData(Context context, ICallLanguageListener listener) {
        try {
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }

            // For language "chinese" the asset path is "lang/chinese/warning.json".
            JSONObject jsonObject = new JSONObject(ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/warning.json"));
            JSONObject textJsonObject = jsonObject.optJSONObject("text");
            LanguageBean languageBean = new LanguageBean();
            languageBean.setBurglar_alarm(textJsonObject.optString("burglar_alarm"));
            // The JSON key "currently_battery_is_less_than" is stored through the shorter setter
            // name.
            languageBean.setBattery_is_less_than(textJsonObject.optString("currently_battery_is_less_than"));
            listener.languageSuccess(languageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
