/*
 * Drives HomeActivity's LE search and connection flows against AlarmTag devices, stepping the main
 * looper's clock with idle(). Each test opens the home screen, lets tags advertise into the
 * running scan, reads the found list and saved-equipment rows from laid-out views, and checks
 * dialog hints, stored preferences and requests recorded by BackendStub; tearDown destroys the
 * activities and resets the app's static state.
 */
package com.caltefen.www.home;

import static com.caltefen.www.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.TestSupport;
import com.caltefen.www.bluetoothOperation.AlarmTag;
import com.caltefen.www.home.fragment.firstFragment.FirstFragment;
import com.caltefen.www.home.fragment.homeFragment.HomeFragment;
import com.caltefen.www.registeredLogin.login.LoginActivity;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityBluetoothTest {
    private Context context;
    private ActivityController<LoginActivity> login;
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        Host.prepare();
        BackendStub.reset();
        context = RuntimeEnvironment.getApplication();
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISLANGUAGE, "1");
    }

    @After
    public void tearDown() {
        home.destroy();
        if (login != null) {
            login.destroy();
        }
        // Connections change static app flags that would otherwise carry into the next test.
        AlarmTag.resetApp();
    }

    private HomeActivity openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the tasks that opening the screen posted for the current time, without moving the
        // clock on.
        idle(0);
        return home.get();
    }

    private View row(int i) {
        RecyclerView rv = home.get().findViewById(R.id.rv_home_search_blue_tooth);
        // Without a measure and layout pass the RecyclerView has no child views to read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String equipment() {
        ViewGroup list = home.get().findViewById(R.id.ll_home_my_equipment_content);
        // Status text of the first saved device, or "" when none is saved.
        return list.getChildCount() == 0 ? "" : text(list.getChildAt(0), R.id.tv_item_search_blue_tooth_on_connection).trim();
    }

    private static String hint() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint)).getText().toString();
    }

    @Test
    public void searchListsOnlyNewUnbondedTagsAndSwitchesToTheList() {
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "english");
        long start = SystemClock.uptimeMillis();
        HomeActivity activity = openHome();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The scan is timed from before the activity was built, so this wait is measured from
        // start: 10 ms before 5000 the scan callback is still registered, 10 ms later it is gone.
        idle(start + 4990 - SystemClock.uptimeMillis());
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        idle(10);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals("No available devices found", text(activity.getWindow().getDecorView(), R.id.tv_first_not_find_device));
        View search = activity.findViewById(R.id.rl_first_search);
        assertTrue(search.isEnabled());

        search.performClick();
        // Only the unbonded tags named PW-01 or DFS-BD are listed, each once: 01, advertised
        // twice, and 05; the bonded DFS-BD, "Pixel" and the nameless device are left out.
        AlarmTag tag = AlarmTag.pw01("00:11:22:33:44:01");
        new AlarmTag("00:11:22:33:44:02", "DFS-BD", BluetoothDevice.BOND_BONDED).advertise();
        new AlarmTag("00:11:22:33:44:03", "Pixel", BluetoothDevice.BOND_NONE).advertise();
        new AlarmTag("00:11:22:33:44:04", null, BluetoothDevice.BOND_NONE).advertise();
        tag.advertise();
        tag.advertise();
        new AlarmTag("00:11:22:33:44:05", "DFS-BD", BluetoothDevice.BOND_NONE).advertise();
        idle(5000);

        // After a search with results the first fragment is hidden and the list fragment shown.
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment list = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(first instanceof FirstFragment && first.isHidden());
        assertTrue(list instanceof HomeFragment && list.isVisible());
        RecyclerView rv = activity.findViewById(R.id.rv_home_search_blue_tooth);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Rows keep advert order, and the PW-01 tag is shown as "Alarm1" instead of its device
        // name.
        assertEquals("Alarm1", text(row(0), R.id.tv_item_search_blue_tooth_name));
        assertEquals("00:11:22:33:44:01", text(row(0), R.id.tv_item_search_blue_tooth_mac_address));
        assertEquals("00:11:22:33:44:05", text(row(1), R.id.tv_item_search_blue_tooth_mac_address));
    }

    @Test
    public void longPressConnectsMarksTheRowAndStartsKeepaliveAndRssi() throws Exception {
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.DEVICE_ID, "1001");
        PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ACCURACY, 10);
        // LoginActivity is built because the RSSI text read below lives in its layout.
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        HomeActivity activity = openHome();
        AlarmTag tag = AlarmTag.pw01("00:11:22:33:44:11");
        tag.rssi(-64);
        tag.advertise();
        AlarmTag other = AlarmTag.pw01("00:11:22:33:44:12");
        other.advertise();
        activity.findViewById(R.id.iv_home_title_code).performClick();
        assertEquals("正在搜索中，请稍候", hint());
        idle(5000);

        // The first attempt is never accepted, so after 5000 ms the saved row's status text
        // changes as no link came.
        row(0).performLongClick();
        assertEquals(1, tag.attempts());
        assertEquals("连接中...", equipment());
        idle(5000);
        assertEquals("未连接", equipment());

        row(0).performLongClick();
        assertEquals(2, tag.attempts());
        // The second attempt is accepted; idling once delivers the connection, after which
        // CONNECTED, the MAC and the name are stored and a saveBlueTooth request carries the MAC.
        tag.link();
        idle(0);
        assertEquals("已连接", equipment());
        assertEquals(1, PreferenceUtil.getIntValue(context, PreferenceSaveKey.CONNECTED));
        assertEquals("00:11:22:33:44:11", PreferenceUtil.getStringValue(context, PreferenceSaveKey.BLUETOOTHMACADDRESS));
        assertEquals("报警器", PreferenceUtil.getStringValue(context, PreferenceSaveKey.BLUETOOTHNAME));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_home_setting).getVisibility());
        assertTrue(TestSupport.await(() -> BackendStub.last("saveBlueTooth") != null));
        assertEquals("00:11:22:33:44:11", BackendStub.last("saveBlueTooth").get("mac_address"));
        int beats = tag.count("55");
        // The 0x55 keepalive writes arrive apart from the main looper, so real time is slept: one
        // second must bring between two and five of them.
        Thread.sleep(1000);
        assertTrue(tag.count("55") - beats >= 2 && tag.count("55") - beats <= 5);
        TextView rssi = login.get().findViewById(R.id.tv_rssi);
        // The tag's RSSI of -64 is shown as a double, "-64.0".
        assertTrue(TestSupport.await(() -> rssi.getText().toString().equals("-64.0")));

        // One row remains; long-pressing it while a tag is connected only shows a hint and makes
        // no attempt on the other tag.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_home_search_blue_tooth)).getAdapter().getItemCount());
        row(0).performLongClick();
        assertEquals("请先解绑当前已连接的设备", hint());
        assertEquals(0, other.attempts());
    }

    @Test
    public void aSavedTagMissingFromANewSearchShowsNoSignal() {
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.DEVICE_ID, "1001");
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        HomeActivity activity = openHome();
        AlarmTag tag = AlarmTag.pw01("00:11:22:33:44:31");
        tag.advertise();
        idle(5000);
        // A failed first connection still leaves the tag among the saved devices.
        row(0).performLongClick();
        idle(5000);
        assertEquals("未连接", equipment());

        // A new search finds only another tag, so clicking the saved row shows the no-signal hint
        // and starts no second attempt.
        activity.findViewById(R.id.rl_home_search).performClick();
        AlarmTag.pw01("00:11:22:33:44:32").advertise();
        idle(5000);
        ViewGroup saved = activity.findViewById(R.id.ll_home_my_equipment_content);
        saved.getChildAt(0).findViewById(R.id.rl_search_item_blue_tooth).performClick();
        assertEquals("当前蓝牙无信号", hint());
        assertEquals(1, tag.attempts());
    }
}
