/*
 * Splash screen that, on creation, asks StartPresenter to set up Bluetooth and to pick the logo
 * for the stored language, then starts a delayed hand-off that opens the login screen. The pending
 * hand-off is cancelled when the screen is destroyed.
 */
package com.caltefen.www.bootPage;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.bootPage.presenter.StartPresenter;
import com.caltefen.www.bootPage.view.IStartView;
import com.caltefen.www.registeredLogin.login.LoginActivity;

public class StartActivity extends BaseActivity implements LayoutProvider, IStartView {
    @BindView(R.id.iv_start_icon)
    ImageView iv_start_icon;
    private StartPresenter mStartPresenter;

    @Override
    protected void initObject() {
        // Created here because invocationMethod and onDestroy both dereference it.
        mStartPresenter = new StartPresenter(this);
        mStartPresenter.initBlueTooch(this);
        mStartPresenter.language(this);
    }

    @Override
    protected void setOnclick() {

    }

    @Override
    protected void invocationMethod() {
        // Schedules goLoginActivity to run about three seconds later; the delay and first-run
        // setup live in Start.start.
        mStartPresenter.start(this);
    }

    @Override
    public int thisLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void goLoginActivity() {
        startActivityfinish(new Intent(this, LoginActivity.class));
    }

    @Override
    public void bluetoothInitFail() {


    }

    @Override
    public void bluetoothInitSuccess() {

    }

    @Override
    public void chinese() {
        iv_start_icon.setImageResource(R.mipmap.img_start_icon);
    }

    @Override
    public void english() {
        iv_start_icon.setImageResource(R.mipmap.img_start_english_icon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending hand-off so goLoginActivity cannot fire on a destroyed screen.
        mStartPresenter.destory();
    }
}
