/*
 * Checks that the close-system-dialogs receiver registered by HomeActivity brings it back to the
 * front only when the reason extra is "homekey".
 */
package com.caltefen.www.broadcastReceiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.caltefen.www.Host;
import com.caltefen.www.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeWatcherReceiverTest {
    private ActivityController<HomeActivity> controller;
    private Application app;

    @Before
    public void setUp() {
        Host.prepare();
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private Intent closeDialogs(String reason) {
        // Sends the broadcast, idles the main looper so the registered receiver runs, and returns
        // the activity it started, or null.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeKeyBringsHomeScreenToFront() {
        // The activity is first sent to the background, as after leaving the app.
        controller.pause().stop();
        // Another reason such as "recentapps" starts nothing.
        assertNull(closeDialogs("recentapps"));
        Intent intent = closeDialogs("homekey");
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // The intent reorders the existing activity to the front and carries
        // FLAG_ACTIVITY_NEW_TASK, which a start from outside an activity requires.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
