/*
 * Shows and saves the alarm warning settings: a list of phone models to pick from, a distance
 * SeekBar and an on/off checkbox. initObject builds the adapter, presenter and Handler that
 * setonclick and initData use, so it has to run before them. The presenter answers through the
 * IAlarmView callbacks. The model list, the localized strings and the stored distance fill the
 * screen, and the save result comes back as a Handler message. Only a successful save writes the
 * distance, the selected index and the on/off state to preferences, and an EventBus language event
 * reloads the strings.
 */
package com.caltefen.www.setting.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseFragment;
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
 * 预警设置
 * 
 */
public class WarningSettingFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IAlarmView, WarningSettingAdapter.OnItemClickLitener, CompoundButton.OnCheckedChangeListener, Handler.Callback {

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
    @BindView(R.id.cb_is_open_warning)
    CheckBox cb_is_open_warning;
    @BindView(R.id.tv_statu)
    TextView tv_statu;
    private AlarmPresenter mAlarmPresenter;
    private ArrayList<AlarmBean> modelsData;
    private WarningSettingAdapter mWarningSettingAdapter;
    private String preset;
    private String mi;
    /**
     * Last SeekBar value as text, sent to getPhoneInfo on save; onProgressChanged, zeroProgress
     * and haveProgress set it.
     */
    private String progress;
    private String meter;
    private String saveSuccess;
    private String the_warning_distance_cannot_be_greater_than_the_alarm;
    /**
     * Starts as a non-null string so the save button's failure toast has text before
     * languageSuccess replaces it.
     */
    private String login_failed_please_check_if_network_is_normal = "";
    /**
     * Index into modelsData of the selected entry. It is restored from preferences and set back to
     * the first entry when the loaded list is shorter.
     */
    private int position;
    /**
     * 1 when the checkbox is ticked, 0 otherwise. Only handleMessage case 1 writes it to
     * preferences, so toggling the box alone changes nothing stored.
     */
    private int warningisopen;
    /**
     * Created in initObject with this fragment as its callback. The presenter's save results are
     * posted to it and handled in handleMessage on the looper of the thread that created it.
     */
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warning_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initObject() {
        // Paired with the unregister in onDestroyView; without it, result never receives LANGUAGE
        // events.
        EventBus.getDefault().register(this);
        modelsData=new ArrayList<>();
        setStaggeredGridLayoutManager(rv_warning_setting_models);
        mWarningSettingAdapter=new WarningSettingAdapter(getActivity(),modelsData);
        rv_warning_setting_models.setAdapter(mWarningSettingAdapter);
        mAlarmPresenter=new AlarmPresenter(this);
        handler=new Handler(this);
    }

