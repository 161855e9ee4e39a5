/*
 * Loads the early-warning texts. It makes sure a language is saved, defaulting to "chinese", reads
 * lang/<language>/warning.json from the assets, and passes the "burglar_alarm" and
 * "you_are_too_far_away_from_the_booth" strings to the listener in a LanguageBean. Unlike
 * CallPolice, it reports no language choice.
 */
package com.caltefen.www.warning.earlyWarning.mode.service;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.warning.earlyWarning.mode.interfaces.UserEarlyWarning;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 早报警
 */
public class EarlyWarning implements UserEarlyWarning {

    @Override
    public void languageData(Context context, ICallLanguageListener callLanguageListener) {
        try {
            String languageStr = PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE);
            if (languageStr.equals("")) {
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }
            // Reads the preference a second time so that a first run uses the value just stored,
            // giving lang/chinese/warning.json.
            String languageJson = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" +
                    PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/warning" + ".json");
            JSONObject textJsonObject = new JSONObject(languageJson).optJSONObject("text");
            LanguageBean languageBean = new LanguageBean();
            languageBean.setBurglar_alarm(textJsonObject.optString("burglar_alarm"));
            languageBean.setYou_are_too_far_away_from_the_booth(textJsonObject.optString("you_are_too_far_away_from_the_booth"));
            callLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            // On a parse error only the stack trace is printed; the listener is never called, so
            // no text reaches the view.
            e.printStackTrace();
        }
    }
}
