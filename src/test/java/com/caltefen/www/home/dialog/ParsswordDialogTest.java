/*
 * Checks HomeActivity's settings icon and the ParsswordDialog it opens: when the icon appears,
 * that the dialog's texts are right, and that only "654321" dismisses it with a success toast and
 * starts SettingActivity. A wrong or empty password also dismisses it, shows an error toast and
 * starts nothing, while cancel just closes it. Clicks go through the real views, and the main
 * looper is idled so queued toasts and activity starts land before asserting.
 */
package com.caltefen.www.home.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.home.HomeActivity;
import com.caltefen.www.setting.SettingActivity;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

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
public class ParsswordDialogTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        Host.prepare();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Clicks the settings icon and returns the newest dialog; the cast fails if a dialog of a
     * different type was shown.
     */
    private ParsswordDialog openDialog() {
        home.findViewById(R.id.iv_home_setting).performClick();
        return (ParsswordDialog) ShadowDialog.getLatestDialog();
    }

    private void confirm(ParsswordDialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.et_password_content)).setText(password);
        dialog.findViewById(R.id.tv_password_confirm).performClick();
        // Idling lets any work the confirm click posted to the main looper run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsIconOpensPasswordDialogAndRightPasswordOpensSettings() {
        View icon = home.findViewById(R.id.iv_home_setting);
        // The icon starts hidden on a plain launch; posting a "6" MessageEvent is what reveals it
        // here.
        assertEquals(View.GONE, icon.getVisibility());
        EventBus.getDefault().post(new MessageEvent("6", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, icon.getVisibility());

        ParsswordDialog dialog = openDialog();
        assertTrue(dialog.isShowing());
        // The title, the cancel and confirm buttons, and the input hint are each checked against
        // their Chinese texts.
        assertEquals("密码", ((TextView) dialog.findViewById(R.id.tv_dialog_hint)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_password_cancel)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.tv_password_confirm)).getText().toString());
        assertEquals("请输入密码", ((EditText) dialog.findViewById(R.id.et_password_content)).getHint().toString());

        confirm(dialog, "654321");
        // A correct password closes the dialog before the success toast and the SettingActivity
        // start are checked.
        assertFalse(dialog.isShowing());
        assertEquals("密码正确", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void iconShowsAtStartOnlyWhenRelinkedWithStartOnBoot() {
        Context context = RuntimeEnvironment.getApplication();
        // ISRECONNECTSUCCESS stays 1 in both rounds, so only ISOPENBOOT decides the result: 0
        // gives GONE and 1 gives VISIBLE.
        PreferenceUtil.setIntValue(context, PreferenceSaveKey.ISRECONNECTSUCCESS, 1);
        for (int boot : new int[]{0, 1}) {
            PreferenceUtil.setIntValue(context, PreferenceSaveKey.ISOPENBOOT, boot);
            // A fresh activity is built each round, because the icon's state is checked right
            // after setup.
            ActivityController<HomeActivity> other = Robolectric.buildActivity(HomeActivity.class).setup();
            assertEquals(boot == 1 ? View.VISIBLE : View.GONE, other.get().findViewById(R.id.iv_home_setting).getVisibility());
            // Destroyed inside the loop so the extra instance does not outlive its round.
            other.destroy();
        }
    }

    @Test
    public void wrongOrEmptyPasswordShowsErrorAndCancelCloses() {
        for (String wrong : new String[]{"123456", ""}) {
            // Reset so the toast read below comes from this round and not from the previous one.
            ShadowToast.reset();
            ParsswordDialog dialog = openDialog();
            confirm(dialog, wrong);
            assertFalse(dialog.isShowing());
            assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
            // The error path opens no screen.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        // A new dialog is opened, because the earlier ones are already dismissed.
        ParsswordDialog dialog = openDialog();
        dialog.findViewById(R.id.tv_password_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
