/*
 * Robolectric tests of the system tab inside SettingActivity: choosing a language in its dialog,
 * saving it, the start-at-boot checkbox, and the hidden panel of sent and received values. Each
 * test starts with the language preferences set to Chinese. Activities are opened through open()
 * so that tearDown can destroy them. Every check on root depends on openSystemTab() having found
 * the fragment's view.
 */
package com.caltefen.www.setting.fragment.systemSetting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.home.HomeActivity;
import com.caltefen.www.registeredLogin.login.LoginActivity;
import com.caltefen.www.setting.SettingActivity;
import com.caltefen.www.setting.fragment.dialog.LanguageDialog;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingFragmentTest {
    /**
     * Controllers of every activity opened by open(), in opening order; tearDown walks the list
     * backwards so the activity opened last is destroyed first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Context context;
    private SettingActivity setting;
    /**
     * Set by openSystemTab(); it stays null if no SystemSettingFragment is attached after the tab
     * click.
     */
    private View root;

    @Before
    public void setUp() {
        Host.prepare();
        context = RuntimeEnvironment.getApplication();
        // ISLANGUAGE "0" and LANGUAGE "chinese" fix the starting language, so the first assertions
        // of each test expect Chinese text.
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISLANGUAGE, "0");
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "chinese");
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist when the test looks them up.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller.get();
    }

    private void openSystemTab() {
        setting = open(SettingActivity.class);
        setting.findViewById(R.id.tv_setting_system).performClick();
        // The tab click only queues the fragment transaction on the main looper; idling runs it,
        // so getFragments() already holds the fragment and its view.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : setting.getSupportFragmentManager().getFragments()) {
            if (f instanceof SystemSettingFragment) root = f.getView();
        }
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // parent has no view with that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void savedLanguageIsStoredAndEveryOpenScreenReloads() {
        // Login and Home are opened first and kept alive, so the last checks can show that screens
        // already open change language too, not only the setting screen.
        LoginActivity login = open(LoginActivity.class);
        HomeActivity home = open(HomeActivity.class);
        openSystemTab();
        assertEquals("中文", text(root, R.id.tv_system_setting_language_content));
        assertEquals("保存设置", text(root, R.id.tv_system_setting_save));

        // Choosing English closes the dialog and changes only the shown choice. The stored
        // LANGUAGE stays "chinese", and other labels such as the device name stay Chinese until
        // save is pressed.
        root.findViewById(R.id.rl_system_setting_language).performClick();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_language_english).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("english", text(root, R.id.tv_system_setting_language_content));
        assertEquals("chinese", PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE));
        View screen = setting.getWindow().getDecorView();
        assertEquals("报警器1", text(screen, R.id.tv_setting_device_name_content));

        root.findViewById(R.id.tv_system_setting_save).performClick();
        // Saving writes LANGUAGE; idling runs whatever the save queued on the main looper before
        // the English texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("english", PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE));
        assertEquals("Save success", ShadowToast.getTextOfLatestToast());
        // root and screen were captured before saving, so these checks require the existing views
        // themselves to show the new language.
        assertEquals("Save settings", text(root, R.id.tv_system_setting_save));
        assertEquals("Device Settings", text(screen, R.id.tv_normal_title_content));
        assertEquals("Burglar Alarm1", text(screen, R.id.tv_setting_device_name_content));
        // The Login and Home windows, opened before the change, must show English as well.
        assertEquals("Log in", text(login.getWindow().getDecorView(), R.id.tv_login_top_content));
        assertEquals("Scan the QR code to add a device", text(home.getWindow().getDecorView(), R.id.tv_home_tips));
    }

    @Test
    public void bootSwitchVersionAndHiddenValues() {
        openSystemTab();
        CheckBox boot = root.findViewById(R.id.cb_is_open_boot);
        assertFalse(boot.isChecked());
        // The click toggles the box but writes nothing: ISOPENBOOT reads 0 until the save button
        // stores 1 for the checked box.
        boot.performClick();
        assertEquals(0, PreferenceUtil.getIntValue(context, PreferenceSaveKey.ISOPENBOOT));
        root.findViewById(R.id.tv_system_setting_save).performClick();
        assertEquals(1, PreferenceUtil.getIntValue(context, PreferenceSaveKey.ISOPENBOOT));
        // The toast is in Chinese because this test never changes the language from the value set
        // in setUp.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        assertEquals("1.0", text(root, R.id.tv_current_version_content));
        View values = root.findViewById(R.id.ll_receive_value);
        assertEquals(View.GONE, values.getVisibility());
        // A long press on the version row toggles the hidden values panel, from GONE to VISIBLE
        // here and back to GONE at the end.
        root.findViewById(R.id.rl_current_version).performLongClick();
        assertEquals(View.VISIBLE, values.getVisibility());
        // An event with "24" fills tv_send and one with "25" fills tv_receive with the second
        // argument. Idling lets any delivery queued for the main looper run before the texts are
        // read.
        EventBus.getDefault().post(new MessageEvent("24", "55"));
        EventBus.getDefault().post(new MessageEvent("25", "AA01"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("55", text(root, R.id.tv_send));
        assertEquals("AA01", text(root, R.id.tv_receive));
        root.findViewById(R.id.rl_current_version).performLongClick();
        assertEquals(View.GONE, values.getVisibility());
    }
}
