/*
 * Covers LoginActivity's screen logic. On first run a language dialog appears and the chosen
 * language reloads the texts; when ISLANGUAGE is "0" the dialog is skipped. The login button is
 * enabled only when both fields hold text, and the service is unbound even when the activity is
 * destroyed right after create. Preferences are written before open, and each test builds its own
 * controller, which tearDown destroys when present.
 */
package com.caltefen.www.registeredLogin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.registeredLogin.login.dialog.LanguageLoginDialog;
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

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Context context;
    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() {
        Host.prepare();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private LoginActivity open() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // Idling runs anything setup posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunAsksLanguageAndReloadsTextsInTheChosenOne() {
        LoginActivity activity = open();
        // With nothing stored, the title and the button both start in Chinese and the language
        // dialog is showing.
        assertEquals("登录", text(activity, R.id.tv_login_top_content));
        assertEquals("登录", text(activity, R.id.tv_login));
        assertEquals("手机号/邮箱/用户名", ((EditText) activity.findViewById(R.id.et_login_user_name)).getHint().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LanguageLoginDialog && dialog.isShowing());

        // Picking English closes the dialog, stores "english" under LANGUAGE and reloads the texts
        // on the open screen without restarting it.
        dialog.findViewById(R.id.tv_dialog_language_english).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("english", PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE));
        assertEquals("Log in", text(activity, R.id.tv_login_top_content));
        assertEquals("Enter password", ((EditText) activity.findViewById(R.id.et_login_user_password)).getHint().toString());
    }

    @Test
    public void laterRunShowsNoLanguageDialog() {
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISLANGUAGE, "0");
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "english");
        LoginActivity activity = open();
        // Null because no dialog was created at all in this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("Log in", text(activity, R.id.tv_login));
    }

    @Test
    public void loginButtonWorksOnlyWhenBothFieldsAreFilled() {
        // A stored USERNAME is filled into the name field on open.
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.USERNAME, "demo");
        LoginActivity activity = open();
        TextView login = activity.findViewById(R.id.tv_login);
        EditText password = activity.findViewById(R.id.et_login_user_password);
        EditText name = activity.findViewById(R.id.et_login_user_name);
        assertEquals("demo", name.getText().toString());
        // With the password empty the button is not clickable and uses login_tv_shape_frame.
        // Filling the password makes it clickable with login_tv_bg, and clearing the name turns it
        // off again.
        assertFalse(login.isClickable());
        assertEquals(R.drawable.login_tv_shape_frame, shadowOf(login.getBackground()).getCreatedFromResId());

        password.setText("123456");
        assertTrue(login.isClickable());
        assertEquals(R.drawable.login_tv_bg, shadowOf(login.getBackground()).getCreatedFromResId());

        name.setText("");
        assertFalse(login.isClickable());
    }

    @Test
    public void closingBeforeTheServiceConnectsStillUnbindsIt() {
        // Only create runs before destroy, yet the shadow still records exactly one unbound
        // connection.
        Robolectric.buildActivity(LoginActivity.class).create().destroy();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
