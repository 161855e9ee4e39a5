/*
 * Loads the unbind dialog's text in the saved language and hands it to a listener. An empty
 * language preference is first replaced by "chinese" and stored. The asset
 * lang/<language>/setting.json is then parsed, and three strings from its "text" object go into a
 * LanguageBean. The listener is called synchronously, and only when parsing succeeds.
 */
package com.caltefen.www.setting.fragment.dialog.unBind.mode;

import android.content.Context;

import com.caltefen.www.setting.fragment.dialog.unBind.mode.interfaces.UserUnBind;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UnBind implements UserUnBind {


    @Override
    public void languageData(Context context,ICallLanguageListener iCallLanguageListener) {

        LanguageBean languageBean = new LanguageBean();

        JSONObject     jsonObject = null;
        try {
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {

                languageBean.setSelected_language("chinese");
                PreferenceUtil.setStringValue(context,PreferenceSaveKey.LANGUAGE,"chinese");
            } else {

                languageBean.setSelected_language(PreferenceUtil.getStringValue(context,PreferenceSaveKey.LANGUAGE));
            }
            jsonObject = new JSONObject(ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/"+PreferenceUtil.getStringValue(context,PreferenceSaveKey.LANGUAGE)+"/setting.json"));
            jsonObject = jsonObject.optJSONObject("text");
            // optString yields an empty string for a missing key, so an absent entry shows as
            // blank text.
            languageBean.setYou_are_preparing_to_unlink_the_device(jsonObject.optString("you_are_preparing_to_unlink_the_device"));
            languageBean.setCancel(jsonObject.optString("cancel"));
            languageBean.setCheck(jsonObject.optString("check"));
            iCallLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }




    }

}
