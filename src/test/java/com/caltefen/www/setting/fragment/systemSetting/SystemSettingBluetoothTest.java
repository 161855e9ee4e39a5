/*
 * Runs the system settings tab against a simulated pw01 tag and checks the test-call toggle and
 * the unbind flow in terms of command bytes written and answers received. Activities are opened
 * with open(), kept in opened, and destroyed in reverse order in tearDown. link() tells the app,
 * over EventBus, which MAC to use, connects the tag and clears its write log so that counts start
 * at zero. The unbind test first logs in and opens the home screen, so it can check the connection
 * state on both the home screen and the stub backend.
 */
package com.caltefen.www.setting.fragment.systemSetting;

import static com.caltefen.www.TestSupport.await;
import static com.caltefen.www.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.bluetoothOperation.AlarmTag;
import com.caltefen.www.bluetoothOperation.StringUtil;
import com.caltefen.www.home.HomeActivity;
import com.caltefen.www.registeredLogin.login.LoginActivity;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.setting.SettingActivity;
import com.caltefen.www.utils.FileUtil;
import com.caltefen.www.utils.GlobalVariable;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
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
public class SystemSettingBluetoothTest {
    private static final String MAC = "00:11:22:33:44:41";
    private Context context;
    /**
     * Filled in opening order. tearDown walks it backwards, so later screens are destroyed before
     * the ones beneath them.
     */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();
    private AlarmTag tag;

