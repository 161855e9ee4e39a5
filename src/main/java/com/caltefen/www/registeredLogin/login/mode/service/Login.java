/*
 * Provides the login screen's model layer: it posts credentials to the server through HttpConnect,
 * stores the returned ids in preferences, and reports outcomes through listener callbacks, and it
 * also drives a Bluetooth alarm device through UartService. mServiceConnection fills mService once
 * initBluetoothService has bound the service, and the connect, write and RSSI methods use it after
 * that, so that binding must come first. scanLeDevice collects matching unbonded devices for four
 * seconds, and the keepalive, RSSI and toast loops run on their own threads, gated by
 * isKeepalived. rssiJudge turns buffered RSSI readings into a distance-like value and picks
 * warning or alarm callbacks, sending an amplitude byte while alarming. closeBluetooth sets
 * closed, which ends the keepalive and toast loops.
 */
package com.caltefen.www.registeredLogin.login.mode.service;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.caltefen.www.bluetoothOperation.BluetoothOperation;
import com.caltefen.www.bluetoothOperation.StringUtil;
import com.caltefen.www.bluetoothOperation.interfaces.ICallSerachBlueToothResult;
import com.caltefen.www.bluetoothOperation.service.UartService;
import com.caltefen.www.home.mode.interfaces.ICallBlueToothStateListener;
import com.caltefen.www.registeredLogin.login.mode.dao.UserBean;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallBluetoothServiceListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallLoginListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallRssiListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallShowListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallShowRssiListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallShowToastListener;
import com.caltefen.www.registeredLogin.login.mode.interfaces.UserLogin;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.http.HttpConnect;
import com.caltefen.www.utils.languageUtils.ReadAssetsJson;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.utils.uuidUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login implements UserLogin {
    /**
     * Set by the constructor and replaced by scanLeDevice; the scan callback reads the language
     * from it and closeBluetooth unbinds through it.
     */
    private Context context;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; connectBluetooth
     * and removeHandler call it outside any try block, so they need the service to be connected.
     */
    private UartService mService = null;  //蓝牙对象
    /**
     * Readings collected by rssiJudge until there are more than ACCURACY of them; it is cleared
     * after each evaluation.
     */
    private CopyOnWriteArrayList<Integer> rssiList = new CopyOnWriteArrayList<>();  //实时数据集合
    /**
     * Mean of the buffered readings after the two highest and two lowest have been dropped.
     */
    private Double perVal;
    /**
     * Consecutive alarm-band evaluations while warning mode is on; callbacks fire only when it
     * reaches 1 or 10.
     */
    private int type;  //声音
    /**
     * Consecutive warning-band evaluations; reset to 0 whenever the value leaves that band.
     */
    private int warningType;  //预警
    /**
     * Consecutive above-alarm evaluations while warning mode is off.
     */
    private int alarmType = 0;  //报警
    /**
     * Consecutive below-alarm evaluations while warning mode is off.
     */
    private int alarmNormalType = 0;
    /**
     * Becomes nonzero after stopCallBluetooth writes once, so that repeated stops are skipped
     * until a start write resets it to 0.
     */
    private int closeType;  //解警
    /**
     * Becomes nonzero after callBluetooth's type "2" write, so that repeated calls are skipped
     * until stopCallBluetooth resets it to 0.
     */
    private int openType;
    private BluetoothOperation mBluetoothOperation;
    /**
     * Bound to the Looper of the thread that constructs Login; it runs the delayed scan-stop task.
     */
    private Handler mHandler = new Handler();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Holds devices found across all scans, so a device already listed by an earlier scan is not
     * added again.
     */
    private ArrayList<SearchBlueToothBean> mDeviceList = new ArrayList<>();
    private ICallSerachBlueToothResult iCallSerachBlueToothResult;
    /**
     * Comma-separated MACs, newest first: finding A and then B gives "B,A,".
     */
    private String allAddress = "";
    /**
     * Guards readRssi so that only the first call starts a polling thread.
     */
    private int rssiOne = 0;
    /**
     * Set through keepalivedExit; while false, the keepalive writes, RSSI polling and toasts pause
     * without their threads ending.
     */
    private boolean isKeepalived;
    /* set by closeBluetooth: the keepalive and toast loops end with the screen */
    private volatile boolean closed;
    private int blueToothRssi;
    /**
     * The pending scan-stop task; each scanLeDevices call removes it first, so only the latest
     * scan's stop stays scheduled.
     */
    Runnable runnable;
    /*
    蓝牙连接服务
    * */
    final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            mService = ((UartService.LocalBinder) rawBinder).getService();
            if (!mService.initialize()) {
            }
        }
        public void onServiceDisconnected(ComponentName classname) {
            mService = null;
        }
    };

    public Login(Context context) {
        this.context = context;
    }

    @Override
    public void unReceiver(Context context) {
    }

    /*
    用户登录
    * */
    @Override
    public void login(final Context context, final String[] content, final ICallLoginListener callLoginListener) {
        // content[0] is the username and content[1] the password, so the array needs at least two
        // entries; device_type is always sent as "3".
        FormBody formBody = new FormBody.Builder()
                .add("username", content[0])
                .add("password", content[1])
                .add("device_code", uuidUtil.getUUID())
                .add("device_type", "3")
                .build();
        // Code "200" stores the ids and navigates, code "201" reports the server's msg, and any
        // other code produces no callback at all.
        HttpConnect.getInstance().post(context, "https://alarm-server.example/api/wireless/logic", formBody, new HttpConnect.CallbackResult() {
            @Override
            public void onResponse(Response response) {
                try {
                    // The response body can be read only once, so it is parsed straight into a
                    // JSONObject and reused.
                    JSONObject mObj = new JSONObject(response.body().string());
                    Log.e("object", mObj + "url" + "https://alarm-server.example/api/wireless/logic");
                    if (mObj.optString("code").equals("200")) {
                        JSONObject jsonObject = mObj.optJSONObject("data");
                        UserBean userBeanDao = new UserBean();
                        userBeanDao.setUser_id(jsonObject.optString("user_id"));
                        userBeanDao.setUsername(jsonObject.optString("username"));
                        userBeanDao.setCompany_id(jsonObject.optString("company_id"));
                        userBeanDao.setStore_id(jsonObject.optString("store_id"));
                        userBeanDao.setLongLat(jsonObject.optString("long_lat"));
                        userBeanDao.setLogic_address(jsonObject.optString("logic_address"));
                        userBeanDao.setOffice_address(jsonObject.optString("office_address"));
                        userBeanDao.setDevice_id(jsonObject.optString("device_id"));
                        PreferenceUtil.setStringValue(context, PreferenceSaveKey.COMPANY_ID, jsonObject.optString("company_id"));
                        PreferenceUtil.setStringValue(context, PreferenceSaveKey.STORE_ID, jsonObject.optString("store_id"));
                        PreferenceUtil.setStringValue(context, PreferenceSaveKey.DEVICE_ID, jsonObject.optString("device_id"));
                        PreferenceUtil.setStringValue(context, PreferenceSaveKey.USERID, jsonObject.optString("user_id"));
                        // The stored username is the one that was typed, not the one echoed back
                        // by the server.
                        PreferenceUtil.setStringValue(context, PreferenceSaveKey.USERNAME, content[0]);
                        // An empty ISFIRSTLOGIN sends the user to the fill-in-information screen;
                        // this method never sets that key itself.
                        if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.ISFIRSTLOGIN).equals("")) {
                            callLoginListener.goFillInformationActivitySuccess();
                        } else {
                            callLoginListener.goHomeActivitySuccess();
                        }
                    } else if (mObj.optString("code").equals("201")) {
                        callLoginListener.goActivityFail(mObj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callLoginListener.goActivityFail(e.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    callLoginListener.goActivityFail(e.toString());
                }
            }

            @Override
            public void onFailure(String s) {
                callLoginListener.goActivityFail(s);
            }

            @Override
            public void onNotNetwork() {
                callLoginListener.onNotwork();
            }
        });
    }

    /*
    绑定蓝牙地址至服务器
    * */
    @Override
    public void saveBlueTooth(final Context context, String address) {
        // Pairs the MAC with the DEVICE_ID stored by a successful login; the response is only
        // logged, and failures and missing network are ignored.
        FormBody formBody = new FormBody.Builder()
                .add("mac_address", address)
                .add("device_id", PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID))
                .build();
        HttpConnect.getInstance().post(context, "http://alarm-server.example/api/wireless/saveBlueTooth", formBody, new HttpConnect.CallbackResult() {
            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject mObj = new JSONObject(response.body().string());
                    Log.e("object", mObj + "url" + "http://alarm-server.example/api/wireless/saveBlueTooth");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /*
    蓝牙解绑服务器
    * */
    @Override
    public void releaseBlueTooth(final Context context) {
        // Sends the stored DEVICE_ID as a query parameter; as with the other binding calls, the
        // result is only logged.
        final String url = "http://alarm-server.example/api/wireless/releaseBlueTooth?device_id=" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID);
        HttpConnect.getInstance().get(context, url, new HttpConnect.CallbackResult() {
            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject mObj = new JSONObject(response.body().string());
                    Log.e("object", mObj + "url" + url);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /*
    绑定蓝牙状态至服务器
    * */
    @Override
    public void saveBlueAlertStatus(final Context context, int type) {
        // The three values are concatenated into the query, so device "7", store "3" and type 1
        // give "?device_id=7&store_id=3&alert_status=1".
        final String url = "http://alarm-server.example/api/wireless/saveBlueAlertStatus?device_id=" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID) +
                "&store_id=" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.STORE_ID) +
                "&alert_status=" + type;
        HttpConnect.getInstance().get(context, url, new HttpConnect.CallbackResult() {
            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject mObj = new JSONObject(response.body().string());
                    Log.e("object", mObj + "url" + url);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /*
    发送错误日志到服务器
    * */
    @Override
    public void saveErrorLog(final Context context) {
        // Runs only when an error message is stored; it sends Build.SERIAL as the device id
        // instead of the DEVICE_ID stored at login.
        if (!PreferenceUtil.getStringValue(context, PreferenceSaveKey.ERRORMSG).equals("")) {
            FormBody formBody = new FormBody.Builder()
                    .add("log", PreferenceUtil.getStringValue(context, PreferenceSaveKey.ERRORMSG))
                    .add("device_id", Build.SERIAL)
                    .build();
            HttpConnect.getInstance().post(context, "http://alarm-server.example/api/wireless/save_error_log", formBody, new HttpConnect.CallbackResult() {
                @Override
                public void onResponse(Response response) {
                    // The stored message is cleared as soon as any response arrives, before
                    // parsing; a failure or missing network leaves it in place for the next call.
                    PreferenceUtil.setStringValue(context, PreferenceSaveKey.ERRORMSG, "");
                    try {
                        JSONObject mObj = new JSONObject(response.body().string());
                        Log.e("object", mObj + "url" + "http://alarm-server.example/api/wireless/save_error_log");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String s) {

                }

                @Override
                public void onNotNetwork() {

                }
            });
        }
    }

    /*
    * 权限
    * */
    @Override
    public void andPermission(Context context) {
        // Requests the runtime permissions through AndPermission; both the granted and the denied
        // actions do nothing here.
        AndPermission.with(context)
                .runtime()
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                )
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                })
                .start();

    }

    @Override
    public void stopLeScan() {

    }

    @Override
    public void showLanguage(Context context, ICallShowListener callShowListener) {
        // Asks the view to show the language chooser only while ISLANGUAGE has never been set.
        if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.ISLANGUAGE).equals("")) {
            callShowListener.showLanguage();
        }
    }

    @Override
    public void languageData(Context context, ICallLanguageListener callLanguageListener) {
        try {
            // Defaults the language to "chinese", so the first run reads "lang/chinese/login.json"
            // from assets.
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")) {
                PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
            }
            JSONObject object = new JSONObject(ReadAssetsJson.getInstance(context.getApplicationContext()).getJson("lang/" + PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE) + "/login.json"));
            JSONObject jsonObject = object.optJSONObject("text");
            LanguageBean bean = new LanguageBean();
            bean.setLogin(jsonObject.optString("login"));
            bean.setRemember_password(jsonObject.optString("remember_password"));
            bean.setForget_password(jsonObject.optString("forget_password"));
            bean.setMobile_mailbox_username(jsonObject.optString("mobile_mailbox_username"));
            bean.setEnter_password(jsonObject.optString("enter_password"));
            bean.setWe_have_not_developed_this_function_yet(jsonObject.optString("we_have_not_developed_this_function_yet"));
            bean.setLogin_failed_please_check_if_network_is_normal(jsonObject.optString("login_failed_please_check_if_network_is_normal"));
            // On a JSON error only the stack trace is printed and the listener is not called.
            callLanguageListener.languageSuccess(bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initBluetooth(Context context, ICallBlueToothStateListener callBlueToothStateListener) {
        mBluetoothOperation = BluetoothOperation.getInstance(context.getApplicationContext());
        // initBlueTooth returning 0 means there is no support; otherwise the listener is told and
        // the adapter is switched on.
        if (mBluetoothOperation.initBlueTooth() == 0) {
            callBlueToothStateListener.supportFail();
        } else {
            callBlueToothStateListener.supportSuccess();
            mBluetoothOperation.openBlueTooth();
        }
    }

    @Override
    public void initBluetoothService(Context context, ICallBluetoothServiceListener callBluetoothServiceListener) {
        mBluetoothAdapter = null;
        Intent bindIntent = new Intent(context, UartService.class);
        // bindService is asynchronous: mService stays null until onServiceConnected runs later,
        // while the adapter below is fetched at once.
        context.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    public void connectBluetooth(Context context, String address) {
        // Needs mService to be connected already; this call has no null check or try block.
        mService.connect(address);
    }



    /**
     * Raises the music stream to 8 when it is below 7, so 5 becomes 8 while 7 stays 7; flag 0
     * shows no volume UI.
     */
    private void audio(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int current = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (current < 7) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        }
    }

    /**
     * Enabling restarts the four-second window, and the delayed task both stops the scan and calls
     * searchBlueToothEnd; disabling stops the scan at once and sends no end callback.
     */
    private void scanLeDevices(boolean enable) {
        mHandler.removeCallbacks(runnable);
        if (enable) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    iCallSerachBlueToothResult.searchBlueToothEnd();
                }
            };
            try {
                mHandler.postDelayed(runnable, 4000);
            } catch (Exception e) {
            }
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Adds each device seen during a scan to mDeviceList at most once and pushes the whole list to
     * the listener.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            if (device == null)
                return;
            if (device.getName() == null) {
                return;
            }
            // Duplicates are detected by MAC address against every device found so far, including
            // those from earlier scans.
            boolean alreadyListed = false;
            for (SearchBlueToothBean entity : mDeviceList) {
                if (entity.getBlueToothMac().equals(device.getAddress())) {
                    alreadyListed = true;
                    break;
                }
            }
            // A device is listed only if it is new, not bonded, and named one of the two accepted
            // names.
            if (!alreadyListed && device.getBondState() != BluetoothDevice.BOND_BONDED && (device.getName().equals("PW-01") || device.getName().equals("DFS-BD"))) {
                allAddress = device.getAddress() + "," + allAddress;
                SearchBlueToothBean searchBlueToothBean = new SearchBlueToothBean();
                searchBlueToothBean.setBlueToothMac(device.getAddress());
                searchBlueToothBean.setOnConnection(0);
                // An empty language or "chinese" gives the Chinese label; any other language gives
                // the English one.
                if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("") || PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("chinese")) {
                    searchBlueToothBean.setBlueToothName("报警器");
                } else {
                    searchBlueToothBean.setBlueToothName("Burglar Alarm");
                }
                mDeviceList.add(searchBlueToothBean);
                // The listener receives the full accumulated list each time, not just the new
                // device.
                iCallSerachBlueToothResult.bluetoothDevice(mDeviceList);
            }
            Log.e("device", device.getAddress());
        }
    };

    @Override
    public void unbindBlueTooth(Context context) {
        try {
            // Writes the single byte 0x66; any exception, including one from an unconnected
            // service, is caught and printed.
            byte[] value = new byte[1];
            value[0] = (byte) (0x66);
            mService.writeRXCharacteristic(value, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbindBlueToothSuccess(Context context) {
        // Disconnects only when the service is bound, so calling it before binding does nothing.
        if (mService != null) {
            mService.disconnect();
        }
    }

    @Override
    public void keepalived(final Context context) {
        // Every 300 ms, while isKeepalived is true, writes the byte for "U"; each call starts
        // another thread, and each one ends once closed is set.
        new Thread() {
            public void run() {
                while (!closed) {
                    try {
                        sleep(300);
                        if (isKeepalived) {
                            byte[] buf = "U".getBytes("UTF-8");
                            mService.writeRXCharacteristic(buf, context);
                            Log.e("message", "U");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public void keepalivedExit(boolean isKeepalived) {
        // True resumes the keepalive writes, RSSI polling and toasts, and false pauses them.
        this.isKeepalived = isKeepalived;
    }

    @Override
    public void callBluetooth(final Context context, final String callType) {
        Log.e("ssssssssssssssss", "33333333``````" + callType);
        // Type "2" writes 0x77 only while the global test state is "0" and openType is 0, then
        // bumps openType so repeated "2" calls are skipped until stopCallBluetooth resets it; type
        // "1" writes every time, and any other type does nothing.
        if (StringUtil.isTestCallState.equals("0") && openType == 0 && callType.equals("2")) {
            Log.e("ssssssssssssssss", "444444444444444444444");
            // Raises the media volume before the write.
            audio(context);
            try {
                byte[] value = new byte[1];
                value[0] = (byte) (0x77);
                mService.writeRXCharacteristic(value, context);
                // Resetting closeType lets the next stopCallBluetooth write again: the sequence
                // "2", "2", stop, "2" writes start, stop and start.
                closeType = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            openType++;
        } else if (callType.equals("1")) {
            Log.e("ssssssssssssssss", "zoule");
            try {
                byte[] value = new byte[1];
                value[0] = (byte) (0x77);
                mService.writeRXCharacteristic(value, context);
                closeType = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopCallBluetooth(Context context) {
        // Writes 0x88 only once per start, because closeType stays nonzero until a start write
        // resets it, and it resets openType so the next type "2" call can write.
        if (StringUtil.isTestCallState.equals("0") && closeType == 0) {
            openType = 0;
            try {
                byte[] value = new byte[1];
                value[0] = (byte) (0x88);
                mService.writeRXCharacteristic(value, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            closeType++;
        }
    }

    @Override
    public void testCallBluetooth(Context context) {
        try {
            // Blocks the calling thread for 100 ms, then writes 0x77 with no gating; it resets
            // closeType so a later stopCallBluetooth may write.
            Thread.sleep(100);
            byte[] value = new byte[1];
            value[0] = (byte) (0x77);
            mService.writeRXCharacteristic(value, context);
            closeType = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void testStopCallBluetooth(Context context) {
        // Writes 0x88 with no gating and leaves openType and closeType unchanged.
        try {
            byte[] value = new byte[1];
            value[0] = (byte) (0x88);
            mService.writeRXCharacteristic(value, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeBluetooth() {
        // Setting closed first lets the keepalive and toast loops exit at their next check; it
        // unbinds using the context field, which scanLeDevice may have replaced.
        closed = true;
        if (mService != null) {
            mService.close();
        }
        context.unbindService(mServiceConnection);
    }

    @Override
    public void scanLeDevice(Context context, boolean enable, ICallSerachBlueToothResult callSerachBlueToothResult) {
        // The scan callback reads the language from this context and reports to this listener, so
        // both must be set before the scan starts.
        this.context = context;
        iCallSerachBlueToothResult = callSerachBlueToothResult;
        scanLeDevices(enable);
    }

    @Override
    public void selfConnection() {
        int isOpenBoot = PreferenceUtil.getIntValue(context, PreferenceSaveKey.ISOPENBOOT);
    }

    @Override
    public void removeHandler() {
        // Needs mService to be connected; this call has no null check.
        mService.removeHandler();
    }

    @Override
    public void readRssi(final Context context, final ICallRssiListener iCallRssiListener, final ICallShowRssiListener callShowListener) {
        // Only the first call starts a thread, because rssiOne is never reset; every 150 ms, while
        // isKeepalived is true, it reads the RSSI, shows it and passes it to rssiJudge.
        if (rssiOne == 0) {
            new Thread() {
                public void run() {
                    while (true) {
                        try {
                            sleep(150);
                            if (isKeepalived) {
                                // Unlike the keepalive and toast loops, this loop ends only when
                                // getRssiVal returns false, and after that readRssi cannot restart
                                // it.
                                if (!mService.getRssiVal()) {
                                    break;
                                }
                                Log.e("BlueToothRssi", blueToothRssi + "");
                                blueToothRssi = mService.getBLERSSI();
                                callShowListener.rssi(blueToothRssi);
                                rssiJudge(context, blueToothRssi, iCallRssiListener, callShowListener);
                            }
                        } catch (Exception e) {
                            System.out.println(e.toString());
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
            rssiOne = 1;
        }
    }

    @Override
    public void startTimer(Context context) {

    }

    /**
     * Goes back to 0 before rssiJudge returns, so the trimming runs on every evaluation.
     */
    private int lock_status = 0;
    /**
     * With ACCURACY 10, the 11th reading triggers an evaluation: four extremes are dropped and the
     * other 7 are averaged; with ACCURACY below 3, one of the removals meets an empty list and
     * Collections.max or min throws NoSuchElementException.
     */
    private void rssiJudge(final Context context, final int rssi, final ICallRssiListener iCallRssiListener, final ICallShowRssiListener iCallShowRssiListener) {
        rssiList.add(rssi);
        if (rssiList.size() > PreferenceUtil.getDouble(context, PreferenceSaveKey.ACCURACY)) {
            Log.e("test", "" + new JSONArray(rssiList));
            if (lock_status == 0) {
                lock_status = 1;
                int maxVal = Collections.max(rssiList);//获取集合的最大值
                // indexOf finds the first matching position, so exactly one copy is removed when a
                // value appears more than once.
                int maxIndex = rssiList.indexOf(maxVal);//通过最大值获取该值的索引
                rssiList.remove(maxIndex);//删除该元素
                int minVal = Collections.min(rssiList);
                int minIndex = rssiList.indexOf(minVal);
                rssiList.remove(minIndex);

                int maxVal2 = Collections.max(rssiList);//获取集合的最大值
                int maxIndex2 = rssiList.indexOf(maxVal2);//通过最大值获取该值的索引
                rssiList.remove(maxIndex2);//删除该元素
                int minVal2 = Collections.min(rssiList);
                int minIndex2 = rssiList.indexOf(minVal2);
                rssiList.remove(minIndex2);
            }
            perVal = getSumListVal(rssiList);
            lock_status = 0;
            // Path-loss style conversion 10^((|mean| - STRENGTH) / MEDIUM): a mean of -70 with
            // STRENGTH 59 and MEDIUM 20 gives 10^0.55, about 3.55.
            double value = Math.pow(10, (Math.abs(perVal) - PreferenceUtil.getDouble(context, PreferenceSaveKey.STRENGTH)) / PreferenceUtil.getDouble(context, PreferenceSaveKey.MEDIUM));
            Log.e("test", "" + new JSONArray(rssiList));
            Log.e("test", "报警条件" + PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) + "--------：" + value + "-------" + PreferenceUtil.getDouble(context, PreferenceSaveKey.WARNINGCONDITION) +
                    "预警条件" + PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) + "强度" + PreferenceUtil.getDouble(context, PreferenceSaveKey.STRENGTH) + PreferenceUtil.getDouble(context, PreferenceSaveKey.MEDIUM));
            // In warning mode there are three bands; a value exactly equal to a threshold matches
            // none of them and changes nothing.
            if (PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGISOPEN) == 1) {
                Log.e("test", value + "" + PreferenceUtil.getDouble(context, PreferenceSaveKey.WARNINGCONDITION) + PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION));
                // With WARNINGCONDITION 2 and ALARMCONDITION 5, a value of 3.55 is in the warning
                // band: the 1st and 10th consecutive evaluations fire, while the 2nd to 9th and
                // those after the 10th stay silent.
                if (PreferenceUtil.getDouble(context, PreferenceSaveKey.WARNINGCONDITION) < value && PreferenceUtil.getDouble(context, PreferenceSaveKey.WARNINGCONDITION) != 0 && value < PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) && PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) != 0) {
                    type = 0;
                    warningType += 1;
                    if (warningType == 1 || warningType == 10) {
                        iCallRssiListener.earlyWarning();   //预警
                        iCallRssiListener.cancelCallPolice();  //解除报警
                    }
                } else if (PreferenceUtil.getDouble(context, PreferenceSaveKey.WARNINGCONDITION) > value) {
                    warningType = 0;
                    type = 0;
                    iCallRssiListener.cancelEarlyWarning();  //解除预警
                    iCallRssiListener.cancelCallPolice();  //解除报警
                } else if (value > PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) && PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) != 0) {
                    // The amplitude byte is sent on every alarm-band evaluation, but the callbacks
                    // fire only at counts 1 and 10.
                    sendAmplitude(value, context);
                    warningType = 0;
                    type += 1;
                    if (type == 1 || type == 10) {
                        iCallRssiListener.cancelEarlyWarning();  //解除预警
                        iCallRssiListener.callPolice();   //报警
                    }
                }
            } else {
                // With warning mode off, only ALARMCONDITION applies, and a zero condition leaves
                // both counters unchanged.
                if (value > PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) && PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) != 0) {
                    alarmType += 1;
                    alarmNormalType = 0;
                    sendAmplitude(value, context);
                    if (alarmType == 1 || alarmType == 10) {
                        iCallRssiListener.callPolice();
                    }
                } else if (value < PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) && PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION) != 0) {
                    alarmType = 0;
                    alarmNormalType += 1;
                    if (alarmNormalType == 1 || alarmNormalType == 10) {
                        iCallRssiListener.cancelCallPolice();
                    }
                }
            }
            // The view gets the computed value, and the cleared buffer means the next evaluation
            // waits for a full set of new readings.
            iCallShowRssiListener.showRssi(value);
            rssiList.clear();
        }
    }

    /**
     * Returns the mean, or 0 for an empty list: [-70, -72, -68] gives -70.0; the only caller
     * passes rssiList itself, so the emptiness check and the loop see the same list.
     */
    private Double getSumListVal(CopyOnWriteArrayList<Integer> rssiValues) {
        Double prerssis = 0d;
        if (rssiList.size() == 0) {
            return prerssis;
        } else {
            for (int i = 0; i < rssiValues.size(); i++) {
                prerssis += rssiValues.get(i);
            }
            return prerssis / rssiValues.size();
        }
    }

    @Override
    public void showToast(final ICallShowToastListener iCallShowToastListener) {
        // Sleeps before each check, so the first toast comes after two minutes and only while
        // isKeepalived is true; each call starts another thread, which ends once closed is set.
        new Thread() {
            public void run() {
                while (!closed) {
                    try {
                        sleep(120000);
                        if (isKeepalived) {
                            iCallShowToastListener.showToast();
                        }
                    } catch (Exception e) {
                        System.out.println(e.toString());
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    //    振幅大小
    private void sendAmplitude(double value, final Context context) {
        // Called only above ALARMCONDITION; 3.55 maps to 0xa2, while values exactly 2, 4, 6 or 8,
        // or at most 1, fall to the last branch and send 0xa1.
        if (value > 1 && value < 2) {
            try {
                byte[] temp = new byte[1];
                temp[0] = (byte) 0xa1;
                mService.writeRXCharacteristic(temp, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value > 2 && value < 4) {
            try {
                byte[] temp = new byte[1];
                temp[0] = (byte) 0xa2;
                mService.writeRXCharacteristic(temp, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value > 4 && value < 6) {
            try {
                byte[] temp = new byte[1];
                temp[0] = (byte) 0xa3;
                mService.writeRXCharacteristic(temp, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value > 6 && value < 8) {
            try {
                byte[] temp = new byte[1];
                temp[0] = (byte) 0xa4;
                mService.writeRXCharacteristic(temp, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value > 8) {
            try {
                byte[] temp = new byte[1];
                temp[0] = (byte) 0xa5;
                mService.writeRXCharacteristic(temp, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                byte[] temp = new byte[1];
                temp[0] = (byte) 0xa1;
                mService.writeRXCharacteristic(temp, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