    @Override
    protected void setonclick() {
        tv_warning_setting_save.setOnClickListener(this);
        sb_warning_setting.setOnSeekBarChangeListener(this);
        mWarningSettingAdapter.setOnItemClickListener(this);
        cb_is_open_warning.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        mAlarmPresenter.getAllPhone(getActivity(),1);
        mAlarmPresenter.language(getActivity());
        mAlarmPresenter.showProgress(getActivity(),1);
        // The restored index can be past the end of the list that getAllPhone returns;
        // getAllPhoneSuccess sets it back to 0 in that case.
        position=PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.WARNINGPOSITION);
        warningisopen=PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.WARNINGISOPEN);
        // A stored 0 leaves the box unticked and any other stored value ticks it.
        if (warningisopen==0){
            cb_is_open_warning.setChecked(false);
        }else {
            cb_is_open_warning.setChecked(true);
        }
    }

    @Override
    public void onNotNetwork() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_warning_setting_save:
                // An empty list has no model id to send, so the network failure text is shown
                // instead. Otherwise the selected index picks the model: position 2 sends
                // modelsData.get(2).getId() together with the current SeekBar value.
                if (modelsData.size()>0){
                    mAlarmPresenter.getPhoneInfo(getActivity(),progress,modelsData.get(position).getId(),position,sb_warning_setting.getProgress(),2);
                }else {
                    ToastUtil.toast(getActivity().getApplicationContext(), login_failed_please_check_if_network_is_normal, Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Clamps the minimum to 1: a drag to 0 stores and shows 1.
        if (seekBar.getProgress()==0){
            // SeekBar.setProgress calls this listener again with 1, so the nested call updates the
            // labels and the lines below then repeat that with the same value.
            seekBar.setProgress(1);
        }
        tv_warning_end_number.setText(seekBar.getProgress()+"");
        this.progress=String.valueOf(seekBar.getProgress());
        tv_preset.setText(preset+" ≈ "+seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void getAllPhoneSuccess(ArrayList<AlarmBean> models) {
        // modelsData now points at the presenter's list instead of the one given to the adapter
        // constructor, so the adapter gets the new list through notifyDataSetChangeds.
        this.modelsData=models;
        // For example, a stored index of 4 with 3 models becomes 0.
        if (position>=modelsData.size()){
            position=0;
        }
        mWarningSettingAdapter.notifyDataSetChangeds(modelsData);
    }

    @Override
    public void getAllPhoneFail() {

    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {
      tv_warning_setting_select_models.setText(languageBean.getSelect_warning_strength());
        tv_statu.setText(languageBean.getLevel_1_as_the_maximum_search_completed());
      tv_select_distance.setText(languageBean.getSelect_distance());
      preset=languageBean.getPreset();
      mi=languageBean.getMeter();
      // Sets default labels, a range of 1 to 6 and a preset of about 3, until haveProgress or
      // onProgressChanged replaces them.
      tv_preset.setText(languageBean.getPreset()+" ≈ "+"3");
      tv_warning_start_number.setText("1");
      tv_warning_end_number.setText("6");
      meter=languageBean.getMeter();
      tv_warning_setting_save.setText(languageBean.getSave_settings());
      saveSuccess=languageBean.getSaveSuccess();
      the_warning_distance_cannot_be_greater_than_the_alarm=languageBean.getThe_warning_distance_cannot_be_greater_than_the_alarm();
      login_failed_please_check_if_network_is_normal=languageBean.getLogin_failed_please_check_if_network_is_normal();
    }

    @Override
    public void zeroProgress() {
        // With no stored distance, the value falls back to 1, the same minimum that
        // onProgressChanged enforces.
        sb_warning_setting.setProgress(1);
        progress="1";
    }

    @Override
    public void haveProgress(int progress) {
        sb_warning_setting.setProgress(progress);
        // The end label reads the value back from the SeekBar, which clamps it to its range, while
        // progress and tv_preset use the argument as given.
        tv_warning_end_number.setText(sb_warning_setting.getProgress()+"");
        this.progress=String.valueOf(progress);
        tv_preset.setText(preset+" ≈ "+progress);
    }

    @Override
    public void getPhoneInfoSuccess(int type) {

    }

    @Override
    public void openWarningSuccess() {
        // A successful save posts message 1, which persists the settings in handleMessage.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void openWarningFail() {
        // A rejected save posts message 2, which shows the text saying the warning distance cannot
        // exceed the alarm distance.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void getPhoneInfoFail() {

    }
    @Override
    public void onItemClick(int position) {
        // Marks only the tapped index as selected (1) and all others as 0, refreshing the adapter
        // on each pass; tapping 1 in a list of 3 gives 0, 1, 0.
        for (int i = 0; i <modelsData.size() ; i++) {
            if (position==i){
                modelsData.get(i).setIs_selected(1);
            }else {
                modelsData.get(i).setIs_selected(0);
            }
            mWarningSettingAdapter.notifyDataSetChangeds(modelsData);
        }
        // Kept so that the save button sends this model and handleMessage persists this index.
        this.position=position;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent messageEvent){
        switch (messageEvent.getMessage()){
            // The event code LANGUAGE triggers a reload of all localized strings, for example after
            // the app language changes.
            case MessageType.LANGUAGE:
                mAlarmPresenter.language(getActivity());
                break;
            default:

                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so the bus keeps no reference to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only updates the field; the value reaches preferences after the next successful save.
        if (isChecked){
            warningisopen=1;
        }else {
            warningisopen=0;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Case 1 writes the SeekBar value, the selected index and the on/off flag, so these three
        // change in preferences only after the presenter confirms the save.
        switch (msg.what){
            case 0:
                ToastUtil.toast(getActivity().getApplicationContext(), login_failed_please_check_if_network_is_normal, Toast.LENGTH_SHORT);
                break;
            case 1:
            PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.WARNINGDISTANCE,sb_warning_setting.getProgress());
                // 保存选中的预警信息手机
                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.WARNINGPOSITION,position);
                // 保存是否选中预警
                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.WARNINGISOPEN,warningisopen);
                ToastUtil.toast(getActivity(),saveSuccess,Toast.LENGTH_SHORT);
                break;
            case 2:
                ToastUtil.toast(getActivity(),the_warning_distance_cannot_be_greater_than_the_alarm,Toast.LENGTH_SHORT);
                break;
            default:

                break;

        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