    @Before
    public void setUp() {
        Host.prepare();
        context = RuntimeEnvironment.getApplication();
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISLANGUAGE, "1");
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
        // Chinese language settings set the button texts that the call test compares.
        PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ACCURACY, 10);
        tag = AlarmTag.pw01(MAC);
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
        AlarmTag.resetApp();
    }

    private <T extends android.app.Activity> T open(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        // Lets pending main-thread work from setup run before the test touches the activity.
        idle(0);
        return c.get();
    }

    private void link() {
        EventBus.getDefault().post(new MessageEvent("5", MAC));
        tag.link();
        // Clearing the write log means each tag.count() below counts only commands sent after
        // linking.
        tag.written.clear();
    }

    private SettingActivity systemSettings() {
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.tv_setting_system).performClick();
        idle(0);
        return settings;
    }

    @Test
    public void testCallTogglesOnTheTagsAnswersAndFlipsBackWithoutOne() throws Exception {
        open(LoginActivity.class);
        link();
        SettingActivity settings = systemSettings();
        TextView call = settings.findViewById(R.id.tv_system_setting_test_call_click);
        // The test-call button reads as the call label until the tag confirms a call.
        assertEquals("呼叫", call.getText().toString());

        call.performClick();
        // One click writes a single "77" and shows a progress dialog until the tag answers 0x77.
        // The answer then switches the button to its stop text.
        assertEquals(1, tag.count("77"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        tag.answer(0x77);
        idle(0);
        assertEquals("停止呼叫", call.getText().toString());
        assertFalse(progress.isShowing());

        // Each later click comes more than 510 ms after the one before.
        Thread.sleep(510);
        call.performClick();
        // A click in the calling state writes "88". The 0x88 answer returns the button to the call
        // label without sending another "77".
        assertEquals(1, tag.count("88"));
        tag.answer(0x88);
        idle(2000);
        assertEquals("呼叫", call.getText().toString());
        assertFalse(progress.isShowing());
        assertEquals(1, tag.count("77"));

        Thread.sleep(510);
        call.performClick();
        assertEquals(2, tag.count("77"));
        // During a call attempt that has no answer yet, StringUtil.isTestCallState is "1".
        assertEquals("1", StringUtil.isTestCallState);
        idle(2000);
        // With no 0x77 answer, idle(2000) leads to an "88" write, the count going from 1 to 2, and
        // the state falls back to "0".
        assertEquals(2, tag.count("88"));
        assertEquals("0", StringUtil.isTestCallState);
        tag.answer(0x88);
        idle(0);
        assertEquals("呼叫", call.getText().toString());
        assertFalse(progress.isShowing());

        Thread.sleep(510);
        call.performClick();
        Thread.sleep(510);
        call.performClick();
        // Two clicks 510 ms apart with no answer between them write a third "77" and then a third
        // "88". The final 0x88 answer leaves the button on the call label with no fourth "77".
        assertEquals(3, tag.count("88"));
        tag.answer(0x88);
        idle(2000);
        assertEquals(3, tag.count("77"));
        assertEquals("呼叫", call.getText().toString());
    }

    @Test
    public void unbindDisconnectsOnTheTagsAnswerAndClearsTheConnection() {
        SearchBlueToothBean saved = new SearchBlueToothBean();
        saved.setBlueToothMac(MAC);
        saved.setBlueToothName("报警器");
        saved.setOnConnection(3);
        ArrayList<SearchBlueToothBean> list = new ArrayList<>();
        list.add(saved);
        // One saved device with this MAC and onConnection 3 is written to the "device" file, with
        // the same MAC as the stored Bluetooth address, before any screen opens.
        FileUtil.saveData(context, list, "device");
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.BLUETOOTHMACADDRESS, MAC);
        BackendStub.reset();
        LoginActivity login = open(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_login_user_name)).setText("demo");
        ((TextView) login.findViewById(R.id.et_login_user_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // Logging in through the screen asks the stub for a device id, and the test polls until
        // one is stored.
        assertTrue(await(() -> !PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID).isEmpty()));
        HomeActivity home = open(HomeActivity.class);
        link();
        // Linking reports the MAC to the stub backend, and the test waits until the device record
        // carries it.
        assertTrue(await(() -> MAC.equals(device().optString("mac_address"))));
        ViewGroup equipment = home.findViewById(R.id.ll_home_my_equipment_content);
        TextView state = equipment.getChildAt(0).findViewById(R.id.tv_item_search_blue_tooth_on_connection);
        // The first row in the home equipment list shows the connected label, and the settings
        // icon is visible.
        assertEquals("已连接", state.getText().toString().trim());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_home_setting).getVisibility());

        SettingActivity settings = systemSettings();
        settings.findViewById(R.id.tv_system_setting_disconnect_click).performClick();
        // Confirming the unbind dialog writes one "66" to the tag.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_un_bind_determine).performClick();
        assertEquals(1, tag.count("66"));
        // The GATT link is still up after the "66" write. The disconnect happens only when the tag
        // answers 0x01.
        assertTrue(shadowOf(tag.gatt()).isConnected());
        tag.answer(0x01);
        idle(0);

        assertFalse(shadowOf(tag.gatt()).isConnected());
        // After the answer the global flag and the CONNECTED preference are 0, the home row shows
        // the disconnected label, the settings icon is GONE and the settings screen finishes.
        assertEquals(0, GlobalVariable.isConneted);
        state = ((ViewGroup) home.findViewById(R.id.ll_home_my_equipment_content)).getChildAt(0)
                .findViewById(R.id.tv_item_search_blue_tooth_on_connection);
        assertEquals("未连接", state.getText().toString().trim());
        assertEquals(0, PreferenceUtil.getIntValue(context, PreferenceSaveKey.CONNECTED));
        assertEquals(View.GONE, home.findViewById(R.id.iv_home_setting).getVisibility());
        assertTrue(settings.isFinishing());
        // The stub must record a releaseBlueTooth call and clear the device's MAC, with the
        // device_id sent matching the stored record.
        assertTrue(await(() -> BackendStub.last("releaseBlueTooth") != null && device().optString("mac_address").isEmpty()));
        assertEquals(device().optString("device_id"), BackendStub.last("releaseBlueTooth").get("device_id"));
    }

    private static JSONObject device() {
        // Reads the first record of the stub backend's devices array.
        return BackendStub.state().optJSONArray("devices").optJSONObject(0);
    }
}
