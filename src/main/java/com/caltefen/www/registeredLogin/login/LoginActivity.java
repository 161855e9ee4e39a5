/*
 * Runs the login screen and keeps the Bluetooth alarm device connected while the app is open.
 * initObject builds the presenter, dialog, message handler, looping sound and Bluetooth state
 * receiver, and invocationMethod then has the presenter load permissions, language, the Bluetooth
 * service and keepalive, and optionally a delayed scan. The presenter reports back through the
 * ILoginView callbacks, and many of them store a value and send a handler message that
 * handleMessage turns into a UI update. EventBus messages in result drive connecting, unbinding
 * and the alarm, while chonglian and reConnect look up the device MAC and retry the connection.
 * Connection state is shared through static fields on UartService, GlobalVariable and
 * PreferenceSaveKey and through stored preferences, and it is read here without locking.
 */
package com.caltefen.www.registeredLogin.login;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.caltefen.www.R;
import com.caltefen.www.base.BaseActivity;
import com.caltefen.www.base.interfaces.EventBusProvider;
import com.caltefen.www.base.interfaces.LayoutProvider;
import com.caltefen.www.bluetoothOperation.StringUtil;
import com.caltefen.www.bluetoothOperation.broadcastReceiver.BlueStateBroadcastReceiver;
import com.caltefen.www.bluetoothOperation.service.UartService;
import com.caltefen.www.home.HomeActivity;
import com.caltefen.www.registeredLogin.login.dialog.ICallLanguageSure;
import com.caltefen.www.registeredLogin.login.dialog.LanguageLoginDialog;
import com.caltefen.www.registeredLogin.login.presenter.LoginPresenter;
import com.caltefen.www.registeredLogin.login.view.ILoginView;
import com.caltefen.www.registeredLogin.setting.SettingInfoActivity;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.FileUtil;
import com.caltefen.www.utils.GlobalVariable;
import com.caltefen.www.utils.IntentFilters;
import com.caltefen.www.utils.MediaPlayerUtil;
import com.caltefen.www.utils.toast.ToastUtil;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.eventbus.MessageType;
import com.caltefen.www.utils.http.HttpConnect;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.utils.uuidUtil;
import com.caltefen.www.warning.callPolice.CallPoliceActivity;
import com.caltefen.www.warning.earlyWarning.EarlyWarningActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, long clicks, text changes, the language dialog,
 * EventBus and Handler messages, so each of these callbacks runs code in this class.
 */
public class LoginActivity extends BaseActivity implements LayoutProvider,ILoginView,View.OnClickListener,TextWatcher,ICallLanguageSure,EventBusProvider,View.OnLongClickListener,Handler.Callback{

