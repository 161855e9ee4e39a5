/*
 * Exercises the login flow and LoginActivity's server traffic against BackendStub. It checks which
 * screen a login opens, which ids are stored, and how wrong passwords, no network and an
 * unreachable server are reported. It also checks how crash logs, alert status and the tag MAC
 * reach the server. Most checks poll with await, because requests complete off the test thread,
 * and read preferences, started intents, toasts and the backend's recorded requests and state.
 * MessageEvent posts drive the activity, and ConnectRequests listens on EventBus for the "5"
 * events it sends in reply.
 */
package com.caltefen.www.registeredLogin.login.mode.service;

import static com.caltefen.www.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.base.BaseApplication;
import com.caltefen.www.home.HomeActivity;
import com.caltefen.www.registeredLogin.login.LoginActivity;
import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallLoginListener;
import com.caltefen.www.registeredLogin.setting.SettingInfoActivity;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.utils.uuidUtil;
import com.caltefen.www.warning.callPolice.CallPoliceActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Context context;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    /** Catches the "5" (connect to this MAC) messages that LoginActivity posts to itself. */
    public static class ConnectRequests {
        /**
         * Filled in arrival order with duplicates kept; LoginActivityBluetoothTest also reads it
         * to prove that no request arrived.
         */
        public final List<String> macs = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            // Every other message is ignored.
            if (event.getMessage().equals("5")) {
                macs.add(event.getContent());
            }
        }
    }

    @Before
    public void setUp() {
        Host.prepare();
        BackendStub.reset();
        context = RuntimeEnvironment.getApplication();
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISLANGUAGE, "0");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        // Clears intents started during setup so logIn sees only the one its own click caused.
        shadowOf(activity).clearNextStartedActivities();
    }

    private String pref(String key) {
        return PreferenceUtil.getStringValue(context, key);
    }

    private void click(String user, String password) {
        ((TextView) activity.findViewById(R.id.et_login_user_name)).setText(user);
        ((TextView) activity.findViewById(R.id.et_login_user_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
    }

    /**
     * Clicks login, waits for an activity start and returns its class name, consuming that intent.
     */
    private String logIn(String user, String password) {
        click(user, password);
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Assumes the backend already holds a devices array; it returns the first record.
     */
    private static JSONObject device() {
        return BackendStub.state().optJSONArray("devices").optJSONObject(0);
    }

    @Test
    public void firstLoginOpensSetupALaterOneHomeAndTheServersIdsAreStored() {
        open();
        // A first login opens SettingInfoActivity and registers the device with the app's UUID as
        // device_code.
        assertEquals(SettingInfoActivity.class.getName(), logIn("demo", "123456"));
        String deviceId = device().optString("device_id");
        assertEquals(uuidUtil.getUUID(), device().optString("device_code"));
        // For "demo" the stub returns user 1, company 10 and store 101, stored alongside the
        // device id the server assigned.
        assertEquals(deviceId + " 1 10 101", pref(PreferenceSaveKey.DEVICE_ID) + " " + pref(PreferenceSaveKey.USERID)
                + " " + pref(PreferenceSaveKey.COMPANY_ID) + " " + pref(PreferenceSaveKey.STORE_ID));

        // With ISFIRSTLOGIN "1" the next login opens HomeActivity. The device id is kept, while
        // user, store and username change to the second account's.
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISFIRSTLOGIN, "1");
        assertEquals(HomeActivity.class.getName(), logIn("manager@shop.example", "Shop2019"));
        assertEquals(deviceId + " 2 102 manager@shop.example", pref(PreferenceSaveKey.DEVICE_ID) + " "
                + pref(PreferenceSaveKey.USERID) + " " + pref(PreferenceSaveKey.STORE_ID) + " " + pref(PreferenceSaveKey.USERNAME));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndNoNetworkTheScreensText() {
        open();
        click("demo", "654321");
        // The toast text comes from the server. The password is sent as typed, over https, and no
        // device id is stored.
        assertTrue(await(() -> "Account password is wrong...".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("654321", BackendStub.last("logic").get("password"));
        assertEquals("https", BackendStub.received().get(0).scheme);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", pref(PreferenceSaveKey.DEVICE_ID));

        // With no active network the screen's own text is shown and no request reaches the
        // backend, so the count stays at 1.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click("demo", "123456");
        assertTrue(await(() -> "登录失败，请检查网络是否正常".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, BackendStub.received().size());
    }

    @Test
    public void errorLogAlertStatusAndTagMacReachTheServerAndTheMacComesBack() throws Exception {
        // a crash: the application's handler keeps its text and hands it on to the one it replaced
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        IllegalStateException crash = new IllegalStateException("gatt");
        try {
            // A recording handler is installed first so BaseApplication.onCreate wraps it. Calling
            // the resulting default handler then stores the trace and hands the throwable on
            // exactly once.
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
            ((BaseApplication) context).onCreate();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } finally {
            // Restoring the earlier handler keeps later tests on the runner's own handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.singletonList(crash), handedOn);
        String text = Log.getStackTraceString(crash);
        assertTrue(text.startsWith("java.lang.IllegalStateException: gatt\n\tat "));
        // ERRORMSG holds exactly the text Log.getStackTraceString gives.
        assertEquals(text, pref(PreferenceSaveKey.ERRORMSG));

        open();
        // Opening login uploads the stored trace as an error log and then empties ERRORMSG.
        assertTrue(await(() -> pref(PreferenceSaveKey.ERRORMSG).isEmpty()));
        assertEquals(text, BackendStub.state().getJSONArray("error_logs").getJSONObject(0).get("log"));

        logIn("demo", "123456");
        String mac = "C4:7C:8D:6A:11:22";
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.BLUETOOTHMACADDRESS, mac);
        // "26" sends the stored MAC to the device record on the server.
        EventBus.getDefault().post(new MessageEvent("26", ""));
        assertTrue(await(() -> mac.equals(device().optString("mac_address"))));
        // "23" sets alert_status to "2" and opens CallPoliceActivity; "17" then returns it to "0".
        EventBus.getDefault().post(new MessageEvent("23", ""));
        assertTrue(await(() -> "2".equals(device().optString("alert_status"))));
        assertEquals(CallPoliceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new MessageEvent("17", ""));
        assertTrue(await(() -> "0".equals(device().optString("alert_status"))));

        ConnectRequests requests = new ConnectRequests();
        EventBus.getDefault().register(requests);
        try {
            // "36" makes the activity query the server by device code and post a "5" carrying the
            // stored MAC.
            EventBus.getDefault().post(new MessageEvent("36", ""));
            assertTrue(await(() -> requests.macs.contains(mac)));
            assertEquals(uuidUtil.getUUID(), BackendStub.last("get_mac_address_by_device_code").get("device_code"));
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for the tests
            // that follow.
            EventBus.getDefault().unregister(requests);
        }
    }

    @Test
    public void anUnreachableServerIsReportedOnTheMainThread() {
        BackendStub.stop();
        // A thread-safe list, because the callback may write while await reads it from the test
        // thread.
        List<Boolean> onMainThread = new CopyOnWriteArrayList<>();
        new Login(context).login(context, new String[]{"demo", "123456"}, new ICallLoginListener() {
            public void goHomeActivitySuccess() { }
            public void goFillInformationActivitySuccess() { }
            public void goActivityFail(String errorMessage) {
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            }
            public void onNotwork() { }
        });
        assertTrue(await(() -> !onMainThread.isEmpty()));
        // Exactly one failure callback ran, and it ran on the main thread.
        assertEquals(Collections.singletonList(true), onMainThread);
    }

    @Test
    public void aDropThatTheServerCannotPlaceReconnectsTheStoredTag() {
        // There is no login here, so the backend has no device record. "36" still queries the
        // server and then posts a "5" with the stored MAC.
        open();
        String mac = "C4:7C:8D:6A:11:33";
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.BLUETOOTHMACADDRESS, mac);
        ConnectRequests requests = new ConnectRequests();
        EventBus.getDefault().register(requests);
        try {
            EventBus.getDefault().post(new MessageEvent("36", ""));
            assertTrue(await(() -> requests.macs.contains(mac)));
            assertNotNull(BackendStub.last("get_mac_address_by_device_code"));
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }
}
