/*
 * Loads the localized texts for the alarm screen. It reads the saved language preference, storing
 * "chinese" when it is empty, and reports the language through ICallLanguagesListener. It then
 * reads the matching warning JSON asset and hands two strings to ICallLanguageListener in a
 * LanguageBean. Both listeners are called directly on the caller's thread, the language listener
 * first.
 */
package com.caltefen.www.warning.callPolice.mode.service;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.warning.callPolice.mode.interfaces.ICallLanguagesListener;
import com.caltefen.www.warning.callPolice.mode.interfaces.UserCallPolice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 一键报警业务处理
 */
public class CallPolice implements UserCallPolice {

    @Override
    public void languageData(Context context, ICallLanguageListener callLanguageListener,ICallLanguagesListener iCallLanguagesListener) {
        try {
            String languageStr= PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE);
            // An empty preference means first use: store "chinese" and report Chinese. A stored
            // "chinese" is reported as Chinese, any other value as English.
            if(languageStr.equals("")){
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE,"chinese");
                iCallLanguagesListener.isChinese();
            }else if(languageStr.equals("chinese")){
                iCallLanguagesListener.isChinese();
            }else{
                iCallLanguagesListener.isEnglish();
            }
            // The preference is read again so that on first use the path is built from the
            // just-stored "chinese"; a stored "english", for example, gives
            // lang/english/warning.json.
            String languageJson = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" +
                    PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE)+"/warning"+ ".json");
            JSONObject textJsonObject = new JSONObject(languageJson).optJSONObject("text");
            LanguageBean languageBean = new LanguageBean();
            languageBean.setBurglar_alarm(textJsonObject.optString("burglar_alarm"));
            languageBean.setPlease_return_to_the_original_location(textJsonObject.optString("please_return_to_the_original_location"));
            // Reached only when parsing succeeds; on JSONException the stack trace is printed and
            // languageSuccess is not called, though isChinese or isEnglish has already run.
            callLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
