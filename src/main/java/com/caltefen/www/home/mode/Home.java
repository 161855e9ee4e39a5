/*
 * Model for the home screen: it loads localized text, prepares the Bluetooth adapter and runs
 * timed Bluetooth LE scans for alarm devices. initBlue must run first, because scanning and
 * stopping use the adapter it stores. A scan records the context and listener, posts a 5-second
 * timeout on a Handler, and adds each matching unbonded device once to a shared list. The whole
 * list goes to the listener after every addition. The list and address string persist across
 * scans, so a device found earlier is not added again.
 */
package com.caltefen.www.home.mode;

import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.caltefen.www.bluetoothOperation.BluetoothOperation;
import com.caltefen.www.bluetoothOperation.interfaces.ICallSerachBlueToothResult;
import com.caltefen.www.home.mode.interfaces.ICallBlueToothStateListener;
import com.caltefen.www.home.mode.interfaces.UserHome;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Home implements UserHome {


    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Bound to the looper of the thread that constructs this object, so the timeout runnable runs
     * there.
     */
    private Handler mHandler = new Handler();

    /**
     * Never cleared in this class, so it grows across scans and the same list object is passed to
     * the listener each time.
     */
    private ArrayList<SearchBlueToothBean> mDeviceList = new ArrayList<>();

    private Context context;

    private ObjectAnimator animator;

    /**
     * Newest address first: after finding A and then B it holds B,A, with a trailing comma.
     */
    private String allAddress = "";

    private ICallSerachBlueToothResult iCallSerachBlueToothResult;

    private BluetoothOperation mBluetoothOperation;

    /***
     * 获取语言包数据
     */

    @Override
    public void languageData(Context context, ICallLanguageListener iCallLanguageListener) {
        try {
            //获取sharedPreferences中保存的语言包
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                // An empty stored language becomes chinese, so the path below then reads
                // lang/chinese/home.json.
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }

            String jsonResult = ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE)
                    + "/home.json");//获取里面的语言内容

            JSONObject obj = new JSONObject(jsonResult);

            // Reads a different set of keys from the fragment model, including device-adding and
            // password messages. Keys that are missing give empty strings.
            JSONObject textJsonObject = obj.optJSONObject("text");
            LanguageBean languageBean = new LanguageBean();
            languageBean.setBurglar_alarm(textJsonObject.optString("burglar_alarm"));
            languageBean.setAdd_device_by_scanning(textJsonObject.optString("add_device_by_scanning"));
            languageBean.setClick_add_device(textJsonObject.optString("click_add_device"));
            languageBean.setPlease_remove_the_currently_connected_device(textJsonObject.optString("please_remove_the_currently_connected_device"));
            languageBean.setSearch_operation_is_currently_under_way(textJsonObject.optString("search_operation_is_currently_under_way"));
            languageBean.setOk(textJsonObject.optString("ok"));
            languageBean.setUnconnected(textJsonObject.optString("unconnected"));
            languageBean.setConnecting(textJsonObject.optString("connecting"));
            languageBean.setConnected(textJsonObject.optString("connected"));
            languageBean.setCorrect_password(textJsonObject.optString("correct_password"));
            languageBean.setPassword_error(textJsonObject.optString("password_error"));
            iCallLanguageListener.languageSuccess(languageBean);
        } catch (JSONException e) {
            // JSON errors are only printed, and the listener is not called.
            e.printStackTrace();
        }
    }

    /***
     * 初始化藍牙
     */
    @Override
    public void initBlue(Context context,ICallBlueToothStateListener iCallBlueToothStateListener) {
        BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        mBluetoothOperation = BluetoothOperation.getInstance(context.getApplicationContext());
        // A zero result is treated as no Bluetooth support, and the early return skips opening
        // Bluetooth.
        if (mBluetoothOperation.initBlueTooth() == 0) {
            iCallBlueToothStateListener.supportFail();
            return;
        }
        // Support is reported before Bluetooth is asked to switch on.
        iCallBlueToothStateListener.supportSuccess();
        mBluetoothOperation.openBlueTooth();
    }

    /**
     * 搜索藍牙
     */
    @Override
    public void scanLeDevice(Context context, boolean enable, ICallSerachBlueToothResult iCallSerachBlueToothResult) {
        // The scan callback and the timeout read these fields later, so a new call replaces them
        // for any scan already running.
        this.context = context;
        this.iCallSerachBlueToothResult = iCallSerachBlueToothResult;
        scanLeDevices(enable);
    }

    @Override
    public void stopLeScan() {
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        // Removing the pending timeout means searchBlueToothEnd is not sent after a manual stop.
        mHandler.removeCallbacks(runnable);
    }

    //搜索藍牙成功回调
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.e("device", device.getAddress());
            if (device == null) {
                return;
            } else if (device.getName() == null) {
                return;
            }

            boolean alreadyListed = false;
            // A linear search by MAC address keeps each address in the list once, however many
            // advertisements arrive from it.
            for (SearchBlueToothBean listedDevice : mDeviceList) {
                if (listedDevice.getBlueToothMac().equals(device.getAddress())) {
                    alreadyListed = true;
                    break;
                }
            }
            // Only unbonded devices whose advertised name is exactly PW-01 or DFS-BD are listed.
            if (!alreadyListed && (device.getBondState() != BluetoothDevice.BOND_BONDED) && (device.getName().equals("PW-01") || device.getName().equals("DFS-BD"))) {
                allAddress = device.getAddress() + "," + allAddress;

                SearchBlueToothBean searchBlueToothBean = new SearchBlueToothBean();
                searchBlueToothBean.setBlueToothMac(device.getAddress());
                searchBlueToothBean.setOnConnection(0);
                // The display name is fixed when the device is found: an empty or chinese language
                // setting gives the Chinese label, and any other value gives Alarm.
                if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("") || PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE)
                        .equals("chinese")) {
                    searchBlueToothBean.setBlueToothName("报警器");
                } else {
                    searchBlueToothBean.setBlueToothName("Alarm");
                }
                mDeviceList.add(searchBlueToothBean);

                // The full list is sent, not just the new device.
                iCallSerachBlueToothResult.bluetoothDevice(mDeviceList);
            }
        }
    };

    /**
     * The pending end-of-scan timeout; each start or stop removes the earlier one first.
     */
    Runnable runnable;

    private void scanLeDevices(boolean enable) {
        // Removing the old timeout first leaves at most one pending, so a restarted scan gets a
        // fresh 5 seconds.
        mHandler.removeCallbacks(runnable);
        if (enable) {

            // stop the scan after 5 seconds
            runnable = new Runnable() {
                @Override
                public void run() {
                    // On timeout the scan stops and the listener is told searching ended, while
                    // the found list is kept.
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    iCallSerachBlueToothResult.searchBlueToothEnd();
                }
            };

            try {
                mHandler.postDelayed(runnable, 5000);

            } catch (Exception e) {
            }
            // Scanning starts only after the timeout is posted, so every started scan already has
            // a stop pending.
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            // Disabling stops the scan without searchBlueToothEnd, because the timeout was already
            // removed above.
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }


}
