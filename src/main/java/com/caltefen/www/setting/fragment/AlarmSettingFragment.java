/*
 * Alarm setting screen. It asks the presenter for the alarm entries, the translated labels and the
 * stored distance, then shows the entries in a selectable grid and the distance on a seek bar. On
 * save it sends the chosen entry's id and the bar value back through the presenter. Replies arrive
 * through the IAlarmView callbacks, and a successful save or a missing network goes through a
 * Handler so that preferences and toasts are handled in handleMessage. The fields modelsData,
 * position and progress carry the selection and the distance between these callbacks. While the
 * view exists, touch events from the hosting SettingActivity are fed to a gesture detector.
 */
package com.caltefen.www.setting.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseFragment;
import com.caltefen.www.setting.SettingActivity;
import com.caltefen.www.setting.adapter.WarningSettingAdapter;
import com.caltefen.www.setting.fragment.alarmSetting.mode.dao.AlarmBean;
import com.caltefen.www.setting.fragment.alarmSetting.presenter.AlarmPresenter;
import com.caltefen.www.setting.fragment.alarmSetting.view.IAlarmView;
import com.caltefen.www.utils.toast.ToastUtil;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报警设置
 */

public class AlarmSettingFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IAlarmView, WarningSettingAdapter.OnItemClickLitener, Handler.Callback {

    @BindView(R.id.tv_warning_setting_select_models)
    TextView tv_warning_setting_select_models;
    @BindView(R.id.tv_level_1_as_the_maximum_search_completed)
    TextView tv_level_1_as_the_maximum_search_completed;
    @BindView(R.id.tv_select_distance)
    TextView tv_select_distance;
    @BindView(R.id.tv_preset)
    TextView tv_preset;
    @BindView(R.id.tv_warning_start_number)
    TextView tv_warning_start_number;
    @BindView(R.id.tv_warning_end_number)
    TextView tv_warning_end_number;
    @BindView(R.id.tv_warning_setting_save)
    TextView tv_warning_setting_save;
    @BindView(R.id.sb_warning_setting)
    SeekBar sb_warning_setting;
    @BindView(R.id.rv_warning_setting_models)
    RecyclerView rv_warning_setting_models;
    @BindView(R.id.tv_statu)
    TextView tv_statu;
    @BindView(R.id.cb_is_open_warning)
    CheckBox cb_is_open_warning;

    private WarningSettingAdapter mWarningSettingAdapter;

    /**
     * Starts as the empty list given to the adapter; getAllPhoneSuccess replaces it with the
     * loaded list.
     */
    private ArrayList<AlarmBean> modelsData;

    private String meter;

    /**
     * The seek bar value as text, sent on save. It stays null until the bar, zeroProgress or
     * haveProgress sets it.
     */
    private String progress;

    /**
     * Index into modelsData of the selected entry. It is used on save and stored under
     * ALARMPOSITION.
     */
    private int position;

    private AlarmPresenter mAlarmPresenter;

    /**
     * Translated label shown before the distance value in tv_preset.
     */
    private String preset;

    private String mi;

    private Handler handler;

    private String saveSuccess;

    private GestureDetector mGestureDetector;

