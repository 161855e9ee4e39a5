/*
 * Runs the alarm screen. initObject starts the alarm sound, creates the presenter and posts
 * CANCELWARNING. invocationMethod then asks the presenter for language text and starts the frame
 * animation, so it needs the presenter from initObject. The presenter answers through the
 * ICallPoliceView callbacks, and languageSuccess fills the prompt text. The sound is replayed on a
 * new intent and stopped on destroy.
 */
package com.caltefen.www.warning.callPolice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.EventBusProvider;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.utils.SoundPoolUtil;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.warning.callPolice.presenter.CallPolicePresenter;
import com.caltefen.www.warning.callPolice.view.ICallPoliceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen alarm: it plays the alarm sound and a frame animation until event CANCELALARM arrives or
 * the left finish button is pressed.
 */
public class CallPoliceActivity extends BaseActivity implements LayoutProvider, View.OnClickListener, ICallPoliceView, EventBusProvider {
    /**
     * Set in invocationMethod and stopped in result, so a CANCELALARM event must come after
     * invocationMethod has run.
     */
    private AnimationDrawable callPoliceAnim;
    private CallPolicePresenter mCallPolicePresenter;


    @Override
    protected void invocationMethod() {
        mCallPolicePresenter.language(this);
        // The cast needs frame_call_police to be a frame animation drawable, or it throws
        // ClassCastException.
        callPoliceAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.frame_call_police); // 获取背景
        iv_call_polic.setBackground(callPoliceAnim);
        callPoliceAnim.start();


    }

    @Override
    protected void setOnclick() {

    }


    @Override
    protected void initObject() {
        SoundPoolUtil.getInstance().playSound(getApplicationContext(), R.raw.alarmsound);
        mCallPolicePresenter = new CallPolicePresenter(this);
        // Posts event CANCELWARNING on the default bus as soon as the alarm screen is set up.
        EventBus.getDefault().post(new MessageEvent(MessageType.CANCELWARNING, ""));
    }

    /**
     * Left package-visible so the generated binding class can assign it directly.
     */
    @BindView(R.id.iv_call_polic)
    ImageView iv_call_polic;

    @BindView(R.id.tv_call_police_content)
    TextView tv_call_police_content;

    @Override
    public int thisLayoutId() {
        return R.layout.activity_call_police;
    }

    /**
     * Finishing here does not stop the sound itself; onDestroy stops it when the activity is torn
     * down.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_finish:
                finish();
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void isChinese() {
        Log.e("aaaaaaaaaaaa", "走了");
    }

    @Override
    public void isEnglish() {

    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {
        // Appends "!!!" to the localized prompt returned by the presenter.
        tv_call_police_content.setText(languageBean.getPlease_return_to_the_original_location() + "!!!");
    }

    /**
     * Runs on the main thread because it touches the animation and finishes the activity; other
     * message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent event) {
        switch (event.getMessage()) {
            case MessageType.CANCELALARM:
                callPoliceAnim.stop();
                SoundPoolUtil.getInstance().stopSound();
                finish();
                break;
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stops the current sound before playing the alarm again for the new launch.
        SoundPoolUtil.getInstance().stopSound();
        SoundPoolUtil.getInstance().playSound(getApplicationContext(), R.raw.alarmsound);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers both ways out, the finish button and CANCELALARM, as well as a system teardown.
        SoundPoolUtil.getInstance().stopSound();
    }
}
