/*
 * Checks that battery broadcasts become power reports once a login has stored a device id. Each
 * test sends sticky ACTION_BATTERY_CHANGED intents, waits on BackendStub's recorded state until
 * the app's reports land, then counts the recorded requests.
 */
package com.caltefen.www.base;

import static com.caltefen.www.TestSupport.await;
import static com.caltefen.www.TestSupport.logInDemo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.BatteryManager;

import com.caltefen.www.Host;
import com.caltefen.www.warning.electricityWarning.broadcastReceiver.BatteryReceiver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    private Application app;

    @Before
    public void setUp() {
        Host.prepare();
        BackendStub.reset();
        app = RuntimeEnvironment.getApplication();
        // Granted before any app code runs, so the app's calls that need this permission are not
        // refused during the test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Unregisters each BatteryReceiver the app left registered, through its own unregister
        // method; other receivers are left alone.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            if (receiver instanceof BatteryReceiver) {
                ((BatteryReceiver) receiver).unregister();
            }
        }
    }

    private void battery(int level, int plugged) {
        // The scale is fixed at 50, so the reported percentage is twice the level: level 38 gives
        // "76", 37 gives "74".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /** Lets the app handle the answers the stand-in already gave (the callbacks come back later). */
    private static void settle() {
        // Waits 500 ms of wall time while idling the main looper, so the answer to the previous
        // report has been handled before the next broadcast goes out.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    private static JSONObject device() {
        return BackendStub.state().optJSONArray("devices").optJSONObject(0);
    }

    @Test
    public void batteryLevelAndEachPlugChangeAreReportedOnceADeviceIdIsStored() throws Exception {
        // Sent before login, with no device id stored yet, so this reading is not among the four
        // reports counted at the end.
        battery(40, 0);
        assertTrue(logInDemo(app));

        // Plugging in is a charge change, so this report carries charge_action "0" and adds a
        // plug-change entry with action 0.
        battery(38, BatteryManager.BATTERY_PLUGGED_AC);
        assertTrue(await(() -> "76".equals(device().optString("power")) && "0".equals(device().optString("charge_action"))));
        settle();
        battery(37, 0);
        assertTrue(await(() -> "74".equals(device().optString("power")) && "1".equals(device().optString("charge_action"))));
        settle();
        battery(36, 0);
        assertTrue(await(() -> "72".equals(device().optString("power"))));
        battery(36, BatteryManager.BATTERY_PLUGGED_AC);
        assertTrue(await(() -> "0".equals(device().optString("charge_action"))));

        // Four reports: at 38, 37 and 36 unplugged, and at 36 plugged again; every request must
        // have used https.
        assertEquals(4, BackendStub.received().stream().filter(r -> r.endpoint.equals("saveDevicePower")).count());
        assertTrue(BackendStub.received().stream().allMatch(r -> r.scheme.equals("https")));
        // Three plug changes in order: plugged (0), unplugged (1) with store 101 and user 1,
        // plugged again (0); the level-only drop to 36 adds none.
        JSONArray changes = BackendStub.state().getJSONArray("blue_exp");
        assertEquals(3, changes.length());
        assertEquals(0, changes.getJSONObject(0).getJSONObject("requestData").getInt("action"));
        JSONObject unplug = changes.getJSONObject(1).getJSONObject("requestData");
        assertEquals("1 101 1", unplug.get("action") + " " + unplug.get("store_id") + " " + unplug.get("user_id"));
        assertEquals(0, changes.getJSONObject(2).getJSONObject("requestData").getInt("action"));
    }
}
