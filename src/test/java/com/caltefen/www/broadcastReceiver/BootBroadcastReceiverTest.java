/*
 * Checks that the boot receiver matched for BOOT_COMPLETED starts the launcher activity only after
 * the ISOPENBOOT preference is set to 1.
 */
package com.caltefen.www.broadcastReceiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.caltefen.www.Host;
import com.caltefen.www.bootPage.StartActivity;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        Host.prepare();
        app = RuntimeEnvironment.getApplication();
    }

    private void boot() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Asks for the receivers matching the intent instead of sending it, asserts there is
        // exactly one, and calls it directly so its result is ready at once.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(boot);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, boot);
    }

    @Test
    public void bootStartsTheLauncherActivityOnlyWhenStartOnBootIsSet() {
        // With ISOPENBOOT unset, the boot leaves no started activity.
        boot();
        assertNull(shadowOf(app).getNextStartedActivity());

        PreferenceUtil.setIntValue(app, PreferenceSaveKey.ISOPENBOOT, 1);
        boot();
        // StartActivity is started with the launcher category, as a tap on the app icon would
        // start it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
