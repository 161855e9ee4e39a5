/*
 * Reads the scan screen's strings from a JSON asset, picking the asset by the saved language
 * preference. It copies two entries into a LanguageBean and hands the bean to the caller's
 * listener. ScanPresenter calls it through the UserScan interface.
 */
package com.caltefen.www.code.mode.service;

import android.content.Context;

import com.caltefen.www.code.mode.interfaces.UserScan;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Scan implements UserScan {

    @Override
    public void languageData(Context context, ICallLanguageListener callLanguageListener) {
        JSONObject jsonObject = null;
        try {
            // An empty saved language is replaced with "chinese" before the asset path is built,
            // so the path gets a language folder name.
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals(""))
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            // The path is lang/<language>/home.json; for example, with "chinese" stored it reads
            // lang/chinese/home.json.
            String json = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/home.json");
            // Only the nested "text" object of the asset is read.
            jsonObject = new JSONObject(json).optJSONObject("text");
            LanguageBean languageBean = new LanguageBean();

            // optString returns an empty string for a missing key, so an absent entry becomes
            // empty text rather than an error.
            languageBean.setScan(jsonObject.optString("scan"));
            languageBean.setUnable_to_connect(jsonObject.optString("unable_to_connect"));

            // The listener is called synchronously on the caller's thread, and only after parsing
            // succeeds; a JSONException skips it.
            callLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
