/*
 * Spins an ImageView endlessly and loads the home-screen strings for the stored language. A start
 * cancels any running rotation, and cancel stops the rotation that start created. languageData
 * reads lang/<language>/home.json from assets, copies four strings into a LanguageBean and hands
 * it to the listener.
 */
package com.caltefen.www.home.fragment.firstFragment.mode;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.caltefen.www.home.fragment.firstFragment.mode.interfaces.FirstHome;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class First implements FirstHome {
    private ObjectAnimator animator;

    @Override
    public void startObjectAnimator(Context context, ImageView iv_first_default_icon) {
        // A second start would otherwise leave the earlier animator running, and that animator
        // could no longer be cancelled.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // One full turn from 0 to 360 degrees every 2000 ms, at constant speed and repeated
        // without end, so the icon keeps spinning until cancel.
        animator = ObjectAnimator.ofFloat(iv_first_default_icon, "rotation", 0, 360).setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    public void cancelObjectAnimator(Context context, ImageView iv_first_default_icon) {
        animator.cancel();
    }

    @Override
    public void languageData(Context context, ICallLanguageListener iCallLanguageListener) {
        try {

            // An empty stored language becomes "chinese", which makes the asset path
            // lang/chinese/home.json.
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }


            // Reads the "text" object; optString gives "" for a key that is missing.
            JSONObject json = new JSONObject(ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/home.json")).optJSONObject("text");
            LanguageBean languageBean = new LanguageBean();
            languageBean.setSearching(json.optString("searching"));
            languageBean.setNo_available_devices_found(json.optString("no_available_devices_found"));
            languageBean.setClick_search(json.optString("click_search"));
            languageBean.setSearch_operation_is_currently_under_way(json.optString("search_operation_is_currently_under_way"));

            iCallLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