    private SettingActivity.MyOnTouchListener myOnTouchListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_setting;
    }

    /**
     * Translated network error text. languageSuccess fills it in, and it is shown when saving is
     * not possible or the network is missing.
     */
    private String login_failed_please_check_if_network_is_normal = "";


    /**
     * init ui
     */
    @Override
    protected void initView() {
        // The open-warning checkbox is bound but hidden, so it still keeps its space in the
        // layout.
        cb_is_open_warning.setVisibility(View.INVISIBLE);
        mGestureDetector = new GestureDetector(getActivity(), mGestureListener);
        mGestureDetector.setIsLongpressEnabled(true);
        mGestureDetector.setOnDoubleTapListener(mGestureListener);
        // Touches come from the host activity rather than from this view, and the cast below
        // requires the host to be a SettingActivity.
        myOnTouchListener = new SettingActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                // The detector's result is returned to the activity's touch dispatch.
                return mGestureDetector.onTouchEvent(ev);
            }
        };
        ((SettingActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
    }

    /**
     * init value and inject presenter
     */
    @Override
    protected void initObject() {
        // Registering here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        modelsData = new ArrayList<>();
        setStaggeredGridLayoutManager(rv_warning_setting_models);
        // The adapter shares modelsData, so the selection flags set in onItemClick show up after a
        // notify.
        mWarningSettingAdapter = new WarningSettingAdapter(getActivity(), modelsData);
        rv_warning_setting_models.setAdapter(mWarningSettingAdapter);
        mAlarmPresenter = new AlarmPresenter(this);
        // A Handler built with a Callback on the thread running initObject delivers its messages
        // to handleMessage below.
        handler = new Handler(this);
    }

    /**
     * set click listener
     */
    @Override
    protected void setonclick() {
        tv_warning_setting_save.setOnClickListener(this);
        sb_warning_setting.setOnSeekBarChangeListener(this);
        mWarningSettingAdapter.setOnItemClickListener(this);
    }

    /**
     * load initial data
     */
    @Override
    protected void initData() {
        // These calls rely on mAlarmPresenter having been created in initObject, and their results
        // come back through the IAlarmView callbacks.
        mAlarmPresenter.getAllPhone(getActivity(), 0);
        mAlarmPresenter.language(getActivity());
        mAlarmPresenter.showProgress(getActivity(), 0);
        // The stored index; getAllPhoneSuccess sets it back to the first row when the loaded list is
        // shorter.
        position = PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.ALARMPOSITION);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_warning_setting_save:
                // Saving needs at least one entry. position indexes the selected entry and
                // defaults to the stored index.
                if (modelsData.size() > 0) {
                    mAlarmPresenter.getPhoneInfo(getActivity(), progress, modelsData.get(position).getId(), 0, 0, 1);
                } else {
                    ToastUtil.toast(getActivity(), login_failed_please_check_if_network_is_normal, Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Zero is not allowed: a bar moved to 0 is pushed back to 1, so the saved value is at
        // least 1.
        if (seekBar.getProgress() == 0) {
            seekBar.setProgress(1);
        }
        // The end label and tv_preset follow the current value. For example, progress 4 shows "4"
        // and the preset label followed by " ≈ 4".
        tv_warning_end_number.setText(seekBar.getProgress() + "");
        this.progress = String.valueOf(seekBar.getProgress());
        tv_preset.setText(preset + " ≈ " + seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void getAllPhoneSuccess(ArrayList<AlarmBean> data) {
        this.modelsData = data;
        // For example, a stored index of 5 with 3 loaded entries becomes 0, while a stored index
        // of 2 stays 2.
        if (position >= modelsData.size()) {
            position = 0;
        }
        // Hands the new list to the adapter so it stops showing the old one.
        mWarningSettingAdapter.notifyDataSetChangeds(modelsData);
    }

    @Override
    public void getAllPhoneFail() {

    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {
        tv_warning_setting_select_models.setText(languageBean.getSelect_alarm_strength());
        tv_statu.setText(languageBean.getLevel_1_as_the_maximum_search_completed());
        tv_select_distance.setText(languageBean.getSelect_distance());
        preset = languageBean.getPreset();
        mi = languageBean.getMeter();
        tv_preset.setText(languageBean.getPreset() + " ≈ " + progress);
        // The start and end labels are reset to 1 and 6, but the end label is overwritten with the
        // bar value whenever the bar changes.
        tv_warning_start_number.setText("1");
        tv_warning_end_number.setText("6");
        meter = languageBean.getMeter();
        tv_warning_setting_save.setText(languageBean.getSave_settings());
        saveSuccess = languageBean.getSaveSuccess();
        // Kept for the toasts in onClick and handleMessage.
        login_failed_please_check_if_network_is_normal = languageBean.getLogin_failed_please_check_if_network_is_normal();
    }

    @Override
    public void zeroProgress() {
        // Puts both the bar and progress at 1, the lowest value onProgressChanged allows.
        sb_warning_setting.setProgress(1);
        progress = "1";
    }

    @Override
    public void haveProgress(int distance) {
        // The bar and its end label are restored from the stored ALARMCONDITION, while progress
        // and the preset text use the distance passed in, so the two can differ.
        sb_warning_setting.setProgress((int) PreferenceUtil.getDouble(getActivity(), PreferenceSaveKey.ALARMCONDITION));
        tv_warning_end_number.setText(sb_warning_setting.getProgress() + "");
        progress = String.valueOf(distance);
        tv_preset.setText(preset + " ≈ " + distance);
    }

    @Override
    public void getPhoneInfoSuccess(int type) {
        if (type == 1) {
            // Only type 1 (the alarm setting) counts as a successful save, and it is passed to the handler so the
            // preferences are written on the main thread.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void openWarningSuccess() {

    }

    @Override
    public void openWarningFail() {

    }

    @Override
    public void getPhoneInfoFail() {

    }

    @Override
    public void onNotNetwork() {
        // Goes through the handler so the toast is shown from handleMessage.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onItemClick(int position) {
        // Exactly one entry, the tapped one, gets flag 1 and all others are cleared. For example,
        // tapping row 2 of 4 gives 0,0,1,0.
        for (int i = 0; i < modelsData.size(); i++) {
            if (position == i) {
                modelsData.get(i).setIs_selected(1);
            } else {
                modelsData.get(i).setIs_selected(0);
            }
            mWarningSettingAdapter.notifyDataSetChangeds(modelsData);
        }
        // Remembered for the next save and written to preferences after that save succeeds.
        this.position = position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            // Event LANGUAGE reloads the translated texts so the screen follows a language change.
            case MessageType.LANGUAGE:
                mAlarmPresenter.language(getActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from both the event bus and the activity's touch hook so that neither calls
        // into this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        ((SettingActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
    }

    /**
     * Only a confirmed single tap is reported as handled; every other gesture returns false or
     * does nothing.
     */
    public class SVCGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
        public SVCGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            return true;
        }


        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1,
                               MotionEvent e2,
                               float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1,
                                MotionEvent e2,
                                float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }


    /**
     * Created when the field is initialized, before initView passes it to the GestureDetector.
     */
    private SVCGestureListener mGestureListener = new SVCGestureListener();

    private int init = 0;


    @Override
    public boolean handleMessage(Message msg) {
        // What 0 is the no-network path, and what 1 is the successful save.
        switch (msg.what) {
            case 0:
                ToastUtil.toast(getActivity(), login_failed_please_check_if_network_is_normal, Toast.LENGTH_SHORT);
                break;
            case 1:
                // The bar value is stored as the distance, and the selected index as the position
                // that initData reads back next time.
                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.ALARMDISTANCE, sb_warning_setting.getProgress());
                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.ALARMPOSITION, position);
                ToastUtil.toast(getActivity(), saveSuccess, Toast.LENGTH_SHORT);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }
}
