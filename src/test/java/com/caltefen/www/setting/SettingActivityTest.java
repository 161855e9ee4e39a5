/*
 * Checks the device settings screen: the title and labels, the device name built from a stored
 * index, the stored MAC address, switching among the alarm, warning and system tabs, and its
 * navigation buttons. setUp stores the name index and MAC before building the activity, so the
 * screen reads them on creation. clickTab() checks all three tabs after every click, which covers
 * both the tab that was selected and the two that were not.
 */
package com.caltefen.www.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.home.HomeActivity;
import com.caltefen.www.setting.fragment.AlarmSettingFragment;
import com.caltefen.www.setting.fragment.WarningSettingFragment;
import com.caltefen.www.setting.fragment.systemSetting.SystemSettingFragment;
import com.caltefen.www.statistics.StatisticsActivity;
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

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    @Before
    public void setUp() {
        Host.prepare();
        Context context = RuntimeEnvironment.getApplication();
        // A stored name position of 2 shows as the name ending in 3, as the first test asserts.
        PreferenceUtil.setIntValue(context, PreferenceSaveKey.NAMEPOSITION, 2);
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.BLUETOOTHMACADDRESS, "AA:BB:CC:DD:EE:01");
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Fragment fragment(Class<?> type) {
        // Searches the support fragment manager's fragments by class and fails the test if none of
        // that type is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type);
    }

    private void clickTab(int tab, Class<?> shown) {
        activity.findViewById(tab).performClick();
        // Tab clicks change fragments through transactions, so pending ones are run now so the
        // hidden flags are current before they are checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        int[] tabs = {R.id.tv_setting_alarm, R.id.tv_setting_warning, R.id.tv_setting_system};
        int[] markers = {R.id.setting_alarm, R.id.setting_warning, R.id.setting_system};
        Class<?>[] types = {AlarmSettingFragment.class, WarningSettingFragment.class, SystemSettingFragment.class};
        for (int i = 0; i < 3; i++) {
            boolean on = types[i] == shown;
            // The selected tab's text is orange (0xFFFF7E56) and the others grey (0xFF333333). Its
            // marker is VISIBLE and the others GONE, and only its fragment is not hidden.
            assertEquals(on ? 0xFFFF7E56 : 0xFF333333, ((TextView) activity.findViewById(tabs[i])).getCurrentTextColor());
            assertEquals(on ? View.VISIBLE : View.GONE, activity.findViewById(markers[i]).getVisibility());
            assertEquals(!on, fragment(types[i]).isHidden());
        }
    }

    @Test
    public void showsTextsNameAndMacAndSwitchesTabs() {
        assertEquals("设备设置", text(R.id.tv_normal_title_content));
        assertEquals("设备名称", text(R.id.tv_setting_device_name));
        assertEquals("报警器3", text(R.id.tv_setting_device_name_content));
        assertEquals("AA:BB:CC:DD:EE:01", text(R.id.tv_setting_device_macaddress_content));
        assertEquals("报警设置", text(R.id.tv_setting_alarm));
        // The alarm tab's fragment is the one showing on first display.
        assertFalse(fragment(AlarmSettingFragment.class).isHidden());

        // The clicks go system, warning, then alarm, so every tab is checked both selected and
        // unselected, ending on the default.
        clickTab(R.id.tv_setting_system, SystemSettingFragment.class);
        clickTab(R.id.tv_setting_warning, WarningSettingFragment.class);
        clickTab(R.id.tv_setting_alarm, AlarmSettingFragment.class);
    }

    @Test
    public void backReturnsHomeAndStatisticsOpensAndCloses() {
        activity.findViewById(R.id.iv_setting_statistics).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), intent.getComponent().getClassName());
        // The statistics screen is built from the intent the settings screen started, so any
        // extras it set are kept.
        ActivityController<StatisticsActivity> stats = Robolectric.buildActivity(StatisticsActivity.class, intent).setup();
        assertEquals("统计", ((TextView) stats.get().findViewById(R.id.tv_normal_title_content)).getText().toString());
        // Its back arrow only finishes it and starts no other screen.
        stats.get().findViewById(R.id.iv_normal_left_finish).performClick();
        assertTrue(stats.get().isFinishing());
        stats.destroy();

        activity.findViewById(R.id.iv_normal_left_finish).performClick();
        // The settings back arrow starts HomeActivity and also finishes the settings screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
