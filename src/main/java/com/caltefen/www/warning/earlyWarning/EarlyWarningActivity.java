/*
 * Screen that shows the localized "too far away from the booth" text. It loads that text through
 * EarlyWarningPresenter, plays a frame animation and posts a CANCELALARM event on EventBus. It
 * closes when a view with id iv_left_finish is clicked or when a CANCELWARNING event arrives.
 * initObject must run before invocationMethod, which uses the presenter, and the animation started
 * there is stopped in onDestroy.
 */
package com.caltefen.www.warning.earlyWarning;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.EventBusProvider;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.warning.earlyWarning.presenter.EarlyWarningPresenter;
import com.caltefen.www.warning.earlyWarning.view.IEarlyWarningView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 早報警
 */
public class EarlyWarningActivity extends BaseActivity implements LayoutProvider, View.OnClickListener, IEarlyWarningView, EventBusProvider {
    @BindView(R.id.iv_eary_warning)
    ImageView iv_eary_warning;
    /**
     * Frame animation taken from R.drawable.frame_eary_warning in invocationMethod; it is kept in
     * a field so onDestroy can stop it.
     */
    private AnimationDrawable earlyWarningAnim;
    @BindView(R.id.tv_eary_warning_content)
    TextView tv_eary_warning_content;

    private EarlyWarningPresenter mEarlyWarningPresenter;//业务层

    /**
     * @return layoutId
     */
    @Override
    public int thisLayoutId() {
        return R.layout.activity_early_warning;
    }

    @Override
    protected void initObject() {
        mEarlyWarningPresenter = new EarlyWarningPresenter(this);
    }

    /**
     * 设置点击
     */
    @Override
    protected void setOnclick() {
    }

    /**
     * Text loading runs before the animation starts and before the CANCELALARM event is posted.
     */
    @Override
    protected void invocationMethod() {
        //多语言处理
        mEarlyWarningPresenter.language(this);
        earlyWarningAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.frame_eary_warning);
        iv_eary_warning.setBackground(earlyWarningAnim);
        earlyWarningAnim.start();
        // The CANCELALARM event is posted on every entry to this screen.
        EventBus.getDefault().post(new MessageEvent(MessageType.CANCELALARM,""));
    }

    @Override
    public void onClick(View view) {
        // Only iv_left_finish is handled; clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.iv_left_finish: //返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        earlyWarningAnim.stop();
    }

    /**
     * 多语言赋值
     *
     * @param languageBean
     */
    @Override
    public void languageSuccess(LanguageBean languageBean) {
        // Appends "!!!" to the text; if the key is missing from the JSON, optString yields an
        // empty string, so the view shows just "!!!".
        tv_eary_warning_content.setText(languageBean.getYou_are_too_far_away_from_the_booth() + "!!!");
    }

    /**
     * Delivered on the main thread; the CANCELWARNING message closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent event) {
        switch (event.getMessage()) {
            case MessageType.CANCELWARNING:
                finish();
                break;
        }
    }
}
