/*
 * Screen that binds this device to a store, floor and display booth, then opens the home screen.
 * At start the presenter is asked for localized text, location and the store list. The choices
 * cascade: picking a store requests its floors, and picking a floor requests its booths. Each pick
 * clears the ids below it, and an empty string means "not chosen". The confirm button becomes
 * clickable only when the device name and all three ids are set. Confirming sends nine values to
 * the presenter, and on success the first-login flag is stored before moving to the home screen.
 */
package com.caltefen.www.registeredLogin.setting;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.home.HomeActivity;
import com.caltefen.www.registeredLogin.setting.adapter.PopuAdapter;
import com.caltefen.www.registeredLogin.setting.mode.dao.SettingInfoBean;
import com.caltefen.www.registeredLogin.setting.presenter.SettingInfoPresenter;
import com.caltefen.www.registeredLogin.setting.view.UserSettingInfoView;
import com.caltefen.www.utils.toast.ToastUtil;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.ArrayList;

public class SettingInfoActivity extends BaseActivity implements LayoutProvider, View.OnClickListener, UserSettingInfoView, TextWatcher {
    @BindView(R.id.iv_setting_info_left)
    ImageView iv_setting_info_left;
    @BindView(R.id.tv_setting_info_setting)
    TextView tv_setting_info_setting;
    @BindView(R.id.tv_setting_info_location)
    TextView tv_setting_info_location;
    @BindView(R.id.et_setting_info_store_name)
    EditText et_setting_info_store_name;
    @BindView(R.id.rl_setting_selected_shop)
    RelativeLayout rl_setting_selected_shop;
    @BindView(R.id.tv_setting_selected_shop)
    TextView tv_setting_selected_shop;
    @BindView(R.id.iv_setting_selected_shop)
    ImageView iv_setting_selected_shop;
    @BindView(R.id.rl_setting_selected_floor)
    RelativeLayout rl_setting_selected_floor;
    @BindView(R.id.tv_setting_selected_floor)
    TextView tv_setting_selected_floor;
    @BindView(R.id.iv_setting_selected_floor)
    ImageView iv_setting_selected_floor;
    @BindView(R.id.rl_setting_selected_showcase)
    RelativeLayout rl_setting_selected_showcase;
    @BindView(R.id.tv_setting_selected_showcase)
    TextView tv_setting_selected_showcase;
    @BindView(R.id.iv_setting_selected_showcase)
    ImageView iv_setting_selected_showcase;
    @BindView(R.id.tv_setting_info_device_name)
    TextView tv_setting_info_device_name;
    @BindView(R.id.tv_setting_info_determine)
    TextView tv_setting_info_determine;
    private SettingInfoPresenter mSettingInfoPresenter;

    /**
     * Replaced wholesale by storeList. It starts empty, so the store popup shows no rows until the
     * presenter answers.
     */
    ArrayList<SettingInfoBean> storeNamelist = new ArrayList<>();
    /**
     * Empty string means no store chosen. onClick and isShowLoginBt compare against "" rather than
     * null, so these ids must never be set to null.
     */
    private  String store_id = "";
    private  String floor_id = "";
    private  String desk_id = "";


    /**
     * Refilled by floorList after each store pick, or emptied by floorListError.
     */
    ArrayList<SettingInfoBean> floorNamelist = new ArrayList<>();

    ArrayList<SettingInfoBean> deskNamelist = new ArrayList<>();

    /**
     * Reused on every confirm: onClick overwrites slots 0 to 8 each time before passing the array
     * to the presenter.
     */
    private String[] infos = new String[10];

    /**
     * Filled from the location callback and sent as slot 6. It stays "" if the location never
     * arrives.
     */
    private String longLat = "";

    /**
     * Built-in prompt texts used until languageSuccess replaces them. They serve as toast messages
     * and as the labels restored when a higher-level choice resets a lower one.
     */
    private String chooseAStore = "请选择门店";
    private String select_the_floor = "请选择楼层";
    private String selectFloor = "选择楼层";
    private String chooseTheDisplayBooth = "选择展示台";

    @Override
    protected void initObject() {
        mSettingInfoPresenter = new SettingInfoPresenter(this);
    }

    @Override
    protected void setOnclick() {
        iv_setting_info_left.setOnClickListener(this);
        rl_setting_selected_shop.setOnClickListener(this);
        rl_setting_selected_floor.setOnClickListener(this);
        rl_setting_selected_showcase.setOnClickListener(this);
        tv_setting_info_determine.setOnClickListener(this);
        et_setting_info_store_name.addTextChangedListener(this);
    }

