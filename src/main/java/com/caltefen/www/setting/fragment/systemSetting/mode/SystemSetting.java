/*
 * Both methods answer synchronously, through their listeners on the caller's thread. languageData
 * fixes a default language, loads that language's file through ReadAssetsJson and copies the
 * strings under "text" into a LanguageBean. versionName asks PackageManager for this package's
 * versionName.
 */
package com.caltefen.www.setting.fragment.systemSetting.mode;

import android.content.Context;
import android.content.pm.PackageManager;

import com.caltefen.www.setting.fragment.systemSetting.mode.interfaces.UserSystemSetting;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.languageUtils.intertaces.ICallVersionNameListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the system settings texts from lang/<language>/setting.json and the app's installed
 * version name.
 */
public class SystemSetting implements UserSystemSetting {

    @Override
    public void languageData(Context context, ICallLanguageListener iCallLanguageListener) {
        try {
            // An unset language is saved as "chinese", so later reads here and elsewhere find a
            // real value.
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }
            // Example: the language "english" reads "lang/english/setting.json".
            String json = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/setting.json");
            JSONObject textJsonObject = new JSONObject(json).optJSONObject("text");
            LanguageBean languageBean = new LanguageBean();
            // optString returns "" for a missing key, so an absent text shows as empty.
            languageBean.setUnlink(textJsonObject.optString("unlink"));
            languageBean.setLanguage(textJsonObject.optString("language"));
            languageBean.setCalling_test(textJsonObject.optString("calling_test"));
            languageBean.setSave_settings(textJsonObject.optString("save_settings"));
            languageBean.setStop_calling(textJsonObject.optString("stop_calling"));
            // The JSON key save_success goes to setSaveSuccess, unlike the other setters, which
            // keep the key's snake_case.
            languageBean.setSaveSuccess(textJsonObject.optString("save_success"));
            languageBean.setCurrent_version(textJsonObject.optString("current_version"));
            iCallLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void versionName(Context context, ICallVersionNameListener iCallVersionNameListener) {
        try {
            // Flags 0: the basic package info is enough for versionName.
            iCallVersionNameListener.versionNameSuccess(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            iCallVersionNameListener.versionNameFail("");
        }
    }
}
