/*
 * Reads the saved language setting, then loads that language's login.json from assets. Four
 * strings from its text object are copied into a LanguageBean, which is handed to the listener
 * synchronously on the calling thread.
 */
package com.caltefen.www.home.dialog.parssword.mode;

import android.content.Context;

import com.caltefen.www.home.dialog.parssword.mode.interfaces.UserParssword;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Parssword implements UserParssword {


    @Override
    public void languageData(Context context, ICallLanguageListener iCallLanguageListener) {
        LanguageBean languageBean = new LanguageBean();
        try {
            // An empty stored value is treated as no choice yet: the bean and the preference both
            // get "chinese", so the path read below becomes lang/chinese/login.json.
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                languageBean.setSelected_language("chinese");
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            } else {
                languageBean.setSelected_language(PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE));

            }
            String json = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/login.json");

            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string for a missing key, so an absent entry becomes a
            // blank label rather than an error.
            JSONObject text_obj = jsonObject.optJSONObject("text");
            languageBean.setEnter_password(text_obj.optString("enter_password"));
            languageBean.setPassword(text_obj.optString("password"));
            languageBean.setCancel(text_obj.optString("cancel"));
            languageBean.setCheck(text_obj.optString("check"));

            iCallLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
