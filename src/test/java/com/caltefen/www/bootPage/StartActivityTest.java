/*
 * Checks the splash screen: which start image it shows for the stored language, the defaults it
 * stores on a first run, and that it opens LoginActivity and finishes after 3000 ms of main-looper
 * time.
 */
package com.caltefen.www.bootPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.registeredLogin.login.LoginActivity;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Context context;

    @Before
    public void setUp() {
        Host.prepare();
        context = RuntimeEnvironment.getApplication();
    }

    private int shownImage(StartActivity activity) {
        ImageView icon = activity.findViewById(R.id.iv_start_icon);
        // Compares the resource id the drawable was created from, not its pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstRunStoresDefaultsInChineseThenOpensLoginAfterThreeSeconds() {
        // No ISONE is stored, so this counts as a first run and defaults are written.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("chinese", PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE));
        assertEquals(R.mipmap.img_start_icon, shownImage(activity));

        // 2900 ms in nothing has been started; 100 ms more reaches 3000 ms, so the login screen is
        // started and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Defaults from the first run; the zero delta demands exact equality of the stored
        // doubles.
        assertEquals(10, PreferenceUtil.getDouble(context, PreferenceSaveKey.ACCURACY), 0);
        assertEquals(3, PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION), 0);
        assertEquals(1, PreferenceUtil.getDouble(context, PreferenceSaveKey.WARNINGCONDITION), 0);
        assertEquals(65, PreferenceUtil.getDouble(context, PreferenceSaveKey.STRENGTH), 0);
        assertEquals(25, PreferenceUtil.getDouble(context, PreferenceSaveKey.MEDIUM), 0);
        assertEquals(1000, PreferenceUtil.getIntValue(context, PreferenceSaveKey.RELAYTIME));
    }

    @Test
    public void englishShowsEnglishImageAndLaterRunKeepsChangedSettings() {
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "english");
        // ISONE 1 marks a later run, so the ALARMCONDITION of 5 set here must survive instead of
        // being reset to the first-run 3.
        PreferenceUtil.setIntValue(context, PreferenceSaveKey.ISONE, 1);
        PreferenceUtil.setDoubleValue(context, PreferenceSaveKey.ALARMCONDITION, 5);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The image follows the stored language rather than the first-run default of chinese.
        assertEquals(R.mipmap.img_start_english_icon, shownImage(activity));
        // Three seconds covers the whole splash delay, so any defaults would have been written by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(5, PreferenceUtil.getDouble(context, PreferenceSaveKey.ALARMCONDITION), 0);
        assertEquals("english", PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE));
    }
}
