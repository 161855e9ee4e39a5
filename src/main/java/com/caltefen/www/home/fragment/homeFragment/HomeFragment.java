/*
 * Bluetooth home screen with three parts: a search button with a spinning icon, the devices found
 * by the current scan, and a "my equipment" list of saved devices kept in the "device" file. A
 * search clears the results, posts SEARCHBLUETOOTHTYPE and spins the icon; setData delivers the
 * results and cancelObjectAnimator ends the search. A pick goes through onClickConnected, which
 * posts a connect request and records the device as connecting. EventBus messages handled in
 * result then mark the device connected, timed out or unbound, and addMyEquipment redraws the
 * saved rows from each entry's onConnection code.
 */
package com.caltefen.www.home.fragment.homeFragment;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseFragment;
import com.caltefen.www.base.interfaces.EventBusProvider;
import com.caltefen.www.home.dialog.HintDialog;
import com.caltefen.www.home.fragment.homeFragment.adaper.SearchBlueToothAdapter;
import com.caltefen.www.home.fragment.homeFragment.presenter.HomeFragmentPresenter;
import com.caltefen.www.home.fragment.homeFragment.view.IHomeFragmentView;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.FileUtil;
import com.caltefen.www.utils.GlobalVariable;
import com.caltefen.www.utils.ScreenUtil;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener, IHomeFragmentView, SearchBlueToothAdapter.OnItemClickLitener, EventBusProvider {
    @BindView(R.id.iv_home_add_bluetooth)
    ImageView iv_home_add_bluetooth;
    @BindView(R.id.tv_home_click_search)
    TextView tv_home_click_search;
    @BindView(R.id.rl_home_search)
    RelativeLayout rl_home_search;
    @BindView(R.id.rv_home_search_blue_tooth)
    RecyclerView rv_home_search_blue_tooth;
    @BindView(R.id.tv_home_my_equipment)
    TextView tv_home_my_equipment;
    @BindView(R.id.tv_home_connectable_device)
    TextView tv_home_connectable_device;
    @BindView(R.id.ll_home_my_equipment_content)
    LinearLayout ll_home_my_equipment_content;
    @BindView(R.id.home_view)
    View home_view;
    private HomeFragmentPresenter mHomeFragmentPresenter;

    private String clickSearch = "";
    private String searching = "";
    private ArrayList<SearchBlueToothBean> mDeviceList;
    private SearchBlueToothAdapter mSearchBlueToothAdapter;
    private HintDialog mHintDialog;
    /**
     * True once scan results have arrived or a search has ended. connectedState clears it, and
     * while it is false a pick shows the search-under-way hint instead of connecting.
     */
    private boolean isShowHint;
    private String bluetoothMacAddress = "";
    private String bluetoothName = "";
    private String please_remove_the_currently_connected_device = "";
    private String ok = "";
    private String the_device_is_currently_connected = "";
    private String showHint = "";
    private String search_operation_is_currently_under_way = "";
    private String current_bluetooth_no_signal = "";
    /**
     * The saved devices. initData replaces this list with the contents of the "device" file, and
     * each later state change writes it back to that file.
     */
    private ArrayList<SearchBlueToothBean> mSaveDeviceList = new ArrayList<>();
    private String[] dotText = {" . ", " . . ", " . . ."};
    private String unconnected = "";
    private String connecting = "";
    private String connected = "";
    private String burglar_alarm = "";
    private String currently_connecting_please_wait = "";
    /**
     * 0 makes a language load show the searching text. Message LANGUAGE sets it to 1 so the
     * click-search text is shown instead.
     */
    private int showText = 0;
    /**
     * Stays 1 until the first setData call, which shows the searching text once and raises it to
     * 2.
     */
    private int addtype = 1;
    /**
     * Index of the last picked device; the BLUETOOTHCONNECTED case stores it as NAMEPOSITION.
     */
    private int position;
    /**
     * Scratch flag for onClickConnected: 1 if the picked MAC appears among the current search
     * results.
     */
    int state = 0;
    /**
     * addMyEquipment sets this to 1 while a saved entry is connecting, and that blocks new picks.
     * A connected or unconnected entry, or a TIMEOUT message, sets it back to 0.
     */
    private int contentState = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

        // Paired with the unregister in onDestroyView, so result only receives events while the
        // view exists.
        EventBus.getDefault().register(this);


        rv_home_search_blue_tooth.setFocusable(false);

    }

    @Override
    protected void initData() {
        // The adapter is created in initObject, so initObject must run before this method.
        setLinearLayoutManager(rv_home_search_blue_tooth, LinearLayoutManager.VERTICAL);
        rv_home_search_blue_tooth.setAdapter(mSearchBlueToothAdapter);

        mHomeFragmentPresenter = new HomeFragmentPresenter(this);
        mHomeFragmentPresenter.connectedState(getActivity());

        ArrayList<SearchBlueToothBean> data = FileUtil.readData(getActivity(), "device");
        if (data != null) {
            // The file is read a second time to fill mSaveDeviceList. If readData returns null,
            // the empty list created with the field is kept.
            mSaveDeviceList = FileUtil.readData(getActivity(), "device");
            for (int i = 0; i < mSaveDeviceList.size(); i++) {
                Log.e("aaaaaa", mSaveDeviceList.get(i).getOnConnection() + mSaveDeviceList.get(i).getBlueToothMac());
            }
            addMyEquipment(mSaveDeviceList);
        }

        position = PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.NAMEPOSITION);
        // When both preference flags are 1, the saved entry whose MAC matches the stored address
        // is shown as connected. Drawing state 2 also sets CONNECTED to 1.
        if (PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.ISRECONNECTSUCCESS) == 1 && PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.ISOPENBOOT) == 1) {
            for (int i = 0; i < mSaveDeviceList.size(); i++) {
                if (mSaveDeviceList.get(i).getBlueToothMac().equals(PreferenceUtil.getStringValue(getActivity(), PreferenceSaveKey.BLUETOOTHMACADDRESS))) {
                    mSaveDeviceList.get(i).setOnConnection(2);
                    addMyEquipment(mSaveDeviceList);
                }

            }
        }


        // This runs after the file read because languageSuccess writes mSaveDeviceList back to
        // "device". Run earlier, it would write an empty list.
        mHomeFragmentPresenter.language(getActivity());


    }

    @Override
    protected void setonclick() {
        rl_home_search.setOnClickListener(this);
    }

    @Override
    protected void initObject() {
        mDeviceList = new ArrayList<>();
        mSearchBlueToothAdapter = new SearchBlueToothAdapter(getActivity(), mDeviceList);
        mSearchBlueToothAdapter.setOnItemClickListener(this);

        mHintDialog = new HintDialog(getActivity());
    }


    /**
     * Receives the scan results. An empty list leaves the shown results unchanged. A non-empty
     * list becomes mDeviceList by reference, so later clear() and remove() calls in this class
     * change the caller's list as well.
     */
    public void setData(ArrayList<SearchBlueToothBean> list) {
        isShowHint = true;
        if (list.size() > 0) {
            mDeviceList = list;
            mSearchBlueToothAdapter.notifyDataSetChangeds(mDeviceList);
        }
        // Only the first call switches the label to the searching text; later calls leave it
        // alone.
        if (addtype == 1) {
            tv_home_click_search.setText(searching);
            addtype++;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home_search:
                mDeviceList.clear();
                mSearchBlueToothAdapter.notifyDataSetChangeds(mDeviceList);
                EventBus.getDefault().post(new MessageEvent(MessageType.SEARCHBLUETOOTHTYPE, "1"));
                mHomeFragmentPresenter.startObjectAnimator(getActivity(), iv_home_add_bluetooth);
                tv_home_click_search.setText(searching);
                // The button stays disabled during the search so the search can't be started
                // twice; cancelObjectAnimator enables it again.
                rl_home_search.setEnabled(false);
                break;
        }
    }

    /**
     * showText picks either the searching or the click-search label. While
     * GlobalVariable.quick_click_add is 2 or less, the searching text is shown anyway; for
     * example, a value of 0 with showText 1 still shows searching.
     */
    @Override
    public void languageSuccess(LanguageBean languageBean) {
        clickSearch = languageBean.getClick_search();//CLICK_SEARCH
        searching = languageBean.getSearching();//SEARCHING
        if (showText == 0) {
            tv_home_click_search.setText(searching);
        } else {
            tv_home_click_search.setText(clickSearch);
        }

        Log.e("qqqqqqqqqqqqqqqqqqq", GlobalVariable.quick_click_add + "");
        if (GlobalVariable.quick_click_add <= 2) {
            Log.e("qqqqqqqqqqqqqqqqqqq", "走了");
            tv_home_click_search.setText(searching);
        }
        please_remove_the_currently_connected_device = languageBean.getPlease_remove_the_currently_connected_device();//PLEASE REMOVE THE CURRENTLY CONNECTED DEVICE.
        the_device_is_currently_connected = languageBean.getThe_device_is_currently_connected();//THE DEVICE IS CURRENTLY CONNECTED
        ok = languageBean.getOk();//OK
        tv_home_connectable_device.setText(languageBean.getConnectable_device());//CONNECTABLE DEVICE
        search_operation_is_currently_under_way = languageBean.getSearch_operation_is_currently_under_way();//SEARCH OPERATION IS CURRENTLY UNDER WAY
        tv_home_my_equipment.setText(languageBean.getMy_equipment());//MY EQUIPMENT
        current_bluetooth_no_signal = languageBean.getCurrent_bluetooth_no_signal();//CURRENT BLUETOOTH NO SIGNAL
        unconnected = languageBean.getUnconnected();
        connecting = languageBean.getConnecting();
        connected = languageBean.getConnected();
        burglar_alarm = languageBean.getBurglar_alarm();
        currently_connecting_please_wait = languageBean.getCurrently_connecting_please_wait();
        // Every search result and every saved entry takes the burglar_alarm text as its name. The
        // saved file is then rewritten, so the stored names follow the current language.
        for (int i = 0; i < mDeviceList.size(); i++) {
            mDeviceList.get(i).setBlueToothName(burglar_alarm);
        }
        mSearchBlueToothAdapter.notifyDataSetChangeds(mDeviceList);

        Log.e("aaaaaaaaaaa",mSaveDeviceList.size()+"");
        for (int i = 0; i < mSaveDeviceList.size(); i++) {
            mSaveDeviceList.get(i).setBlueToothName(burglar_alarm);
        }
        addMyEquipment(mSaveDeviceList);
        FileUtil.saveData(getActivity(), mSaveDeviceList, "device");


    }

    /**
     * Starts a search as onClick does, but posts SEARCHTYPE. It also clears isShowHint, so a pick
     * made before any results arrive shows the search-under-way hint.
     */
    @Override
    public void connectedState() {
        isShowHint = false;
        showHint = search_operation_is_currently_under_way;


        EventBus.getDefault().post(new MessageEvent(MessageType.SEARCHTYPE, "1"));
        mHomeFragmentPresenter.startObjectAnimator(getActivity(), iv_home_add_bluetooth);
        tv_home_click_search.setText(searching);
        rl_home_search.setEnabled(false);

    }

    /**
     * position is assigned after onClickConnected returns, so it changes even when the pick was
     * refused.
     */
    @Override
    public void onItemClick(int position) {
        onClickConnected(mDeviceList, position, 0);
        GlobalVariable.isUnBind = 1;
        this.position = position;

    }

    /**
     * Checks run in order, and the first check that applies shows a hint dialog and returns. A
     * connection already in progress blocks the pick. So does a picked MAC that is missing from
     * the current search results.
     */
    private void onClickConnected(final ArrayList<SearchBlueToothBean> list, int position, int state1) {

        if (mDeviceList.size() < 0) {
            mHintDialog.show();
            showHint = current_bluetooth_no_signal;
            mHintDialog.setText(showHint, ok);
            return;
        }
        if (contentState == 1) {
            mHintDialog.show();
            showHint = currently_connecting_please_wait;
            mHintDialog.setText(showHint, ok);
            return;
        }
        state = 0;
        // The picked entry is always matched against mDeviceList, even when list is the saved
        // list. A saved device can therefore be reconnected only while the current scan still sees
        // it.
        for (int i = 0; i < mDeviceList.size(); i++) {
            if (list.get(position).getBlueToothMac().equals(mDeviceList.get(i).getBlueToothMac())) {
                state = 1;
            }
        }
        if (state == 0) {
            mHintDialog.show();
            showHint = current_bluetooth_no_signal;
            mHintDialog.setText(showHint, ok);
            return;
        }


        if (PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.CONNECTED) == 0 && isShowHint) {
            tv_home_my_equipment.setVisibility(View.VISIBLE);
            home_view.setVisibility(View.VISIBLE);
            // The "5" message carries the MAC and asks for the connection. addFileData then draws
            // the entry as connecting, which sets contentState to 1 and blocks further picks until
            // the outcome arrives.
            EventBus.getDefault().post(new MessageEvent("5", list.get(position).getBlueToothMac()));
            bluetoothMacAddress = list.get(position).getBlueToothMac();
            bluetoothName = list.get(position).getBlueToothName();
            addFileData();
        } else if (PreferenceUtil.getIntValue(getActivity(), PreferenceSaveKey.CONNECTED) == 1) {
            mHintDialog.show();
            showHint = please_remove_the_currently_connected_device;
            mHintDialog.setText(showHint, ok);
        } else {
            mHintDialog.show();
            showHint = search_operation_is_currently_under_way;
            mHintDialog.setText(showHint, ok);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent messageEvent) {


        switch (messageEvent.getMessage()) {
            // BLUETOOTHCONNECTED: a connection was made. The MAC and name are stored only if a device was picked
            // on this screen. The device is then marked connected, its position recorded, saved
            // entries flagged by MAC and persisted, and LIANJIE posted.
            case MessageType.BLUETOOTHCONNECTED:

                Log.e("bluetoothName", "///" + bluetoothMacAddress);
                if (!bluetoothMacAddress.equals("")) {
                    PreferenceUtil.setStringValue(getActivity(), PreferenceSaveKey.BLUETOOTHMACADDRESS, bluetoothMacAddress);
                    PreferenceUtil.setStringValue(getActivity(), PreferenceSaveKey.BLUETOOTHNAME, bluetoothName);
                }

                // With CONNECTED at 1, later picks get the remove-device hint instead of
                // connecting.
                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.CONNECTED, 1);
                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.BLUETOOTHSEARCHCOMPLETE, 1);

                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.NAMEPOSITION, position);
                EventBus.getDefault().post(new MessageEvent(MessageType.SHOWHINT, please_remove_the_currently_connected_device));
                showHint = please_remove_the_currently_connected_device;
                for (int i = 0; i < mSaveDeviceList.size(); i++) {

                    Log.e("bluetoothName", "///" + PreferenceUtil.getStringValue(getActivity(), PreferenceSaveKey.BLUETOOTHMACADDRESS) + "aaa" + mSaveDeviceList.get(i).getBlueToothMac());
                    // Entries are matched against the stored address, so the MAC saved last is the
                    // one marked connected even when no device was picked on this screen. Every
                    // other entry gets 0, which hides its status label.
                    if (PreferenceUtil.getStringValue(getActivity(), PreferenceSaveKey.BLUETOOTHMACADDRESS).equals(mSaveDeviceList.get(i).getBlueToothMac())) {
                        mSaveDeviceList.get(i).setOnConnection(2);

                    } else {
                        mSaveDeviceList.get(i).setOnConnection(0);
                    }
                }
                addMyEquipment(mSaveDeviceList);
                FileUtil.saveData(getActivity(), mSaveDeviceList, "device");
                EventBus.getDefault().post(new MessageEvent(MessageType.LIANJIE, ""));
                break;
            // LANGUAGE: reload the text, showing the click-search label.
            case MessageType.LANGUAGE:
                showText = 1;
                mHomeFragmentPresenter.language(getActivity());
                break;
            // Hides the equipment header and divider; onClickConnected shows them again when it
            // sends a connect request.
            case MessageType.FIRSTLOGINHAVEDATA:
                tv_home_my_equipment.setVisibility(View.GONE);
                home_view.setVisibility(View.GONE);
                break;
            // UNBINDSUCCESS: disconnected. All saved entries become unconnected, the stored MAC is cleared
            // and CONNECTED is reset to 0.
            case MessageType.UNBINDSUCCESS:
                for (int i = 0; i < mSaveDeviceList.size(); i++) {
                    mSaveDeviceList.get(i).setOnConnection(3);
                }
                addMyEquipment(mSaveDeviceList);
                FileUtil.saveData(getActivity(), mSaveDeviceList, "device");
                PreferenceUtil.setStringValue(getActivity(), PreferenceSaveKey.BLUETOOTHMACADDRESS, "");
                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.CONNECTED, 0);
                break;
            case MessageType.UNBIND:

                Log.e("clickSearchclickSearch", clickSearch);
                break;
            // Connects to the device whose MAC arrives as the message content. When several
            // entries match, the last one wins. When none matches, position keeps its earlier
            // value and onClickConnected uses that old index into mDeviceList.
            case MessageType.CODERESULT:
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (mDeviceList.get(i).getBlueToothMac().equals(messageEvent.getContent())) {
                        position = i;
                    }
                }
                onClickConnected(mDeviceList, position, 0);
                break;
            // TIMEOUT: clears the connecting state and shows the first saved entry as unconnected.
            case MessageType.TIMEOUT:
                contentState = 0;

                // The size check avoids get(0) on an empty list. Only index 0 is marked because
                // addFileData puts the device being connected at the front.
                if (mSaveDeviceList.size() > 0) {
                    mSaveDeviceList.get(0).setOnConnection(3);
                    addMyEquipment(mSaveDeviceList);
                }

                Log.e("qqqqqqqqqqqqqqq", "超时超时抄手i");

                break;
            // SEARCH: does the same as tapping the search button.
            case MessageType.SEARCH:

                mDeviceList.clear();
                mSearchBlueToothAdapter.notifyDataSetChangeds(mDeviceList);
                EventBus.getDefault().post(new MessageEvent(MessageType.SEARCHBLUETOOTHTYPE, "1"));
                mHomeFragmentPresenter.startObjectAnimator(getActivity(), iv_home_add_bluetooth);
                tv_home_click_search.setText(searching);
                rl_home_search.setEnabled(false);
                break;
        }
    }


    /**
     * Ends a search: it enables the button again, shows the click-search text and sets isShowHint
     * so picks can connect. It does nothing while rl_home_search is null. The rotation is stopped
     * only while the fragment is visible.
     */
    public void cancelObjectAnimator(ArrayList<SearchBlueToothBean> list) {

        if (rl_home_search != null) {
            rl_home_search.setEnabled(true);
            tv_home_click_search.setText(clickSearch);
            if (isVisible()) {
                mHomeFragmentPresenter.cancelObjectAnimator(getActivity(), iv_home_add_bluetooth);
            }
            isShowHint = true;

        }
    }


    /**
     * Puts the picked device at the front of the saved list with state 1 (connecting). Entries
     * with the same MAC are removed first, and then the entry at index 0 is dropped if one
     * remains. Example: saved [A, B], pick C gives [B], then [C, B]. Saved [A], pick A gives [],
     * then [A].
     */
    private void addFileData() {
        SearchBlueToothBean searchBlueToothBean = new SearchBlueToothBean();
        searchBlueToothBean.setBlueToothMac(bluetoothMacAddress);
        searchBlueToothBean.setOnConnection(1);
        searchBlueToothBean.setBlueToothName(bluetoothName);
        for (int i = 0; i < mSaveDeviceList.size(); i++) {
            if (bluetoothMacAddress.equals(mSaveDeviceList.get(i).getBlueToothMac())) {
                mSaveDeviceList.remove(i);
            }
        }
        if (mSaveDeviceList.size() >= 1) {
            mSaveDeviceList.remove(0);
        }
        mSaveDeviceList.add(0, searchBlueToothBean);
        addMyEquipment(mSaveDeviceList);
    }

    /**
     * Rebuilds the saved rows from scratch on every call. contentState ends up set by the last
     * entry whose code is 1, 2 or 3; for example, [connecting, unconnected] leaves it at 0.
     */
    private void addMyEquipment(final ArrayList<SearchBlueToothBean> list) {
        ll_home_my_equipment_content.removeAllViews();
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < list.size(); i++) {
            Log.e("aaaaaas", list.get(i).getOnConnection() + list.get(i).getBlueToothMac());
            View view = mLayoutInflater.inflate(R.layout.item_search_blue_tooth, null);
            RelativeLayout rl_search_item_blue_tooth = view.findViewById(R.id.rl_search_item_blue_tooth);
            // Full screen width by a fixed height of 235; LayoutParams takes both values in
            // pixels.
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()), 235);
            rl_search_item_blue_tooth.setLayoutParams(mParams);
            TextView tv_item_search_blue_tooth_name = view.findViewById(R.id.tv_item_search_blue_tooth_name);
            TextView tv_item_search_blue_tooth_mac_address = view.findViewById(R.id.tv_item_search_blue_tooth_mac_address);
            TextView tv_item_search_blue_tooth_on_connection = view.findViewById(R.id.tv_item_search_blue_tooth_on_connection);

            tv_item_search_blue_tooth_name.setText(list.get(i).getBlueToothName());
            tv_item_search_blue_tooth_mac_address.setText(list.get(i).getBlueToothMac());

            final int positions = i;
            rl_search_item_blue_tooth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    position = positions;
                    // A tap on a saved row passes the saved list, so onClickConnected checks that
                    // row's MAC against the current scan.
                    onClickConnected(list, positions, 1);
                }
            });

            if (list.get(i).getOnConnection() == 1) {


                tv_item_search_blue_tooth_on_connection.setVisibility(View.VISIBLE);
                tv_item_search_blue_tooth_on_connection.setText(connecting + "...");
                tv_item_search_blue_tooth_on_connection.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorOrangeFF7E56));
                contentState = 1;
            } else if (list.get(i).getOnConnection() == 2) {
                Log.e("aaaaaaaaaaaaaaaaaa", "zoule ");
                for (int j = 0; j < mDeviceList.size(); j++) {
                    if (mDeviceList.get(j).getBlueToothMac().equals(list.get(i).getBlueToothMac())) {
                        mDeviceList.remove(j);
                    }
                }
                mSearchBlueToothAdapter.notifyDataSetChangeds(mDeviceList);
                tv_item_search_blue_tooth_on_connection.setVisibility(View.VISIBLE);

                tv_item_search_blue_tooth_on_connection.setText("         " + connected);
                tv_item_search_blue_tooth_on_connection.setTextColor(Color.parseColor("#FF7E56"));


                PreferenceUtil.setIntValue(getActivity(), PreferenceSaveKey.CONNECTED, 1);
                contentState = 0;
                EventBus.getDefault().post(new MessageEvent(MessageType.SHOWSETTINGICON, ""));
            } else if (list.get(i).getOnConnection() == 3) {
                tv_item_search_blue_tooth_on_connection.setVisibility(View.VISIBLE);
                tv_item_search_blue_tooth_on_connection.setText("         " + unconnected);
                contentState = 0;
                tv_item_search_blue_tooth_on_connection.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBlack4C5463));
            } else {
                tv_item_search_blue_tooth_on_connection.setVisibility(View.GONE);
            }
            ll_home_my_equipment_content.addView(view);
        }
    }
}
