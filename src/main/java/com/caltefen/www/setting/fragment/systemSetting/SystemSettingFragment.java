/*
 * Runs a system settings screen that edits the language and a boot option, toggles a test call,
 * starts unbinding, and shows the app version plus a hidden send/receive readout. initObject must
 * run before setonclick and initData, because both use the dialogs and presenter it creates.
 * Choices made on screen stay in fields until Save writes them to preferences and reloads the
 * text. Other parts of the app are reached through EventBus and shared static flags: posting
 * STARTCALL, STOPCALL, LANGUAGE, UNBIND and SEARCH, and reacting in result to STARTCALLSTATE,
 * STOPCALLSTATE, SEND and RECEIVE.
 */
package com.caltefen.www.setting.fragment.systemSetting;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseFragment;
import com.caltefen.www.bluetoothOperation.StringUtil;
import com.caltefen.www.registeredLogin.login.dialog.ICallLanguage;
import com.caltefen.www.setting.fragment.dialog.LanguageDialog;
import com.caltefen.www.setting.fragment.dialog.UnBindDialog;
import com.caltefen.www.setting.fragment.systemSetting.presenter.SystemSettingPresenter;
import com.caltefen.www.setting.fragment.systemSetting.view.ISystemSettingView;
import com.caltefen.www.utils.GlobalVariable;
import com.caltefen.www.utils.TextViewUtils;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.utils.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemSettingFragment extends BaseFragment implements View.OnClickListener, ISystemSettingView, ICallLanguage, UnBindDialog.onCallUnBind, CompoundButton.OnCheckedChangeListener,View.OnLongClickListener {

    @BindView(R.id.tv_system_setting_disconnect)
    TextView tv_system_setting_disconnect;
    @BindView(R.id.tv_system_setting_disconnect_click)
    TextView tv_system_setting_disconnect_click;
    @BindView(R.id.rl_system_setting_language)
    RelativeLayout rl_system_setting_language;
    @BindView(R.id.tv_system_setting_language)
    TextView tv_system_setting_language;
    @BindView(R.id.tv_system_setting_language_content)
    TextView tv_system_setting_language_content;
    @BindView(R.id.tv_system_setting_test_call)
    TextView tv_system_setting_test_call;
    @BindView(R.id.tv_system_setting_test_call_click)
    TextView tv_system_setting_test_call_click;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;
    @BindView(R.id.tv_current_version_content)
    TextView tv_current_version_content;
    @BindView(R.id.tv_system_setting_save)
    TextView tv_system_setting_save;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.cb_is_open_boot)
    CheckBox cb_is_open_boot;
    @BindView(R.id.ll_receive_value)
    LinearLayout ll_receive_value;
    @BindView(R.id.rl_current_version)
    RelativeLayout rl_current_version;

    private UnBindDialog mUnBindDialog;

    private LanguageDialog mLanguageDialog;

    private SystemSettingPresenter mSystemSettingPresenter;

    /**
     * Selected language key. It is read from preferences in initObject, replaced by the language
     * dialog through sure(), and written back only on Save.
     */
    private String language;

    /**
     * Localized labels filled by languageSuccess; they stay null until the first callback arrives.
     */
    private String stopCalling, callingTest, saveSuccess;

    /**
     * True when the next test-call press sends start (STARTCALL), false when it sends stop (STOPCALL).
     */
    private boolean startAndStop = true;

    /**
     * A Handler created this way posts to the Looper of the thread that constructs the fragment;
     * it runs the test-call timeout.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable;

    /**
     * 1 when the boot checkbox is checked and 0 otherwise; persisted only on Save.
     */
    private int isopenboot = 0;

    /**
     * Whether ll_receive_value is currently visible; flipped by each long press on the version
     * row.
     */
    private boolean isShow;

    /**
     * Keeps event SEARCH to a single post per fragment instance, sent by whichever of Save or unbind
     * runs first.
     */
    private int type=0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_setting;
    }

    @Override
    protected void initView() {

        // Registration lets result() receive events; it is undone in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

        mSystemSettingPresenter.language(getActivity());
        isopenboot = PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.ISOPENBOOT);
        if (PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.ISOPENBOOT) == 1) {

            // setChecked fires onCheckedChanged only if the listener is already set and the state
            // changes; either way isopenboot ends up equal to the stored value.
            cb_is_open_boot.setChecked(true);

        } else {

            cb_is_open_boot.setChecked(false);
        }
    }

    @Override
    protected void setonclick() {

        tv_system_setting_disconnect_click.setOnClickListener(this);
        rl_system_setting_language.setOnClickListener(this);
        tv_system_setting_test_call_click.setOnClickListener(this);
        tv_system_setting_save.setOnClickListener(this);
        // Both dialogs come from initObject. The language dialog reports a choice through sure(),
        // and the unbind dialog confirms through unBind().
        mLanguageDialog.setOnclickSure(this);
        mUnBindDialog.setOnCallUnBind(this);
        cb_is_open_boot.setOnCheckedChangeListener(this);

        rl_current_version.setOnLongClickListener(this);

    }

    @Override
    protected void initObject() {

        // Read before the language dialog is built, so the dialog opens on the current choice. It
        // can be empty if nothing was ever saved; languageSuccess then reloads it.
        language = PreferenceUtil.getStringValue(getActivity(), PreferenceSaveKey.LANGUAGE);

        mUnBindDialog = new UnBindDialog(getActivity());

        mLanguageDialog = new LanguageDialog(getActivity(), language);

        mSystemSettingPresenter = new SystemSettingPresenter(this);

        // The version string comes back through appVersionName.
        mSystemSettingPresenter.getAppVersionName(getActivity());


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_system_setting_test_call_click:

                // Fast repeated presses are ignored, so a double tap cannot start and then stop a
                // call at once.
                if (!TextViewUtils.isFastDoubleClick()) {

                    testCall();
                    // no reply within 2 s: close the dialog and toggle the test call again; a
                    // later press replaces an earlier press's timeout
                    mHandler.removeCallbacks(runnable);
                    // Example: the first press posts STARTCALL. If no RECEIVE arrives within 2000
                    // ms, this runnable closes the dialog and calls testCall again, which posts
                    // STOPCALL and sets startAndStop back to true.
                    runnable = new Runnable() {
                        @Override
                        public void run() {

                            // The inherited progress dialog is null only after onDestroy, so a
                            // timeout that fires after that does nothing.
                            if (mProgressBarDialog != null) {

                                mProgressBarDialog.dismiss();
                                testCall();

                            }
                        }
                    };
                    mHandler.postDelayed(runnable, 2000);

                }
                break;

            case R.id.rl_system_setting_language:
                mLanguageDialog.show();
                break;

            case R.id.tv_system_setting_disconnect_click:

                mUnBindDialog.show();
                break;

            case R.id.tv_system_setting_save:

                // The toast language follows the displayed label, which sure() updates before
                // saving, so it matches the choice being saved, not the one stored before.
                if (tv_system_setting_language_content.getText().toString().equals("中文")) {

                    ToastUtil.toast("保存成功");

                } else {
                    ToastUtil.toast("Save success");
                }

                PreferenceUtil.setStringValue(getActivity(), PreferenceSaveKey.LANGUAGE, language);
                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.ISOPENBOOT, isopenboot);
                // The model reads the language from preferences, so text is reloaded only after
                // the write above.
                mSystemSettingPresenter.language(getActivity());
                EventBus.getDefault().post(new MessageEvent(MessageType.LANGUAGE, ""));
                GlobalVariable.quick_click_add++;
                if (type==0){
                    EventBus.getDefault().post(new MessageEvent(MessageType.SEARCH, ""));
                    type++;
                }

                break;

        }
    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {

        stopCalling = languageBean.getStop_calling();
        callingTest = languageBean.getCalling_test();
        saveSuccess = languageBean.getSaveSuccess();

        tv_system_setting_disconnect.setText(languageBean.getUnlink());
        tv_system_setting_language.setText(languageBean.getLanguage());
        tv_system_setting_test_call.setText(languageBean.getCalling_test());
        tv_system_setting_save.setText(languageBean.getSave_settings());
        // The language is compared with "chinese"; any other value is shown as its raw name. If
        // the preference was empty when this screen was built, the default just stored is taken.
        if (language.equals("")) {
            language = PreferenceUtil.getStringValue(getActivity(), PreferenceSaveKey.LANGUAGE);
        }
        if (language.equals("chinese")) {
            tv_system_setting_language_content.setText("中文");
            tv_system_setting_disconnect_click.setText("解绑");
            tv_system_setting_test_call_click.setText("呼叫");
        } else {
            tv_system_setting_language_content.setText(language);
            tv_system_setting_disconnect_click.setText(languageBean.getUnlink());
            tv_system_setting_test_call_click.setText(callingTest);
        }


        tv_current_version.setText(languageBean.getCurrent_version());
    }


    @Override
    public void appVersionName(String versionName) {
        tv_current_version_content.setText(versionName);
    }

    @Override
    public void sure(String language) {
        this.language = language;
        if (language.equals("chinese")) {
            tv_system_setting_language_content.setText("中文");

        } else {
            tv_system_setting_language_content.setText(language);
        }
    }

    //回调解绑
    @Override
    public void unBind() {

        // Sets global flags for other parts of the app before event UNBIND is posted.
        GlobalVariable.isUnBind = 1;
        GlobalVariable.isClose++;

        // This is the same counter that Save increments.
        GlobalVariable.quick_click_add++;
        EventBus.getDefault().post(new MessageEvent(MessageType.UNBIND, ""));
        if (type==0){
            EventBus.getDefault().post(new MessageEvent(MessageType.SEARCH, ""));
            type++;
        }

    }

    /**
     * EventBus calls this on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {

            case MessageType.STARTCALLSTATE:
                // Event STARTCALLSTATE is handled only while a test call is marked as started; otherwise the
                // progress dialog stays open.
                if (StringUtil.isTestCallState.equals("1")) {
                    tv_system_setting_test_call_click.setText(stopCalling);
                    // After onDestroy this field is null and would throw; the same holds for STOPCALLSTATE
                    // and RECEIVE.
                    mProgressBarDialog.dismiss();
                }
                break;

            case MessageType.STOPCALLSTATE:

                Log.e("124567878454", "aaaaaaaaaaa");
                // Restores the call label in the current language; the progress dialog is
                // dismissed whatever the language.
                if (language.equals("chinese")) {

                    tv_system_setting_test_call_click.setText("呼叫");
                } else {
                    tv_system_setting_test_call_click.setText(callingTest);
                }
                mProgressBarDialog.dismiss();

                break;

            // Shows the content of a SEND event in the readout revealed by a long press on the
            // version row.
            case MessageType.SEND:
                tv_send.setText(messageEvent.getContent());

                break;
            case MessageType.RECEIVE:
                mProgressBarDialog.dismiss();
                tv_receive.setText(messageEvent.getContent());
                // A reply cancels the pending 2000 ms timeout, so the test call is not toggled
                // again.
                mHandler.removeCallbacks(runnable);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone; both dialogs are closed along with it.
        EventBus.getDefault().unregister(this);
        if (mUnBindDialog != null) {
            mUnBindDialog.dismiss();
        }
        if (mLanguageDialog != null) {
            mLanguageDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressBarDialog != null) {
            mProgressBarDialog.dismiss();
            // Nulling the field makes the timeout runnable's null check skip the dialog after this
            // point.
            mProgressBarDialog = null;
        }
    }

    /**
     * Each call shows the progress dialog and flips between start and stop. For example, with
     * startAndStop true it posts STARTCALL and sets isTestCallState to "1", which lets a later
     * STARTCALLSTATE event switch the label to stopCalling. It also sets CALLALARM.
     */
    private synchronized void testCall() {
        mProgressBarDialog.show();
        mProgressBarDialog.setCanceledOnTouchOutside(false);

        if (startAndStop) {
            startAndStop = false;
            EventBus.getDefault().post(new MessageEvent(MessageType.STARTCALL, ""));//开始
            StringUtil.isTestCallState = "1";
            StringUtil.CALLALARM = "4";
        } else {
            startAndStop = true;
            EventBus.getDefault().post(new MessageEvent(MessageType.STOPCALL, "")); //停止
            StringUtil.isTestCallState = "0";
            StringUtil.CALLALARM = "5";
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only records the choice; Save persists it.
        if (isChecked) {
            Log.e("aaaaaaaaaaaaaaaaa", "选中");
            isopenboot = 1;

        } else {
            Log.e("aaaaaaaaaaaaaaaaa", "非选中");
            isopenboot = 0;

        }

    }

    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()){

            case R.id.rl_current_version:

                if (!isShow){
                    ll_receive_value.setVisibility(View.VISIBLE);
                    isShow=true;
                }else {

                    ll_receive_value.setVisibility(View.GONE);
                    isShow=false;
                }
                break;
        }

        // Returning false reports the long click as not consumed.
        return false;
    }


}
