/*
 * A settings screen that shows alarm, warning and system tabs as fragments in one container, along
 * with the device name and the stored MAC address. The BaseActivity hooks initObject, setOnclick
 * and invocationMethod are overridden here. initObject fills the fragment and tab arrays that
 * showFragment indexes, so it must run before any tab click. SettingPresenter delivers localized
 * labels through languageSuccess, then calls back one of the two name methods. EventBus messages
 * can close the screen or reload its text. Touch events go to registered listeners before normal
 * dispatch.
 */
package com.caltefen.www.setting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.EventBusProvider;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.home.HomeActivity;
import com.caltefen.www.setting.fragment.AlarmSettingFragment;
import com.caltefen.www.setting.fragment.WarningSettingFragment;
import com.caltefen.www.setting.fragment.systemSetting.SystemSettingFragment;
import com.caltefen.www.setting.presenter.SettingPresenter;
import com.caltefen.www.setting.view.ISettingView;
import com.caltefen.www.statistics.StatisticsActivity;
import com.caltefen.www.utils.GlobalVariable;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements LayoutProvider, View.OnClickListener, ISettingView, EventBusProvider {

    @BindView(R.id.iv_normal_left_finish)
    ImageView iv_normal_left_finish;
    @BindView(R.id.tv_normal_title_content)
    TextView tv_normal_title_content;
    @BindView(R.id.iv_setting_statistics)
    ImageView iv_setting_statistics;
    @BindView(R.id.tv_setting_device_name)
    TextView tv_setting_device_name;
    @BindView(R.id.tv_setting_device_name_content)
    TextView tv_setting_device_name_content;
    @BindView(R.id.tv_setting_device_macaddress)
    TextView tv_setting_device_macaddress;
    @BindView(R.id.tv_setting_device_macaddress_content)
    TextView tv_setting_device_macaddress_content;
    @BindView(R.id.tv_setting_alarm)
    TextView tv_setting_alarm;
    @BindView(R.id.tv_setting_warning)
    TextView tv_setting_warning;
    @BindView(R.id.tv_setting_system)
    TextView tv_setting_system;

    @BindView(R.id.setting_alarm)
    TextView setting_alarm;
    @BindView(R.id.setting_warning)
    TextView setting_warning;
    @BindView(R.id.setting_system)
    TextView setting_system;

    private AlarmSettingFragment mAlarmSettingFragment;
    private WarningSettingFragment mWarningSettingFragment;
    private SystemSettingFragment mSystemSettingFragment;
    /**
     * Index order 0 alarm, 1 warning, 2 system must match mTextviews, mTabMarkers and the indexes passed to
     * showFragment.
     */
    private Fragment[] mFragments;
    private int currentTabIndex;
    private TextView[] mTextviews;
    private TextView[] mTabMarkers;
    private SettingPresenter mSettingPresenter;
    /**
     * The one-based number appended to the default device name: the stored NAMEPOSITION plus one.
     * For example, a stored 0 shows as "Burglar Alarm1".
     */
    private int position;
    /**
     * dispatchTouchEvent reads this list. Entries are called in the order they were registered.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(); // 点击事件监听集合

    @Override
    protected void initObject() {
        // This must come before the tab arrays and any showFragment call, because it creates
        // mFragments.
        initFragment();
        mTextviews = new TextView[]{tv_setting_alarm, tv_setting_warning, tv_setting_system};
        mTabMarkers = new TextView[]{setting_alarm, setting_warning, setting_system};
        mSettingPresenter = new SettingPresenter(this);
        position = PreferenceUtil.getIntValue(this, PreferenceSaveKey.NAMEPOSITION) + 1;
        // Reset to 0 each time this screen runs initObject.
        GlobalVariable.quick_click_add = 0;
    }

    @Override
    protected void setOnclick() {
        iv_normal_left_finish.setOnClickListener(this);
        tv_setting_alarm.setOnClickListener(this);
        tv_setting_warning.setOnClickListener(this);
        tv_setting_system.setOnClickListener(this);
        iv_setting_statistics.setOnClickListener(this);
    }

    @Override
    protected void invocationMethod() {
        // The labels and the device name arrive later, through languageSuccess.
        mSettingPresenter.language(this);
        // Shows whatever MAC string is stored in preferences, with no formatting.
        tv_setting_device_macaddress_content.setText(PreferenceUtil.getStringValue(this, PreferenceSaveKey.BLUETOOTHMACADDRESS));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_statistics:
                startAc(new Intent(SettingActivity.this, StatisticsActivity.class));
                break;
            case R.id.tv_setting_alarm:
                // Tab indexes 0, 1 and 2 line up with mFragments, mTextviews and mTabMarkers.
                showFragment(0);
                break;
            case R.id.tv_setting_warning:
                showFragment(1);
                break;
            case R.id.tv_setting_system:
                showFragment(2);
                break;
            case R.id.iv_normal_left_finish:
                // Back opens HomeActivity and then closes this screen, instead of returning to the
                // previous activity.
                startAc(new Intent(SettingActivity.this, HomeActivity.class));
                finish();
                break;
        }
    }

    private void initFragment() {
        mAlarmSettingFragment = new AlarmSettingFragment();
        mWarningSettingFragment = new WarningSettingFragment();
        mSystemSettingFragment = new SystemSettingFragment();
        mFragments = new Fragment[]{mAlarmSettingFragment, mWarningSettingFragment, mSystemSettingFragment};
        // All three fragments are added to the same container and hidden, and then the alarm
        // fragment is shown. The add order does not matter, because visibility decides which one
        // is seen. The tab colors and markers are not changed here, so they stay as the layout
        // defines them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mLlFragmentContainer, mWarningSettingFragment)
                .hide(mWarningSettingFragment)
                .add(R.id.mLlFragmentContainer, mAlarmSettingFragment)
                .hide(mAlarmSettingFragment)
                .add(R.id.mLlFragmentContainer, mSystemSettingFragment)
                .hide(mSystemSettingFragment)
                .show(mAlarmSettingFragment)
                .commit();
    }

    /**
     * Switches to tab index, which must be 0 to 2. The selected fragment is shown and the others
     * are hidden in one transaction, and then the tab text colors and markers are updated.
     */
    private void showFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 如果要显示的页面没有添加，就将其添加
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.mLlFragmentContainer, mFragments[index]);
        }
        // Hiding every non-selected fragment keeps exactly one visible, whichever tab was shown
        // before.
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                ft.show(mFragments[i]);
            } else {
                ft.hide(mFragments[i]);
            }
        }
        ft.commit();
        // The selected tab gets orange text and a visible marker. The other tabs get dark grey
        // text and a marker set to GONE, so they take no space.
        for (int i = 0; i < mTextviews.length; i++) {
            if (i == index) {
                mTextviews[i].setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.colorOrangeFF7E56));
                mTabMarkers[i].setVisibility(View.VISIBLE);

            } else {
                mTextviews[i].setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.colorBlack333333));
                mTabMarkers[i].setVisibility(View.GONE);
            }
        }
    }


    /**
     * 多语言
     *
     * @param languageBean
     */
    @Override
    public void languageSuccess(LanguageBean languageBean) {

        tv_setting_device_name.setText(languageBean.getDevice_name());
        tv_setting_device_macaddress.setText(languageBean.getMac_address());
        tv_setting_alarm.setText(languageBean.getAlarm_settings());
        tv_setting_warning.setText(languageBean.getAlert_settings());
        tv_setting_system.setText(languageBean.getSystem_settings());
        tv_normal_title_content.setText(languageBean.getDevice_settings());
        // The presenter then calls showChineseAlarmName or showEnglishAlarmName to fill the
        // device-name value.
        mSettingPresenter.showAlarmName(this);
    }

    /**
     * 中文显示默认名称
     */
    @Override
    public void showChineseAlarmName() {

        // For example, when position is 2 this shows "报警器2".
        tv_setting_device_name_content.setText("报警器" + position);
    }


    /**
     * 英文显示默认名称
     */
    @Override
    public void showEnglishAlarmName() {

        // There is no space before the number, so when position is 3 this shows "Burglar Alarm3".
        tv_setting_device_name_content.setText("Burglar Alarm" + position);
    }

    /**
     * Runs on the main thread because it finishes the activity or updates views; messages "1",
     * UNBINDSUCCESS and HOMEFINISH close the screen, LANGUAGE reloads language text, others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent message) {
        switch (message.getMessage()) {
            case "1":
                finish();
                break;
            case MessageType.LANGUAGE:
                mSettingPresenter.language(this);
                break;
            case MessageType.HOMEFINISH:
                finish();
                break;
            case MessageType.UNBINDSUCCESS:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so other subscribers are told about message STOPCALL each time
        // this screen is destroyed, including on back navigation.
        EventBus.getDefault().post(new MessageEvent(MessageType.STOPCALL, ""));
    }

    @Override
    public int thisLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees every event, including ones the views will later consume.
        // The listeners' return values are ignored, so they cannot stop dispatch.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        // Duplicates are not checked, so registering the same listener twice makes it receive each
        // event twice.
        onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        // This removes only the first matching entry. It does nothing if the listener was never
        // registered.
        onTouchListeners.remove(myOnTouchListener);
    }

    /**
     * The callback type for touch events that dispatchTouchEvent forwards.
     */
    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }
}
