/*
 * Low-battery screen. It loads the localized battery text through ElectricityWarningPresenter,
 * plays a frame animation and posts three EventBus events on entry, but subscribes to none itself.
 * When the activity receives a new intent, a running animation is restarted from its first frame.
 * initObject must run before invocationMethod, since the latter uses the presenter.
 */
package com.caltefen.www.warning.electricityWarning;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.warning.electricityWarning.presenter.ElectricityWarningPresenter;
import com.caltefen.www.warning.electricityWarning.view.IElectricityWarningView;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 提示電量
 */
public class ElectricityWarningActivity extends BaseActivity implements LayoutProvider, View.OnClickListener, IElectricityWarningView {

    /**
     * Created in initObject, which must run before invocationMethod uses it.
     */
    private ElectricityWarningPresenter mElectricityWarningPresenter;//业务层
    @BindView(R.id.iv_battery)
    ImageView iv_battery;
    @BindView(R.id.tv_battery_content)
    TextView tv_battery_content;
    /**
     * Set in invocationMethod and used by onDestroy and onNewIntent.
     */
    private AnimationDrawable batteryWarningAnim;

    /**
     * @return layoutId
     */
    @Override
    public int thisLayoutId() {
        return R.layout.activity_electricity_warning;
    }

    @Override
    protected void initObject() {
        mElectricityWarningPresenter = new ElectricityWarningPresenter(this);
    }

    /**
     * 设置点击
     */
    @Override
    protected void setOnclick() {
    }

    /**
     * Posts SHOWELECTRICITYWARNING, CANCELALARM and then CANCELWARNING in that order; EarlyWarningActivity closes itself on CANCELWARNING.
     */
    @Override
    protected void invocationMethod() {
        //多语言处理
        mElectricityWarningPresenter.language(this);
        batteryWarningAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.frame_electricity_warning);
        iv_battery.setBackground(batteryWarningAnim);
        batteryWarningAnim.start();
        // EventBus.post delivers at once to MAIN-mode subscribers when called on the main thread,
        // so each subscriber reacts to one event before the next post runs.
        EventBus.getDefault().post(new MessageEvent(MessageType.SHOWELECTRICITYWARNING,""));
        EventBus.getDefault().post(new MessageEvent(MessageType.CANCELALARM,""));
        EventBus.getDefault().post(new MessageEvent(MessageType.CANCELWARNING,""));
    }

    @Override
    public void onClick(View view) {
        // Only iv_left_finish finishes the screen; other ids are ignored.
        switch (view.getId()) {
            case R.id.iv_left_finish: //返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes invocationMethod already set batteryWarningAnim.
        batteryWarningAnim.stop();
    }

    /**
     * 多语言赋值
     *
     * @param languageBean
     */
    @Override
    public void languageSuccess(LanguageBean languageBean) {
        // Shows the low-battery text (key currently_battery_is_less_than).
        tv_battery_content.setText(languageBean.getBattery_is_less_than());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stopping and then starting rewinds the AnimationDrawable to its first frame; an
        // animation that is not running is left as it is.
        if (batteryWarningAnim.isRunning()) {
            batteryWarningAnim.stop();
            batteryWarningAnim.start();
        }
    }
}
