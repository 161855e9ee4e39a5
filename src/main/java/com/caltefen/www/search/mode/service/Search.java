/*
 * Loads the burglar-alarm label for the stored language from a bundled JSON asset and passes it to
 * a listener. It first makes sure a language preference exists, then reads the asset through
 * ReadAssetsJson and parses it. It copies the "text.burglar_alarm" string into a new LanguageBean.
 * Everything runs on the caller's thread.
 */
package com.caltefen.www.search.mode.service;

import android.content.Context;

import com.caltefen.www.search.mode.interfaces.UserSearch;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Search implements UserSearch {


    @Override
    public void languageData(Context context, ICallLanguageListener iCallLanguageListener) {
        try {
            // When no language is stored yet, it is saved as "chinese" before the path is built,
            // so the first run reads "lang/chinese/home.json".
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }

            // The asset path is built from the stored language, for example
            // "lang/chinese/home.json"; a language without that file gives an empty string, which
            // fails to parse.
            String json = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/home.json");
            JSONObject jsonObject = new JSONObject(json);
            JSONObject text = jsonObject.optJSONObject("text");
            LanguageBean languageBean = new LanguageBean();
            // Only the burglar_alarm entry is copied. Every other LanguageBean field keeps its
            // default value.
            languageBean.setBurglar_alarm(text.optString("burglar_alarm"));
            // The listener is called before this method returns. On a JSONException it is not
            // called at all, and only the stack trace is printed.
            iCallLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
