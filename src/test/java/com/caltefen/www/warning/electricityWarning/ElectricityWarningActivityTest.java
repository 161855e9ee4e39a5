/*
 * Robolectric test of the low-battery warning. The system's sticky battery broadcast, sent while
 * unplugged, must start ElectricityWarningActivity once, show its message and running animation,
 * post a fixed series of EventBus codes and finish an open EarlyWarningActivity. The
 * EarlyWarningActivity and an EventBus recorder are set up before each test and torn down after
 * it, recorder first.
 */
package com.caltefen.www.warning.electricityWarning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.caltefen.www.warning.earlyWarning.EarlyWarningActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ElectricityWarningActivityTest {
    /**
     * Records the message of every MessageEvent posted on the default bus while it is registered,
     * in posting order; its method is public, as EventBus requires of subscriber methods.
     */
    public static class Recorder {
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            codes.add(event.getMessage());
        }
    }

    private final Recorder recorder = new Recorder();
    private ActivityController<EarlyWarningActivity> early;
    private ActivityController<ElectricityWarningActivity> battery;

    @Before
    public void setUp() {
        Host.prepare();
        early = Robolectric.buildActivity(EarlyWarningActivity.class).setup();
        // Registered after EarlyWarningActivity is set up, so codes posted while that activity
        // starts are not recorded.
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        battery.destroy();
        early.destroy();
    }

    /** The system's battery broadcast, unplugged, through the receiver that BaseApplication registered. */
    private Intent unplugged(int percent) {
        Application app = RuntimeEnvironment.getApplication();
        // With scale 100, percent is the level as a share of 100, for example 15 of 100;
        // EXTRA_PLUGGED 0 means running on battery.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, percent)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        // Idling lets the receiver run on the main looper before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the oldest start not yet taken, or null, so each call sees
        // only the starts caused since the previous call.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void batteryBelowTwentyShowsLowBatteryOnceWithAnimationAndClosesEarlyWarning() {
        assertFalse(early.get().isFinishing());
        // A level of 80 is above the threshold, so no activity starts.
        assertNull(unplugged(80));
        Intent intent = unplugged(15);
        assertEquals(ElectricityWarningActivity.class.getName(), intent.getComponent().getClassName());
        // The start comes from an application context rather than an activity, which Android only
        // allows with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Robolectric only records the intent, so the test builds the activity from it.
        battery = Robolectric.buildActivity(ElectricityWarningActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ElectricityWarningActivity activity = battery.get();

        assertEquals("当前电量低于20%，请及时充电",
                ((TextView) activity.findViewById(R.id.tv_battery_content)).getText().toString());
        Drawable anim = activity.findViewById(R.id.iv_battery).getBackground();
        assertTrue(anim instanceof AnimationDrawable && ((AnimationDrawable) anim).isRunning());
        // The recorder must hold exactly these three codes in this order, counted from its
        // registration in setUp.
        assertEquals(Arrays.asList("21", "17", "22"), recorder.codes);
        assertTrue(early.get().isFinishing());
        // A further drop to 14 starts nothing, so the warning is shown only once while the level
        // stays below 20.
        assertNull(unplugged(14));
    }
}
