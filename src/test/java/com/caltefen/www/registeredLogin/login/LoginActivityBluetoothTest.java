/*
 * Runs LoginActivity against BackendStub and simulated AlarmTag devices to check its Bluetooth
 * behavior. It covers distance-driven opening and closing of EarlyWarningActivity and
 * CallPoliceActivity, reconnection after a tag drops, and the boot-time scan delay. Tests act
 * through MessageEvent posts and tag calls such as link, drop, rssi and answer, advance time with
 * idle, and poll with TestSupport.await. Results are read from tag counters, started intents,
 * backend requests and stored preferences. Each test starts from a reset backend and the setup
 * preferences, and tearDown destroys the activity before AlarmTag.resetApp.
 */
package com.caltefen.www.registeredLogin.login;

import static com.caltefen.www.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.TestSupport;
import com.caltefen.www.bluetoothOperation.AlarmTag;
import com.caltefen.www.registeredLogin.login.mode.service.LoginTest;
import com.caltefen.www.utils.SoundPoolUtil;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.caltefen.www.warning.callPolice.CallPoliceActivity;
import com.caltefen.www.warning.earlyWarning.EarlyWarningActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityBluetoothTest {
    /**
     * MAC of the tag the activity is expected to link; other addresses act as tags it should leave
     * alone.
     */
    private static final String MAC = "00:11:22:33:44:21";
    private Context context;
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() {
        Host.prepare();
        BackendStub.reset();
        context = RuntimeEnvironment.getApplication();
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISLANGUAGE, "1");
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.DEVICE_ID, "1001");
        // Defaults are accuracy 10, warning at 1, alarm at 100 and the warning switch off; tests
        // that need other limits call setDistance again before open.
        setDistance(context, 10, 1, 100, 0);
    }

    @After
    public void tearDown() {
        // Null when a test never opened the activity or already destroyed it itself, as the
        // reconnect-loop test does.
        if (login != null) {
            login.destroy();
        }
        AlarmTag.resetApp();
    }

    private LoginActivity open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        idle(0);
        return login.get();
    }

    /**
     * Polls until an intent for the given class has been started, then builds and sets up that
     * activity from it. Each poll drains every started intent and keeps the last match, so
     * unrelated starts ahead of it do not block the search. A one-slot array holds the result
     * because the lambda can only write through an effectively final reference.
     */
    private static <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent[] found = new Intent[1];
        assertTrue(TestSupport.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }));
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /**
     * True when the most recent saveBlueAlertStatus request carried the given alert_status; false
     * while no such request exists.
     */
    private static boolean alertStatus(String status) {
        Map<String, String> last = BackendStub.last("saveBlueAlertStatus");
        return last != null && status.equals(last.get("alert_status"));
    }

    /**
     * STRENGTH 60 and MEDIUM 20 are the same in every test; only accuracy, the two limits and the
     * warning switch vary.
     */
    private static void setDistance(Context c, double accuracy, double warning, double alarm, int warningOn) {
        PreferenceUtil.setDoubleValue(c, PreferenceSaveKey.ACCURACY, accuracy);
        PreferenceUtil.setDoubleValue(c, PreferenceSaveKey.STRENGTH, 60);
        PreferenceUtil.setDoubleValue(c, PreferenceSaveKey.MEDIUM, 20);
        PreferenceUtil.setDoubleValue(c, PreferenceSaveKey.WARNINGCONDITION, warning);
        PreferenceUtil.setDoubleValue(c, PreferenceSaveKey.ALARMCONDITION, alarm);
        PreferenceUtil.setIntValue(c, PreferenceSaveKey.WARNINGISOPEN, warningOn);
    }

    @Test
    public void distanceOpensWarningThenAlarmUntilBackInRange() throws Exception {
        // Warning limit 2, alarm limit 5 and the warning switch on.
        setDistance(context, 4, 2, 5, 1);
        open();
        AlarmTag tag = AlarmTag.pw01(MAC);
        tag.rssi(-70);
        EventBus.getDefault().post(new MessageEvent("5", MAC));
        tag.link();

        // At rssi -70 the warning screen opens; moving to -50 brings the tag back in range and
        // finishes it.
        ActivityController<EarlyWarningActivity> warning = started(EarlyWarningActivity.class);
        tag.rssi(-50);
        assertTrue(TestSupport.await(() -> warning.get().isFinishing()));
        warning.destroy();

        tag.rssi(-90);
        // At -90 the first "77" goes out to the tag.
        assertTrue(TestSupport.await(() -> tag.count("77") == 1));
        TextView distance = login.get().findViewById(R.id.tv_show_rssi);
        // The expected readout is 10 to the power 1.5, and 1.5 equals (90 - 60) / 20 with the
        // STRENGTH and MEDIUM set above.
        assertTrue(TestSupport.await(() -> distance.getText().toString().equals(String.valueOf(Math.pow(10, 1.5)))));
        assertTrue(tag.count("A5") > 0);
        // Until the tag answers, "77" is resent every 1500 ms, so the counts go to 2 and then 3.
        idle(1500);
        assertEquals(2, tag.count("77"));
        idle(1500);
        assertEquals(3, tag.count("77"));
        // Only this 0x77 answer opens the alarm screen and reports alert status "2".
        tag.answer(0x77);
        ActivityController<CallPoliceActivity> alarm = started(CallPoliceActivity.class);
        assertTrue(TestSupport.await(() -> alertStatus("2")));
        idle(3000);
        // Once answered, 3000 ms pass with no further "77".
        assertEquals(3, tag.count("77"));
        // A second answer while the alarm is already up starts no new screen.
        tag.answer(0x77);
        idle(0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // mSoundPool is private, so reflection reads it. notifyResourceLoaded reports the alarm
        // sound as loaded before the played check.
        Field pool = SoundPoolUtil.class.getDeclaredField("mSoundPool");
        pool.setAccessible(true);
        shadowOf((SoundPool) pool.get(SoundPoolUtil.getInstance())).notifyResourceLoaded(R.raw.alarmsound, true);
        assertTrue(shadowOf((SoundPool) pool.get(SoundPoolUtil.getInstance())).wasResourcePlayed(R.raw.alarmsound));
        assertTrue(((AnimationDrawable) alarm.get().findViewById(R.id.iv_call_polic).getBackground()).isRunning());

        // Back in range, exactly one more "88" is sent, the alarm screen finishes, status "0" is
        // reported and the sound pool field becomes null.
        int stops = tag.count("88");
        tag.rssi(-50);
        assertTrue(TestSupport.await(() -> alarm.get().isFinishing() && alertStatus("0")));
        assertEquals(stops + 1, tag.count("88"));
        assertNull(pool.get(SoundPoolUtil.getInstance()));
        alarm.destroy();
    }

    /** Logs in, links the tag and lets the server keep its MAC; the stored MAC is then cleared. */
    private AlarmTag linkedAfterLogin() {
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISFIRSTLOGIN, "1");
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_login_user_name)).setText("demo");
        ((EditText) activity.findViewById(R.id.et_login_user_password)).setText("123456");
        // DEVICE_ID is cleared so the await below can see the server's id being stored after the
        // login.
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.DEVICE_ID, "");
        activity.findViewById(R.id.tv_login).performClick();
        assertTrue(TestSupport.await(() -> !PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID).isEmpty()));
        AlarmTag tag = AlarmTag.pw01(MAC);
        // The MAC is stored only long enough for the "5" post, the link and the "26" post to
        // register it with the backend.
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.BLUETOOTHMACADDRESS, MAC);
        EventBus.getDefault().post(new MessageEvent("5", MAC));
        tag.link();
        EventBus.getDefault().post(new MessageEvent("26", ""));
        assertTrue(TestSupport.await(() -> {
            JSONArray devices = BackendStub.state().optJSONArray("devices");
            return devices.length() == 1 && MAC.equals(devices.optJSONObject(0).optString("mac_address"));
        }));
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.BLUETOOTHMACADDRESS, "");
        return tag;
    }

    @Test
    public void unaskedDropAsksTheServerAndReconnectsUntilLinked() {
        AlarmTag tag = linkedAfterLogin();
        // This drop was not requested by the app. The await checks that it leads to a second
        // attempt and to a get_mac_address_by_device_code query.
        tag.drop();
        assertTrue(TestSupport.await(() -> tag.attempts() == 2));
        assertTrue(BackendStub.last("get_mac_address_by_device_code") != null);
        // The third attempt comes within 3000 ms and the fourth within a further 8000 ms.
        idle(3000);
        assertEquals(3, tag.attempts());
        idle(8000);
        assertEquals(4, tag.attempts());
        // Once the tag is linked, 20000 ms pass with no more attempts, so the loop ends on
        // success.
        tag.link();
        idle(20000);
        assertEquals(4, tag.attempts());
    }

    @Test
    public void oneReconnectLoopRunsAtATimeAndAnUnbindOrTheScreensEndStopsIt() {
        AlarmTag tag = linkedAfterLogin();
        tag.drop();
        // Posting "36" on top of the drop brings the attempts to 3.
        EventBus.getDefault().post(new MessageEvent("36", ""));
        assertTrue(TestSupport.await(() -> tag.attempts() == 3));
        idle(3000);
        assertEquals(4, tag.attempts());
        // "11" stops the loop: 16000 ms pass and the attempts stay at 4.
        EventBus.getDefault().post(new MessageEvent("11", ""));
        idle(16000);
        assertEquals(4, tag.attempts());

        // Another "36" restarts attempts, reaching 5.
        EventBus.getDefault().post(new MessageEvent("36", ""));
        assertTrue(TestSupport.await(() -> tag.attempts() == 5));
        // Set to null so tearDown skips it. ConnectRequests then sees no "5" in 16000 ms, so
        // destroying the screen ends the loop.
        login.destroy();
        login = null;
        LoginTest.ConnectRequests requests = new LoginTest.ConnectRequests();
        EventBus.getDefault().register(requests);
        idle(16000);
        EventBus.getDefault().unregister(requests);
        assertTrue(requests.macs.isEmpty());
    }

    @Test
    public void bootSwitchScansAfterRelayTimeAndBluetoothOffIsTurnedOn() {
        // With ISOPENBOOT 1, RELAYTIME 10000 delays the first scan until 10000 ms after start.
        PreferenceUtil.setIntValue(context, PreferenceSaveKey.ISOPENBOOT, 1);
        PreferenceUtil.setIntValue(context, PreferenceSaveKey.RELAYTIME, 10000);
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.BLUETOOTHMACADDRESS, MAC);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        long start = SystemClock.uptimeMillis();
        open();
        AlarmTag tag = AlarmTag.pw01(MAC);
        AlarmTag other = AlarmTag.pw01("00:11:22:33:44:22");
        // Time is measured from before open, so setup counts toward the delay. At 9990 ms no LE
        // scan callback is registered yet, and 10 ms later scanning may begin.
        idle(start + 9990 - SystemClock.uptimeMillis());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        idle(10);
        other.advertise();
        tag.advertise();
        idle(4000);
        // Only the stored MAC gets a connection attempt; the other advertiser is ignored.
        assertEquals(0, other.attempts());
        assertEquals(1, tag.attempts());
        tag.link();
        // After the link, ISRECONNECTSUCCESS becomes 1 and RELAYTIME drops to 1000.
        assertEquals(1, PreferenceUtil.getIntValue(context, PreferenceSaveKey.ISRECONNECTSUCCESS));
        assertEquals(1000, PreferenceUtil.getIntValue(context, PreferenceSaveKey.RELAYTIME));

        // Bluetooth is switched off and the state-change broadcast is sent by hand. The activity
        // turns the adapter back on and restores RELAYTIME to 10000.
        shadowOf(adapter).setEnabled(false);
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle(0);
        assertTrue(adapter.isEnabled());
        assertEquals(10000, PreferenceUtil.getIntValue(context, PreferenceSaveKey.RELAYTIME));
    }
}
