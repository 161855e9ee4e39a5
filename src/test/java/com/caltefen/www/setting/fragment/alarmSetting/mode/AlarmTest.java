/*
 * Saves alarm and warning settings through their fragments on the settings screen, with phone
 * models served by the stub backend. open() builds the settings screen, clicks the matching tab
 * and returns that fragment's view. save() taps the named model row, sets the distance seek bar
 * and presses save. Results are read back from stored preferences and from the last call the stub
 * recorded. The tests cover a plain alarm save, a warning refused beyond the alarm distance and
 * later saved within it, and stored model positions outside the loaded list.
 */
package com.caltefen.www.setting.fragment.alarmSetting.mode;

import static com.caltefen.www.TestSupport.await;
import static org.junit.Assert.*;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.setting.SettingActivity;
import com.caltefen.www.setting.fragment.AlarmSettingFragment;
import com.caltefen.www.setting.fragment.WarningSettingFragment;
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
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** The alarm and warning settings (AlarmSettingFragment, WarningSettingFragment) on the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private Context context;
    /**
     * Each test builds it through open(), which tearDown relies on when it destroys it.
     */
    private ActivityController<SettingActivity> controller;

    @Before
    public void setUp() {
        Host.prepare();
        BackendStub.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private View open(Class<? extends Fragment> type) {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // Any type other than AlarmSettingFragment clicks the warning tab.
        controller.get().findViewById(type == AlarmSettingFragment.class ? R.id.tv_setting_alarm : R.id.tv_setting_warning).performClick();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " is not on the screen");
    }

    private static int models(View root) {
        // The model list fills from the stub asynchronously, so tests poll this count until it
        // reaches 3.
        return ((RecyclerView) root.findViewById(R.id.rv_warning_setting_models)).getAdapter().getItemCount();
    }

    /** Picks the phone model with this name and the distance, then saves. */
    private static void save(View root, String model, int distance) {
        RecyclerView list = root.findViewById(R.id.rv_warning_setting_models);
        // Rows only exist after layout, so the list is measured and laid out at 1000x1000 first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row whose text equals the name is clicked. With an empty name a row is clicked
            // only if its text is empty, so the fragment keeps its own selection.
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_item_phone_models)).getText().toString().equals(model)) {
                list.getChildAt(i).performClick();
            }
        }
        ((SeekBar) root.findViewById(R.id.sb_warning_setting)).setProgress(distance);
        // Clearing earlier toasts makes the awaited toast come from this save.
        ShadowToast.reset();
        root.findViewById(R.id.tv_warning_setting_save).performClick();
    }

    private double stored(String key) {
        return PreferenceUtil.getDouble(context, key);
    }

    @Test
    public void savingTheAlarmStoresTheChosenModelsDesSetForTheChosenDistance() {
        View root = open(AlarmSettingFragment.class);
        // The stub serves three phone models, and the save waits until all of them are listed.
        assertTrue(await(() -> models(root) == 3));
        save(root, "Large-screen phone", 4);
        assertTrue(await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The second model in the list, at position 1, is looked up with phone_id "2".
        assertEquals("2", BackendStub.last("get_phone_info_by_id").get("phone_id"));
        // %.0f rounds each stored double to a whole number, so the four values are compared as one
        // string: strength 62, medium 22, alarm condition 4 matching the distance, accuracy 12.
        assertEquals("62 22 4 12", String.format("%.0f %.0f %.0f %.0f", stored(PreferenceSaveKey.STRENGTH),
                stored(PreferenceSaveKey.MEDIUM), stored(PreferenceSaveKey.ALARMCONDITION), stored(PreferenceSaveKey.ACCURACY)));
        assertEquals(4, PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMDISTANCE));
        assertEquals(1, PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMPOSITION));
    }

    @Test
    public void aWarningWithinTheAlarmIsSavedAndAFartherOneRefused() {
        String refused = "The alert distance cannot be greater than the alarm distance";
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "english");
        // A stored alarm at model position 1 and distance 3 sets the limit that warning saves are
        // checked against.
        PreferenceUtil.setIntValue(context, PreferenceSaveKey.ALARMPOSITION, 1);
        PreferenceUtil.setIntValue(context, PreferenceSaveKey.ALARMDISTANCE, 3);
        View root = open(WarningSettingFragment.class);
        assertTrue(await(() -> models(root) == 3));
        ((CheckBox) root.findViewById(R.id.cb_is_open_warning)).setChecked(true);
        // A warning distance of 4 is beyond the stored alarm distance of 3, so it is refused.
        save(root, "Large-screen phone", 4);
        assertTrue(await(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
        // The "Tablet" model at distance 2 is refused as well.
        save(root, "Tablet", 2);
        assertTrue(await(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
        // After both refusals nothing warning-related has been stored: the condition is 0 and the
        // switch is still off.
        assertEquals(0, stored(PreferenceSaveKey.WARNINGCONDITION), 0);
        assertEquals(0, PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGISOPEN));

        // The alarm's own model at distance 2 is accepted.
        save(root, "Large-screen phone", 2);
        assertTrue(await(() -> "Saved successfully".equals(ShadowToast.getTextOfLatestToast())));
        // The warning save writes warning condition 2 beside strength 62, medium 22 and accuracy
        // 12, while ALARMCONDITION reads 0.
        assertEquals("62 22 2 12 0", String.format("%.0f %.0f %.0f %.0f %.0f", stored(PreferenceSaveKey.STRENGTH), stored(PreferenceSaveKey.MEDIUM),
                stored(PreferenceSaveKey.WARNINGCONDITION), stored(PreferenceSaveKey.ACCURACY), stored(PreferenceSaveKey.ALARMCONDITION)));
        assertEquals(2, PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGDISTANCE));
        assertEquals(1, PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGPOSITION));
        assertEquals(1, PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGISOPEN));
    }

    @Test
    public void aStoredModelBeyondTheLoadedListSavesTheFirstModel() {
        // Position 5 lies past the three loaded models for both the alarm and the warning.
        PreferenceUtil.setIntValue(context, PreferenceSaveKey.ALARMPOSITION, 5);
        PreferenceUtil.setIntValue(context, PreferenceSaveKey.WARNINGPOSITION, 5);
        View root = open(AlarmSettingFragment.class);
        assertTrue(await(() -> models(root) == 3));
        // With the out-of-range stored position and no row tapped, the save uses the first model:
        // phone_id "1" and a stored position of 0.
        save(root, "", 4);
        assertTrue(await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", BackendStub.last("get_phone_info_by_id").get("phone_id"));
        assertEquals(0, PreferenceUtil.getIntValue(context, PreferenceSaveKey.ALARMPOSITION));

        // The warning fragment is reached in the same activity, so the alarm save above stays in
        // place.
        controller.get().findViewById(R.id.tv_setting_warning).performClick();
        View warning = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WarningSettingFragment).findFirst().get().getView();
        assertTrue(await(() -> models(warning) == 3));
        save(warning, "", 2);
        assertTrue(await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The warning save also falls back from position 5 to 0.
        assertEquals(0, PreferenceUtil.getIntValue(context, PreferenceSaveKey.WARNINGPOSITION));
    }
}