    @BindView(R.id.et_login_user_name)
    EditText et_login_user_name;
    @BindView(R.id.et_login_user_password)
    EditText et_login_user_password;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_login_top_content)
    TextView tv_login_top_content;
    @BindView(R.id.cl_ui)
    ConstraintLayout cl_ui;
    @BindView(R.id.tv_rssi)
    TextView tv_rssi;
    @BindView(R.id.tv_show_rssi)
    TextView tv_show_rssi;
    /**
     * Created in initObject; almost all network and Bluetooth work is handed to it, and it calls
     * back through ILoginView.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Filled by languageSuccess and shown by handler message 3, so it stays empty until a language
     * has been loaded.
     */
    private String login_failed_please_check_if_network_is_normal="";
    /**
     * Static, so the value survives across instances; written by chonglian's response and read by
     * the delayed step in reConnect.
     */
    private static String macAddress="";
    /**
     * Set by goActivityFail just before message 4 shows it.
     */
    String errorMsg;
    private LanguageLoginDialog mLanguageLoginDialog;
    /**
     * Uses this activity as its callback, so every message and every reConnect step ends in
     * handleMessage or runs on this handler's thread.
     */
    private Handler handler;
    /**
     * Written by rssi and shown by message 1.
     */
    double rssi;
    /**
     * Written by showRssi and shown by message 0.
     */
    double takeRssi;
    @BindView(R.id.tv_login_receive)
    TextView tv_login_receive;
    @BindView(R.id.tv_login_send)
    TextView tv_login_send;
    private MediaPlayerUtil mMediaPlayerUtil;
    /**
     * Kept apart from handler and used only for the alarm repeat, so removeCallbacks(runnable) in
     * case RECEIVE leaves other messages alone.
     */
    private Handler mHandler = new Handler();
    String sendLog = "";
    /**
     * Whether the five debug views are shown; onLongClick flips it.
     */
    private boolean isShow;
    private BlueStateBroadcastReceiver mBlueStateBroadcastReceiver;
    /**
     * Replaced on each callPolice call, so case RECEIVE removes only the latest repeat.
     */
    private Runnable runnable;
    @BindView(R.id.tv_chonglian)
    TextView tv_chonglian;
    /**
     * Grows with each reconnect attempt and is cleared by message 6 once it passes 50 characters.
     */
    String reconnectLog = "";
    /**
     * Last scan result from bluetoothDevice; null until the first scan reports, and
     * searchBlueToothEnd then does nothing.
     */
    ArrayList<SearchBlueToothBean> list;
    /* marks the reconnect loop's pending steps, so that one loop runs at a time and an unbind ends it */
    private final Object reConnectToken = new Object();
    /**
     * The sound starts looping as soon as the screen is set up, and the receiver registered here
     * is unregistered in onDestroy.
     */
    @Override
    protected void initObject() {
        mLoginPresenter = new LoginPresenter(this,this);
        mLanguageLoginDialog = new LanguageLoginDialog(this);
        handler = new Handler(this);
        mMediaPlayerUtil = new MediaPlayerUtil(this);
        mMediaPlayerUtil.loopPlay();
        mMediaPlayerUtil.play();
        mBlueStateBroadcastReceiver = new BlueStateBroadcastReceiver();
        registerReceiver(mBlueStateBroadcastReceiver,IntentFilters.blueToohtStateIntentFilter());
        //将先前链接过的设备的is——reconnect改成不可重连
        if(FileUtil.readData(this,"device")!=null){
            // Every saved device gets connection state 3 and the reconnect-success flag is
            // cleared, so nothing from an earlier session counts as connected until case BLUETOOTHCONNECTED sets
            // the flag again.
            ArrayList<SearchBlueToothBean> list=FileUtil.readData(this,"device");
            for(int i=0;i<list.size();i++){
                list.get(i).setOnConnection(3);
            }
            PreferenceUtil.setIntValue(this, PreferenceSaveKey.ISRECONNECTSUCCESS,0);
            FileUtil.saveData(this,list,"device");
        }
    }

    /**
     * Both text fields call isShowLoginBt after each edit, so the login button follows what is
     * typed.
     */
    @Override
    protected void setOnclick() {
        et_login_user_name.addTextChangedListener(this);
        et_login_user_password.addTextChangedListener(this);
        tv_login.setOnClickListener(this);
        mLanguageLoginDialog.setOnclickSure(this);
        tv_login_top_content.setOnLongClickListener(this);
    }

    @Override
    protected void invocationMethod() {

        // Styles the button for the empty fields first; the setText below runs the watcher again,
        // and with the password still empty the button stays disabled.
        isShowLoginBt();
        et_login_user_name.setText(PreferenceUtil.getStringValue(this,PreferenceSaveKey.USERNAME));
        mLoginPresenter.andPermission(this);
        mLoginPresenter.showLanguage(this);
        // The language is loaded here and again from sure() and case LANGUAGE, and each load
        // rewrites the texts in languageSuccess.
        mLoginPresenter.language(this);
        mLoginPresenter.initBlueToochService(this);
        mLoginPresenter.keepalived(this);
        mLoginPresenter.saveErrorLog(this);
 if (PreferenceUtil.getIntValue(this,PreferenceSaveKey.ISOPENBOOT)==1) {

        // The scan only runs when ISOPENBOOT is 1, and the delay is the stored RELAYTIME in
        // milliseconds; case CLOSEBLUETOOTH sets it to 10000 and case BLUETOOTHCONNECTED to 1000.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.e("aaaaaaaaaaaa","zouuu");
                mLoginPresenter.scanLeDevice(LoginActivity.this);
            }
        },PreferenceUtil.getIntValue(this,PreferenceSaveKey.RELAYTIME));
 }

    }
    @Override
    public int thisLayoutId() {
        return R.layout.activity_login;
    }
    /**
     * The progress dialog shown here is dismissed by onNotWork or goActivityFail when login fails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login:
                mProgressBarDialog.show();
                // Sent to the presenter as a two-element array: user name first, then password.
                String [] credentials = {et_login_user_name.getText().toString(),et_login_user_password.getText().toString()};
                mLoginPresenter.login(this,credentials);
                mLoginPresenter.showToast();
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit of either field to re-check that both are filled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        isShowLoginBt();
    }

    @Override
    public void bluetoothInitSuccess() {

    }

    @Override
    public void bluetoothInitFail() {

    }

    @Override
    public void bluetoothServiceInitSuccess() {

    }

    @Override
    public void bluetoothServiceInitFail() {

    }

    /**
     * Clearing the password makes isShowLoginBt disable the button for a return to this screen,
     * and startTimer runs only on this path.
     */
    @Override
    public void goHomeActivity() {
        startAc(new Intent(this, HomeActivity.class));
        et_login_user_password.setText("");
        // Case BLUETOOTHCONNECTED sets the same flag after a reconnect succeeds.
        PreferenceSaveKey.isstartthread=1;
        mLoginPresenter.startTimer(this);
    }

    /**
     * Same as goHomeActivity but opens the settings form and starts no timer.
     */
    @Override
    public void goFillInformationActivity() {
        startAc(new Intent(this, SettingInfoActivity.class));
        et_login_user_password.setText("");
        PreferenceSaveKey.isstartthread=1;
    }

    /**
     * The toast is shown through handler message 3 instead of here, which also closes the progress
     * dialog first.
     */
    @Override
    public void onNotWork() {
        mProgressBarDialog.dismiss();
        handler.sendEmptyMessage(3);
    }

    /**
     * The server message is shown only when the stored language is "chinese"; any other value
     * shows the fixed English text.
     */
    @Override
    public void goActivityFail(String message) {
        if(PreferenceUtil.getStringValue(this,PreferenceSaveKey.LANGUAGE).equals("chinese")) {
            errorMsg=message;
        }else{
            errorMsg="Account password is wrong...";
        }
        mProgressBarDialog.dismiss();
        handler.sendEmptyMessage(4);
    }

    @Override
    public void showLanguage() {
        mLanguageLoginDialog.showDialog();
    }

    /**
     * Also keeps the localized network-failure text for message 3.
     */
    @Override
    public void languageSuccess(LanguageBean languageBean) {
        tv_login_top_content.setText(languageBean.getLogin());
        tv_login.setText(languageBean.getLogin());
        et_login_user_name.setHint(languageBean.getMobile_mailbox_username());
        et_login_user_password.setHint(languageBean.getEnter_password());
        login_failed_please_check_if_network_is_normal = languageBean.getLogin_failed_please_check_if_network_is_normal();
    }

    @Override
    public void callPolice() {
        // The first call sends "2" at once; after that the runnable sends "1" every 1500 ms for as
        // long as UartService.weixiangying stays 0. Case STARTALARM resets that field to 0, and case
        // RECEIVE removes the runnable, which ends the repetition.
        StringUtil.CALLALARM="2";
            mLoginPresenter.callBluetooth(this, "2");
        runnable = new Runnable() {
            @Override
            public void run() {

                if (UartService.weixiangying== 0) {
                    Log.e("ssssssssssssssss","111111");
                    mLoginPresenter.callBluetooth(LoginActivity.this, "1");
                    mHandler.postDelayed(runnable, 1500);
                }
            }
        };
        try {
            mHandler.postDelayed(runnable, 1500);
        }catch (Exception e){

        }
    }

    /**
     * The CANCELALARM post also reaches this activity's result, which saves alert status 0.
     */
    @Override
    public void cancelCallPolice() {
        mLoginPresenter.stopCallBluetooth(this);
        StringUtil.CALLALARM="3";
        EventBus.getDefault().post(new MessageEvent(MessageType.CANCELALARM,""));
    }

    @Override
    public void earlyWarning() {
       startAc(new Intent(this, EarlyWarningActivity.class));
    }

    @Override
    public void cancelEarlyWarning() {
        EventBus.getDefault().post(new MessageEvent(MessageType.CANCELWARNING,""));
    }

    /**
     * The value is stored in a field before the message is sent, so handleMessage reads the latest
     * reading.
     */
    @Override
    public void showRssi(double rssi) {
        this.takeRssi = rssi;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void rssi(double rssi) {
        this.rssi = rssi;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void showToast() {
        handler.sendEmptyMessage(2);
    }

    /**
     * Only stores the list; searchBlueToothEnd uses it when the scan ends.
     */
    @Override
    public void bluetoothDevice(ArrayList<SearchBlueToothBean> list) {
        this.list=list;
    }

    /**
     * Requests a connect for each scanned entry whose MAC matches the stored BLUETOOTHMACADDRESS,
     * so a device listed twice is connected to twice.
     */
    @Override
    public void searchBlueToothEnd() {

        if(list==null) {
            return;
        }
        for(int i=0;i<list.size();i++){
            if(list.get(i).getBlueToothMac().equals(PreferenceUtil.getStringValue(this,PreferenceSaveKey.BLUETOOTHMACADDRESS))){
                mLoginPresenter.connectBluetooth(LoginActivity.this,PreferenceUtil.getStringValue(this,PreferenceSaveKey.BLUETOOTHMACADDRESS));
            }
        }
    }

    /**
     * Enabled only when both fields are non-empty; for example a name with an empty password gives
     * the framed style and no click.
     */
    private void isShowLoginBt(){

        if(!et_login_user_name.getText().toString().equals("")&&!et_login_user_password.getText().toString().equals("")){
            tv_login.setBackgroundResource(R.drawable.login_tv_bg);
            tv_login.setClickable(true);
        }else{
            tv_login.setBackgroundResource(R.drawable.login_tv_shape_frame);
            tv_login.setClickable(false);
        }

    }
    /**
     * Confirming in the language dialog reloads every localized text.
     */
    @Override
    public void sure() {
        mLoginPresenter.language(this);
    }

    /**
     * Back sends the whole task to the background, and the key event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            moveTaskToBack(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These codes are string message ids shared with other screens through EventBus. This activity
     * posts "5" and CANCELALARM to itself as well, so connect requests coming back from the HTTP callback
     * reach the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void result(MessageEvent event){
        // Message ids are compared as strings, so the literal ids "1" and "5" share the switch
        // with the MessageType constants.
        switch (event.getMessage()){
            case MessageType.CLOSEBLUETOOTH:
                PreferenceUtil.setIntValue(this, PreferenceSaveKey.RELAYTIME,10000);
                mLoginPresenter.initBlueTooch(this);
                mLoginPresenter.keepalivedExit(false);
                break;

            // Another screen can close the login screen by posting "1".
            case "1":
                Log.e("aaaaaaaaaaaaaa","zo le ");
                this.finish();
                break;
            // The event content holds the MAC address to connect to.
            case "5":
                mLoginPresenter.connectBluetooth(this,event.getContent());
                break;
            // With ThreadMode.MAIN the 800 ms sleep holds the main thread before keepalive is
            // turned back on and RSSI is read.
            case MessageType.BLUETOOTHCONNECTED:
                PreferenceUtil.setIntValue(this, PreferenceSaveKey.RELAYTIME,1000);
                PreferenceUtil.setIntValue(this, PreferenceSaveKey.ISRECONNECTSUCCESS,1);
                UartService.linkUp=1;
                mLoginPresenter.testStopCallBluetooth(this);
                try {

                    Thread.sleep(800);
                    mLoginPresenter.keepalivedExit(true);
                    mLoginPresenter.readRssi(this);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PreferenceSaveKey.isstartthread=1;
                mLoginPresenter.removeHandler();
                break;
            case MessageType.UNBINDSATTE:
                // UartService.linkUp is the connected marker that the reconnect callbacks poll; 0
                // here lets them keep retrying.
                PreferenceUtil.setIntValue(this, PreferenceSaveKey.ISRECONNECTSUCCESS,0);
                UartService.linkUp=0;
                mLoginPresenter.unbindBlueToothSuccess(this);
                mLoginPresenter.releaseBlueTooth(this);
                break;
            // Pending reconnect steps are cancelled before unbinding, so a queued step cannot
            // connect again afterwards.
            case MessageType.UNBIND:
                handler.removeCallbacksAndMessages(reConnectToken);
                mLoginPresenter.unbindBlueTooth(this);
                mLoginPresenter.keepalivedExit(false);
                break;
            case MessageType.LANGUAGE:
                mLoginPresenter.language(this);
                break;
            // Alert status 0 is stored here; case STARTALARM stores 2.
            case MessageType.CANCELALARM:
                mLoginPresenter.saveBlueAlertStatus(this,0);
                break;
            case MessageType.STARTALARM:
                UartService.weixiangying=0;
                mLoginPresenter.saveBlueAlertStatus(this,2);
                startAc(new Intent(LoginActivity.this, CallPoliceActivity.class));
                break;
            case MessageType.STARTCALL:
                mLoginPresenter.testCallBluetooth(this);
                break;
            case MessageType.STOPCALL:
                mLoginPresenter.testStopCallBluetooth(this);
                break;
            case MessageType.SEND:
                // New text goes in front of the old text, and the buffer is cleared once its length
                // reaches 30.
                sendLog=  event.getContent() + sendLog;
                // For example, a 20-character log plus 12 new characters gives 32, which clears
                // the log, so the view is blank until the next SEND.
                if(sendLog.length()>=30){
                    sendLog="";
                }
                tv_login_send.setText(sendLog);
                break;
            // A reply from the device ends the alarm repeat started in callPolice.
            case MessageType.RECEIVE:
                mHandler.removeCallbacks(runnable);
                tv_login_receive.setText(event.getContent());
                break;
            // Saves the device under the MAC stored in preferences.
            case MessageType.LIANJIE:
                mLoginPresenter.saveBlueTooth(this,PreferenceUtil.getStringValue(this,PreferenceSaveKey.BLUETOOTHMACADDRESS));
                break;
            // Message 5 starts chonglian(1), which does nothing while the device is unbound.
            case MessageType.NEWCONTENT:
                handler.sendEmptyMessage(5);
                break;
            // Message 7 starts chonglian(2), which reconnects without checking the unbind flag.
            case MessageType.DEVICENOPOWER:
                handler.sendEmptyMessage(7);
                break;
        }
    }
    /**
     * Returns false, so the long click is not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_top_content:
                if (!isShow) {
                    tv_show_rssi.setVisibility(View.VISIBLE);
                    tv_rssi.setVisibility(View.VISIBLE);
                    tv_login_send.setVisibility(View.VISIBLE);
                    tv_login_receive.setVisibility(View.VISIBLE);
                    tv_chonglian.setVisibility(View.VISIBLE);
                    isShow = true;
                }else{
                    tv_show_rssi.setVisibility(View.GONE);
                    tv_rssi.setVisibility(View.GONE);
                    tv_login_send.setVisibility(View.GONE);
                    tv_login_receive.setVisibility(View.GONE);
                    tv_chonglian.setVisibility(View.GONE);
                    isShow = false;
                }
                break;
        }
        return false;
    }
    /**
     * Returning false means the Handler does not treat the message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                tv_show_rssi.setText(takeRssi + "");
                break;
            case 1:
                tv_rssi.setText(rssi + "");
                break;
                case 3:
                    ToastUtil.toast(getApplicationContext(), login_failed_please_check_if_network_is_normal, Toast.LENGTH_SHORT);
                    break;
            case 4:
                ToastUtil.toast(this, errorMsg, Toast.LENGTH_SHORT);
            break;
            // GlobalVariable.isUnBind equal to 1 means the user unbound the device, and then no
            // lookup is made.
            case 5:
                if(GlobalVariable.isUnBind!=1) {
                    chonglian(1);
                }
                break;
            case 6:
                // Cleared before it is shown, so a log just over 50 characters shows as blank.
                if(reconnectLog.length()>50){
                    reconnectLog="";
                }
                tv_chonglian.setText(reconnectLog);
                break;
            case 7:
                Log.e("aaaaaaaaaaaaaaaaaaaaa","duankai ");
                chonglian(2);
                break;
        }
        return false;
    }
    /**
     * Bluetooth is unbound and closed before the receiver is removed and the sound released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("aaaaaaaaaaa","12345654");
        mLoginPresenter.unbindBlueToothSuccess(this);
        mLoginPresenter.closeBluetooth();
        unregisterReceiver(mBlueStateBroadcastReceiver);
        // the reconnect loop, the boot scan and the alarm repeat end with the screen
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mMediaPlayerUtil.release();
    }

    // Looks up the device's MAC address on the server and reconnects to it
    private void chonglian(final int type){
        // The device code comes from uuidUtil.getUUID(); the response's data.mac_address is taken
        // as the target device. A reply without the data object, or one that cannot be read, is
        // handled as a failed request.
        String url = "https://www.api-host.example/api/wireless/get_mac_address_by_device_code?device_code="+ uuidUtil.getUUID();
        Log.e("aaaaaaaaaaaaa",url);
        HttpConnect.getInstance().get(this, url, new HttpConnect.CallbackResult() {
            @Override
            public void onNotNetwork() {

            }

            @Override
            public void onFailure(String message) {
                // If the request fails, the app falls back to the locally stored MAC, and tries
                // once more after 5000 ms if UartService.linkUp is still 0.
                Log.e("test","请求接口失败，访问文件");
                EventBus.getDefault().post(new MessageEvent("5",PreferenceUtil.getStringValue(getApplicationContext(),PreferenceSaveKey.BLUETOOTHMACADDRESS)));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(UartService.linkUp==0){
                            EventBus.getDefault().post(new MessageEvent("5",PreferenceUtil.getStringValue(getApplicationContext(),PreferenceSaveKey.BLUETOOTHMACADDRESS)));
                        }
                    }
                },5000);

            }

            @Override
            public void onResponse(Response response) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Type 1 comes from NEWCONTENT and respects the unbind flag; type 2 comes from
                    // DEVICENOPOWER and always reconnects.
                    if(type==1){
                        Log.e("object",object+"url"+url);
                        if(GlobalVariable.isUnBind!=1) {
                            // getJSONObject throws when "data" is missing, which ends in
                            // onFailure; optString gives an empty string when mac_address is
                            // absent.
                            macAddress = object.getJSONObject("data").optString("mac_address");
                            EventBus.getDefault().post(new MessageEvent("5", macAddress));
                            // Sent along with the connect request so the saved alert status goes
                            // back to 0.
                            EventBus.getDefault().post(new MessageEvent(MessageType.CANCELALARM, ""));
                            Log.e("aaaaa", "重连");
                            reconnectLog = reconnectLog + "重连一次";
                            handler.sendEmptyMessage(6);
                        }
                        // reConnect starts only while the link is down and the device has not been
                        // unbound.
                        if (UartService.linkUp == 0&&GlobalVariable.isUnBind!=1) {
                            reConnect();
                        }
                    }else{
                        Log.e("object",object+"url"+url);
                        macAddress = object.getJSONObject("data").optString("mac_address");
                        EventBus.getDefault().post(new MessageEvent("5", macAddress));
                        EventBus.getDefault().post(new MessageEvent(MessageType.CANCELALARM, ""));
                        Log.e("aaaaa", "重连");
                        reconnectLog = reconnectLog + "重连一次";
                        handler.sendEmptyMessage(6);
                        reConnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(e.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.toString());
                } } });
    }
    /**
     * Runs only on Android 8 and later, where a notification needs an existing channel before it
     * can be shown.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance, String title, String content) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        sendSubscribeMsg(title, content);
    }
    /**
     * The channel id is always "chat", so on Android 8 and later the notification appears only if
     * a channel with that id was created.
     */
    public void sendSubscribeMsg(String title, String content) {
        NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new NotificationCompat.Builder(getApplication(), "chat")
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .build();
        // A fixed id of 2 makes each new notification replace the one before it.
        notificationManager.notify(2, notification);
    }
    private void reConnect() {
        Log.e("sssssssssssssssssss", GlobalVariable.isConneted + "");
        // One cycle is: unbind, wait 3000 ms, clear CONNECTED, request a connect to macAddress,
        // wait 5000 ms, then check again. It stops once GlobalVariable.isConneted is no longer 0
        // or an unbind (UNBIND) cancels it; a new call replaces a loop that is still running.
        handler.removeCallbacksAndMessages(reConnectToken);
        // Checks GlobalVariable.isConneted, not UartService.linkUp, which chonglian checks.
        if (GlobalVariable.isConneted == 0) {
            mLoginPresenter.unbindBlueToothSuccess(this);
            reconnectLog = reconnectLog + "重连一次";
            handler.sendEmptyMessage(6);
            // Both steps carry reConnectToken, so removing by that token cancels exactly this
            // loop, and uptimeMillis does not count time in deep sleep.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    PreferenceUtil.setIntValue(LoginActivity.this, PreferenceSaveKey.CONNECTED, 0);
                    EventBus.getDefault().post(new MessageEvent("5",macAddress));
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            // Calls itself again, and the check at the top decides whether another
                            // cycle starts.
                            reConnect();
                        }
                    }, reConnectToken, SystemClock.uptimeMillis() + 5000);
                }
            }, reConnectToken, SystemClock.uptimeMillis() + 3000);
        }
    }
}
