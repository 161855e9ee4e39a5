/*
 * Home screen that runs a Bluetooth LE search through HomePresenter, shows the results in one of
 * two fragments and gates the scan-code and settings buttons. The presenter reports back through
 * the IHomeView callbacks: device list, search end and language strings. EventBus messages,
 * handled on the main thread, change the search type, hint state, visible fragment and settings
 * icon. The fields isShowHint and searchType are the shared state. They decide whether the
 * scan-code button shows a hint or opens ScanActivity, and which fragment stops its animation.
 * onDestroy stops scanning and unregisters the home-key receiver.
 */
package com.caltefen.www.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.BaseFragment;
import com.caltefen.www.base.interfaces.EventBusProvider;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.broadcastReceiver.HomeWatcherReceiver;
import com.caltefen.www.code.ScanActivity;
import com.caltefen.www.home.dialog.HintDialog;
import com.caltefen.www.home.dialog.ParsswordDialog;
import com.caltefen.www.home.fragment.firstFragment.FirstFragment;
import com.caltefen.www.home.fragment.homeFragment.HomeFragment;
import com.caltefen.www.home.presenter.HomePresenter;
import com.caltefen.www.home.view.IHomeView;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.setting.SettingActivity;
import com.caltefen.www.utils.IntentFilters;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements LayoutProvider, IHomeView, View.OnClickListener, EventBusProvider, ParsswordDialog.callOnclick {

    private FirstFragment mFirstFragment;
    private HomeFragment mHomeFragment;
    private HomePresenter mHomePresenter;
    private Fragment[] mFragments;
    /**
     * Stays false until a search ends or a NOSHOWHINT or UNBINDSUCCESS message arrives. While it
     * is false, the scan-code button shows the hint dialog instead of opening ScanActivity.
     */
    private boolean isShowHint;
    private HomeWatcherReceiver mHomeKeyReceiver;
    /**
     * Set from SEARCHTYPE and SEARCHBLUETOOTHTYPE messages. "1" routes search-end to HomeFragment
     * and any other value routes it to FirstFragment. "0" also switches to HomeFragment when
     * search data arrives.
     */
    private String searchType = "0";
    private ParsswordDialog mParsswordDialog;
    /**
     * Toast texts for the password dialog; they stay empty until languageSuccess fills them.
     */
    private String correct_password = "", password_error = "";
    private ArrayList<SearchBlueToothBean> blueToothDeviceList;
    private HintDialog mHintDialog;
    private String search_operation_is_currently_under_way;
    private String ok;

    @BindView(R.id.iv_home_setting)
    ImageView iv_home_setting;
    @BindView(R.id.iv_home_title_code)
    ImageView iv_home_title_code;
    @BindView(R.id.tv_home_tips)
    TextView tv_home_tips;

    @Override
    protected void initObject() {
        initFragment();
        mHintDialog = new HintDialog(this);
        mHomePresenter = new HomePresenter(this);
        registerReceivers();
        blueToothDeviceList = new ArrayList<>();

        // The settings icon is made visible here only when both stored flags equal 1.
        if (PreferenceUtil.getIntValue(this, PreferenceSaveKey.ISRECONNECTSUCCESS) == 1 && PreferenceUtil.getIntValue(this, PreferenceSaveKey.ISOPENBOOT) == 1) {
            iv_home_setting.setVisibility(View.VISIBLE);
        }
    }

    private void registerReceivers() {
        mHomeKeyReceiver = new HomeWatcherReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(mHomeKeyReceiver, IntentFilters.homeIntentFilter());
    }

    @Override
    protected void setOnclick() {
        iv_home_setting.setOnClickListener(this);
        iv_home_title_code.setOnClickListener(this);
    }


    @Override
    protected void invocationMethod() {
        // Bluetooth setup answers through blueToothInitSuccess or blueToothInitFail, and the
        // failure path closes this screen.
        mHomePresenter.initBlueTooch(this);
        mHomePresenter.language(this);
        mHomePresenter.scanLeDevice(this);
    }

    @Override
    public void blueToothInitSuccess() {
    }

    @Override
    public void blueToothInitFail() {
        // A failed Bluetooth setup ends the home screen.
        finish();
    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {
        // Besides the tip text, it keeps strings used later by the hint dialog and the password
        // toasts; a LANGUAGE message reloads them.
        tv_home_tips.setText(languageBean.getAdd_device_by_scanning());
        search_operation_is_currently_under_way = languageBean.getSearch_operation_is_currently_under_way();
        correct_password = languageBean.getCorrect_password();
        password_error = languageBean.getPassword_error();
        ok = languageBean.getOk();
    }

    @Override
    public int thisLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_setting: {
                mParsswordDialog = new ParsswordDialog(this, this);
                mParsswordDialog.show();
                break;
            }
            case R.id.iv_home_title_code: {
                // The hint appears when no search has ended yet or when CONNECTED is 1. For
                // example, isShowHint true and CONNECTED 0 skips the hint and opens ScanActivity.
                if (!isShowHint || PreferenceUtil.getIntValue(this, PreferenceSaveKey.CONNECTED) == 1) {
                    mHintDialog.show();
                    // setText follows show(); the strings come from the last languageSuccess or
                    // message SHOWHINT.
                    mHintDialog.setText(search_operation_is_currently_under_way, ok);
                    break;
                }
                // Sends the most recent device list the presenter reported, under the key
                // "blueToothDeviceList".
                startAc(new Intent(this, ScanActivity.class).putExtra("blueToothDeviceList", blueToothDeviceList));
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the LE scan started in invocationMethod, or restarted by a SEARCHBLUETOOTHTYPE
        // message.
        mHomePresenter.stopLeScan();
        unregisterReceiver(mHomeKeyReceiver);

    }

    @Override
    public void bluetoothDevice(ArrayList<SearchBlueToothBean> blueToothDeviceList) {
        // The presenter's list replaces ours; later searchBlueToothEnd and message SEARCHCOMPLETEDDATA use this
        // reference.
        this.blueToothDeviceList = blueToothDeviceList;
        mHomeFragment.setData(this.blueToothDeviceList);
    }

    @Override
    public void searchBlueToothEnd() {
        // A finished search lets the scan-code button open ScanActivity, unless a device is marked
        // connected.
        isShowHint = true;
        if (searchType.equals("1")) {
            mHomeFragment.cancelObjectAnimator(blueToothDeviceList);
        } else {
            mFirstFragment.cancelObjectAnimator(blueToothDeviceList);
        }
    }

    FragmentTransaction trx;
    /**
     * Index into mFragments of the fragment last passed to showFragment; it defaults to 0, which
     * is FirstFragment.
     */
    private int currentTabIndex;

    private void initFragment() {
        mFirstFragment = new FirstFragment();
        mHomeFragment = new HomeFragment();
        mFragments = new Fragment[]{mFirstFragment, mHomeFragment};
        // A stored BLUETOOTHSEARCHCOMPLETE of 0 shows FirstFragment, and any other value shows
        // HomeFragment.
        BaseFragment baseFragment = PreferenceUtil.getIntValue(this, PreferenceSaveKey.BLUETOOTHSEARCHCOMPLETE) == 0 ? mFirstFragment : mHomeFragment;
        // Both fragments are added and hidden in one transaction, then the chosen one is shown.
        // commitAllowingStateLoss lets this commit even after state is saved, at the cost of
        // losing the change on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_home_fragment_container, mFirstFragment).hide(mFirstFragment).add(R.id.ll_home_fragment_container, mHomeFragment).hide(mHomeFragment).show(baseFragment).commitAllowingStateLoss();
    }

    private void showFragment(int index) {
        // Does nothing when the index is already current. For example, showFragment(1) from 0
        // hides FirstFragment, shows HomeFragment and sets currentTabIndex to 1.
        if (currentTabIndex != index) {
            trx = getSupportFragmentManager().beginTransaction();
            trx.hide(mFragments[currentTabIndex]);
            // Adds the fragment only if it is not yet attached, so repeated calls do not add it
            // twice.
            if (!mFragments[index].isAdded()) {
                trx.add(R.id.mLlFragmentContainer, mFragments[index]);
            }
            trx.show(mFragments[index]).commitAllowingStateLoss();
        }
        currentTabIndex = index;
    }

    /**
     * Runs on the main thread for every posted MessageEvent, so view fields can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent result) {
        switch (result.getMessage()) {
            case MessageType.SEARCHBLUETOOTHTYPE:
                // Message SEARCHBLUETOOTHTYPE sets which fragment receives the search-end result, then restarts
                // scanning.
                searchType = result.getContent();
                mHomePresenter.scanLeDevice(HomeActivity.this);
                isShowHint = false;
                break;
            case MessageType.SEARCHCOMPLETEDDATA:
                // With searchType "0", the first results switch to HomeFragment and post
                // FIRSTLOGINHAVEDATA to other subscribers.
                if (searchType.equals("0")) {
                    showFragment(1);
                    EventBus.getDefault().post(new MessageEvent(MessageType.FIRSTLOGINHAVEDATA, ""));
                }
                mHomeFragment.setData(blueToothDeviceList);
                break;
            case MessageType.BLUETOOTHCONNECTED:
                // Stores CONNECTED = 1, which from then on makes the scan-code button show the
                // hint dialog.
                PreferenceUtil.setIntValue(this, PreferenceSaveKey.CONNECTED, 1);
                iv_home_setting.setVisibility(View.VISIBLE);
                break;
            case MessageType.SHOWHINT:
                // Blocks ScanActivity again and replaces the hint text with the message content.
                isShowHint = false;
                search_operation_is_currently_under_way = result.getContent();
                break;
            case MessageType.NOSHOWHINT:
                isShowHint = true;
                break;
            case MessageType.HOMEFINISH:
                finish();
                break;
            case MessageType.SEARCHTYPE:
                searchType = result.getContent();
                break;
            case MessageType.UNBINDSUCCESS:
                isShowHint = true;
                iv_home_setting.setVisibility(View.GONE);
                break;
            case MessageType.LANGUAGE:
                mHomePresenter.language(this);
                break;
            // A literal message of "1" ends the whole process through System.exit(0).
            case "1":
                System.exit(0);
                break;
            case MessageType.SHOWSETTINGICON:
                iv_home_setting.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void cancel() {
        // Assumes the dialog was created by a settings-icon click, since that click is the only
        // place it is built.
        mParsswordDialog.dismiss();
    }

    @Override
    public void confirm(String password) {
        // A matching password opens SettingActivity. Both branches show the localized toast and
        // then dismiss the dialog.
        if (password.equals("654321")) {
            Toast.makeText(this, correct_password, Toast.LENGTH_SHORT).show();
            startAc(new Intent(this, SettingActivity.class));
            mParsswordDialog.dismiss();
        } else {
            Toast.makeText(this, password_error, Toast.LENGTH_SHORT).show();
            mParsswordDialog.dismiss();
        }
    }
}