    /**
     * All ids are still "" here, so isShowLoginBt leaves the confirm button disabled and styled as
     * inactive.
     */
    @Override
    protected void invocationMethod() {
        tv_setting_info_device_name.setText(Build.MODEL);
        mSettingInfoPresenter.language(this);
        mSettingInfoPresenter.latitudeLongitude(this);
        mSettingInfoPresenter.getStoreList(this);
        isShowLoginBt();
    }


    @Override
    public int thisLayoutId() {
        return R.layout.activity_setting_info;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_info_left:
                finish();
                break;
            case R.id.rl_setting_selected_shop:
                hideSoftInput();
                // The arrow flips up and the row gets its open-state frame while the popup shows.
                // The popup's dismiss listener undoes both.
                showPopupWindow(1, tv_setting_selected_shop, storeNamelist, iv_setting_selected_shop, rl_setting_selected_shop);
                iv_setting_selected_shop.setImageResource(R.mipmap.img_setting_up);
                rl_setting_selected_shop.setBackgroundResource(R.drawable.login_et_top_shape_frame);
                break;
            case R.id.rl_setting_selected_floor:
                // Floors only exist for a chosen store, so the popup is refused with a toast until
                // store_id is set.
                if (store_id.equals("")) {
                    ToastUtil.toast(getApplicationContext(), chooseAStore, Toast.LENGTH_SHORT);
                    return;
                }
                hideSoftInput();
                showPopupWindow(2, tv_setting_selected_floor, floorNamelist, iv_setting_selected_floor, rl_setting_selected_floor);
                iv_setting_selected_floor.setImageResource(R.mipmap.img_setting_up);
                rl_setting_selected_floor.setBackgroundResource(R.drawable.login_et_top_shape_frame);
                break;
            case R.id.rl_setting_selected_showcase:
                if (store_id.equals("")) {
                    ToastUtil.toast(getApplicationContext(), chooseAStore, Toast.LENGTH_SHORT);
                    return;
                }
                // Booths need both a store and a floor, and the store check runs first. With no
                // store chosen, the user sees the store prompt rather than the floor prompt.
                if (floor_id.equals("")) {
                    ToastUtil.toast(getApplicationContext(), select_the_floor, Toast.LENGTH_SHORT);
                    return;
                }
                hideSoftInput();
                showPopupWindow(3, tv_setting_selected_showcase, deskNamelist, iv_setting_selected_showcase, rl_setting_selected_showcase);
                iv_setting_selected_showcase.setImageResource(R.mipmap.img_setting_up);
                rl_setting_selected_showcase.setBackgroundResource(R.drawable.login_et_top_shape_frame);
                break;
            case R.id.tv_setting_info_determine:
                // The progress dialog is dismissed by setUserDeviceInfo or setUserDeviceInfoError,
                // so one of those must follow every submit.
                mProgressBarDialog.show();
                // Slot order is user id, device id, device name, store, floor, desk, coordinates,
                // address text, typed store name.
                infos[0] = PreferenceUtil.getStringValue(this, PreferenceSaveKey.USERID);
                infos[1] = PreferenceUtil.getStringValue(this, PreferenceSaveKey.DEVICE_ID);
                infos[2] = tv_setting_info_device_name.getText().toString();
                infos[3] = store_id;
                infos[4] = floor_id;
                infos[5] = desk_id;
                infos[6] = longLat;
                infos[7] = tv_setting_info_location.getText().toString();
                infos[8] = et_setting_info_store_name.getText().toString();
                mSettingInfoPresenter.setUserDeviceInfo(this, infos);
                break;
        }
    }

    @Override
    public void LatitudeLongitude(SettingInfoBean longLatList) {
        tv_setting_info_location.setText(longLatList.getAddress());
        longLat = longLatList.getLong_lat();
    }

    @Override
    public void showLatitudeLongitudeError() {

    }

    @Override
    public void storeList(ArrayList<SettingInfoBean> storeList) {
        // Taking this list also dismisses the progress dialog.
        storeNamelist = storeList;
        mProgressBarDialog.dismiss();
    }

    @Override
    public void storeListError() {
    }

    @Override
    public void floorList(ArrayList<SettingInfoBean> floorList) {
        floorNamelist = floorList;
    }

    @Override
    public void floorListError() {
        // Leaves the floor popup empty rather than showing floors from an earlier store.
        floorNamelist.clear();
    }

    @Override
    public void deskList(ArrayList<SettingInfoBean> list) {
        deskNamelist = list;
    }

    @Override
    public void deskListError() {
        deskNamelist.clear();
    }

    @Override
    public void setUserDeviceInfo(SettingInfoBean info) {
        mProgressBarDialog.dismiss();
        // Stores "1" under the first-login key before leaving for HomeActivity through the base
        // class helper.
        PreferenceUtil.setStringValue(this, PreferenceSaveKey.ISFIRSTLOGIN, "1");
        startActivityfinish(new Intent(this, HomeActivity.class));
    }

    @Override
    public void setUserDeviceInfoError() {
        mProgressBarDialog.dismiss();
    }

    @Override
    public void languageSuccess(LanguageBean languageBean) {
        tv_setting_info_setting.setText(languageBean.getSetting());
        et_setting_info_store_name.setHint(languageBean.getPlease_enter_the_store_name());
        tv_setting_selected_shop.setText(languageBean.getChoose_a_store());
        tv_setting_selected_floor.setText(languageBean.getSelect_floor());
        tv_setting_selected_showcase.setText(languageBean.getChoose_the_display_booth());
        tv_setting_info_determine.setText(languageBean.getCheck());
        // These four prompts are kept in fields, not just shown, because later toasts and label
        // resets read them.
        chooseAStore = languageBean.getPlease_choose_a_store();
        select_the_floor = languageBean.getPlease_select_the_floor();
        selectFloor = languageBean.getSelect_floor();
        chooseTheDisplayBooth = languageBean.getChoose_the_display_booth();
    }

    // type: 1 = store, 2 = floor, 3 = display booth
    private void showPopupWindow(int type, final TextView showContent, final ArrayList<SettingInfoBean> items, final ImageView imageView, final RelativeLayout showView) {
        // Builds a vertical list of items inside a drop-down anchored under the tapped row.
        View popupView = LayoutInflater.from(SettingInfoActivity.this).inflate(R.layout.popupwindow, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.select);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        PopuAdapter adapter = new PopuAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // The width matches the tapped row and the height is fixed at 550 pixels.
        PopupWindow popupWindow = new PopupWindow(showView.getWidth(), 550);
        adapter.setOnItemClickListener(new PopuAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Example: picking a store sets store_id, requests its floors, clears floor_id and
                // desk_id, and resets both lower labels. The floor and booth must then be picked
                // again before confirm enables.
                switch (type) {
                    case 1:
                        tv_setting_selected_floor.setText(selectFloor);
                        tv_setting_selected_showcase.setText(chooseTheDisplayBooth);
                        store_id = items.get(position).getStore_id();
                        mSettingInfoPresenter.getFloorList(SettingInfoActivity.this, store_id);
                        floor_id = "";
                        desk_id = "";
                        break;
                    case 2:
                        tv_setting_selected_showcase.setText(chooseTheDisplayBooth);
                        // A new floor invalidates the booth, so desk_id is cleared before booths
                        // for this store and floor are requested.
                        floor_id = items.get(position).getFloor_id();
                        desk_id = "";
                        mSettingInfoPresenter.getDeskList(SettingInfoActivity.this, store_id, floor_id);
                        break;
                    case 3:
                        desk_id = items.get(position).getDesk_id();
                        break;
                }
                // All three types read getStore_name for the label, so floor and booth entries
                // show whatever their store_name field holds.
                showContent.setText(items.get(position).getStore_name());
                // Re-checked after every pick because the ids above may have just been set or
                // cleared.
                isShowLoginBt();
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popupView);
        // Focusable plus a background drawable lets the popup close on outside touches or back.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.showAsDropDown(showView);
        // Registered after showing, but it still runs on every dismissal, including the one after
        // an item pick, restoring the closed arrow and frame.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imageView.setImageResource(R.mipmap.img_setting_down);
                showView.setBackgroundResource(R.drawable.login_et_shape_frame);
            }
        });
    }


    private void hideSoftInput() {
        hideSoftInput(this, et_setting_info_store_name);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit of the store name field re-runs the button check, though the typed name is not
        // part of the condition.
        isShowLoginBt();
    }

    /**
     * Example: device name "X", store "s1", floor "f2", desk "" leaves the button disabled.
     * Choosing a booth makes all four non-empty and enables it.
     */
    private void isShowLoginBt() {
        if (!tv_setting_info_device_name.getText().toString().equals("") && !store_id.equals("") && !floor_id.equals("") && !desk_id.equals("")) {
            tv_setting_info_determine.setClickable(true);
            tv_setting_info_determine.setBackgroundResource(R.drawable.login_tv_bg);
        } else {
            tv_setting_info_determine.setClickable(false);
            tv_setting_info_determine.setBackgroundResource(R.drawable.login_tv_shape_frame);
        }
    }
}
