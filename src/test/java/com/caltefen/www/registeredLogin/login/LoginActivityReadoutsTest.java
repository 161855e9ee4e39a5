/*
 * Checks that long-pressing LoginActivity's title shows all five readout views at once and that a
 * second long press hides them again. ISLANGUAGE "0" is stored before setup so no language dialog
 * opens at start, as LoginActivityTest confirms.
 */
package com.caltefen.www.registeredLogin.login;

import static org.junit.Assert.*;

import android.view.View;

import com.caltefen.www.Host;
import com.caltefen.www.R;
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
public class LoginActivityReadoutsTest {
    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() {
        Host.prepare();
        PreferenceUtil.setStringValue(RuntimeEnvironment.getApplication(), PreferenceSaveKey.ISLANGUAGE, "0");
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void longPressOnTitleTogglesRssiAndLinkReadouts() {
        LoginActivity activity = controller.get();
        int[] readouts = {R.id.tv_show_rssi, R.id.tv_rssi, R.id.tv_login_send, R.id.tv_login_receive, R.id.tv_chonglian};
        // The first long press must give VISIBLE on all five views and the second GONE, so the
        // readouts start hidden and each press flips them all.
        for (int visibility : new int[]{View.VISIBLE, View.GONE}) {
            activity.findViewById(R.id.tv_login_top_content).performLongClick();
            for (int id : readouts) {
                assertEquals(visibility, activity.findViewById(id).getVisibility());
            }
        }
    }
}
