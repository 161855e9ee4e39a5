/*
 * Model behind the home fragment presenter: it loads the home screen's text from a language JSON
 * asset, spins an image with a looping rotation animation, and reports connected state from a
 * stored flag. When no language is stored, chinese is saved as the default, and the asset path is
 * built from the stored value. startObjectAnimator must run before cancelObjectAnimator, because
 * cancel uses the animator that start creates. Each start replaces that animator, so only the
 * latest one can be cancelled.
 */
package com.caltefen.www.home.fragment.homeFragment.mode;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.caltefen.www.home.fragment.homeFragment.mode.interfaces.ICallConnectedStateListener;
import com.caltefen.www.home.fragment.homeFragment.mode.interfaces.UserHomeFragment;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHome implements UserHomeFragment {

    /**
     * Created by startObjectAnimator and read by cancelObjectAnimator; null until the first start.
     */
    private ObjectAnimator animator;

    /***
     * 获取语言包数据
     */
    @Override
    public void languageData(Context context,ICallLanguageListener iCallLanguageListener) {
        try {
            //获取sharedPreferences中保存的语言包
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                // Saving the default means this read and every later one see chinese.
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }

            // With the default language the asset read is lang/chinese/home.json.
            String jsonResult = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE)
                    + "/home.json");//获取里面的语言内容

            JSONObject obj = new JSONObject(jsonResult);


            // If "text" is missing, textJsonObject is null and the calls below throw NullPointerException,
            // which the JSONException handler does not catch.
            JSONObject textJsonObject = obj.optJSONObject("text");

            LanguageBean languageBean=new LanguageBean();
            // optString returns an empty string for any key missing from text, so missing entries
            // become blank labels rather than errors.
            languageBean.setClick_search(textJsonObject.optString("click_search"));
            languageBean.setSearching(textJsonObject.optString("searching"));
            languageBean.setPlease_remove_the_currently_connected_device(textJsonObject.optString("please_remove_the_currently_connected_device"));
            languageBean.setThe_device_is_currently_connected(textJsonObject.optString("the_device_is_currently_connected"));
            languageBean.setOk(textJsonObject.optString("ok"));
            languageBean.setConnectable_device(textJsonObject.optString("connectable_device"));
            languageBean.setSearch_operation_is_currently_under_way(textJsonObject.optString("search_operation_is_currently_under_way"));
            languageBean.setMy_equipment(textJsonObject.optString("my_equipment"));
            languageBean.setCurrent_bluetooth_no_signal(textJsonObject.optString("current_bluetooth_no_signal"));
            languageBean.setConnecting(textJsonObject.optString("connecting"));
            languageBean.setConnected(textJsonObject.optString("connected"));
            languageBean.setUnconnected(textJsonObject.optString("unconnected"));
            languageBean.setBurglar_alarm(textJsonObject.optString("burglar_alarm"));
            languageBean.setCurrently_connecting_please_wait(textJsonObject.optString("currently_connecting_please_wait"));
            // Called synchronously on the calling thread, and only after every label has been set.
            iCallLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            // A malformed asset only prints the error; the listener is never called.
            e.printStackTrace();
        }
    }

    /***
     * 开始图片旋转
     */
    @Override
    public void startObjectAnimator(Context context, ImageView view) {
        // One full turn from 0 to 360 degrees every 2000 ms. The linear interpolator keeps the
        // speed constant, and infinite repeats mean the spin never stops by itself.
        animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
                .setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /***
     * 取消图片旋转动画
     */
    @Override
    public void cancelObjectAnimator(Context context, ImageView view) {
        // clearAnimation only stops view Animations, so the ObjectAnimator still has to be
        // cancelled separately.
        view.clearAnimation();
        animator.cancel();
    }

    /***
     * 内界面的连接状态
     */
    @Override
    public void connectedState(Context context,ICallConnectedStateListener iCallConnectedStateListener) {
        //获取sharedPreferences中保存的数据
        if (PreferenceUtil.getIntValue(context, PreferenceSaveKey.BLUETOOTHSEARCHCOMPLETE) != 0) {
            // The callback carries no data: the caller learns only that the stored value was
            // nonzero, and nothing is sent for zero.
            iCallConnectedStateListener.connectedState();
        }
    }
}
