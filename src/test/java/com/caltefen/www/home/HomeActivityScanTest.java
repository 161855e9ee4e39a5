/*
 * Drives HomeActivity under Robolectric to check its scan icon. While a tag search is still
 * running, or while CONNECTED is 1, the icon only shows a wait hint. Otherwise it starts
 * ScanActivity with the found tags in the "blueToothDeviceList" extra. Simulated AlarmTag
 * instances advertise and link, and the main looper is advanced by hand so the search can end. The
 * second half feeds a decoded QR result into ScanActivity and checks that only the scanned tag is
 * linked and saved, both in preferences and in the "device" file.
 */
package com.caltefen.www.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.bluetoothOperation.AlarmTag;
import com.caltefen.www.code.ScanActivity;
import com.caltefen.www.registeredLogin.login.LoginActivity;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.FileUtil;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityScanTest {
    private ActivityController<HomeActivity> controller;
    /**
     * Assigned together with scan inside the test, so tearDown checks only scan before destroying
     * both.
     */
    private ActivityController<LoginActivity> login;
    private ActivityController<ScanActivity> scan;

    @Before
    public void setUp() {
        Host.prepare();
        // ACCURACY is stored before the activity is built, so the value is already present when
        // setup runs.
        PreferenceUtil.setDoubleValue(RuntimeEnvironment.getApplication(), PreferenceSaveKey.ACCURACY, 10);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        if (scan != null) {
            scan.pause().stop().destroy();
            login.destroy();
        }
        controller.destroy();
        // Runs last, after every controller has been destroyed.
        AlarmTag.resetApp();
    }

    /**
     * Clicks the icon and passes only if the latest dialog shows the searching hint and no
     * activity was started. The dialog is dismissed so that a later click's dialog state cannot be
     * confused with this one.
     */
    private void assertHintShown(HomeActivity home, View icon) {
        icon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在搜索中，请稍候", ((TextView) dialog.findViewById(R.id.tv_dialog_hint)).getText().toString());
        dialog.dismiss();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void scanIconOpensScanOnlyAfterSearchEndedAndTheScannedTagIsLinked() {
        HomeActivity home = controller.get();
        View icon = home.findViewById(R.id.iv_home_title_code);
        // Right after setup the search is still running, so the click only gives the hint.
        assertHintShown(home, icon);

        AlarmTag first = AlarmTag.pw01("C4:7F:51:00:00:01");
        AlarmTag second = AlarmTag.pw01("C4:7F:51:00:00:02");
        first.advertise();
        second.advertise();
        // Five simulated seconds let both advertisements be picked up and the search finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Even after the search has ended, CONNECTED 1 keeps the icon on the hint.
        PreferenceUtil.setIntValue(home, PreferenceSaveKey.CONNECTED, 1);
        assertHintShown(home, icon);
        PreferenceUtil.setIntValue(home, PreferenceSaveKey.CONNECTED, 0);
        icon.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<SearchBlueToothBean> list = (ArrayList<SearchBlueToothBean>) started.getSerializableExtra("blueToothDeviceList");
        // Both advertised tags are listed, and the first row is the tag that advertised first.
        assertEquals(2, list.size());
        assertEquals("C4:7F:51:00:00:01", list.get(0).getBlueToothMac());
        // No new dialog was shown, so the latest one is still the dismissed hint.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // scanning the second tag's code links and saves that tag, not the first row
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Built from the intent HomeActivity started, so ScanActivity receives the two-row device
        // list.
        scan = Robolectric.buildActivity(ScanActivity.class, started).setup();
        scan.get().handleDecode(new Result("C4:7F:51:00:00:02", null, null, BarcodeFormat.QR_CODE), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The decode only starts a connection; the second tag completes it when link is called.
        second.link();
        shadowOf(Looper.getMainLooper()).idle();
        // The first row's tag never got an attempt, so the decoded MAC picked the tag, not the
        // list position.
        assertEquals(0, first.attempts());
        assertEquals("C4:7F:51:00:00:02", PreferenceUtil.getStringValue(home, PreferenceSaveKey.BLUETOOTHMACADDRESS));
        ArrayList<SearchBlueToothBean> saved = FileUtil.readData(home, "device");
        assertEquals("C4:7F:51:00:00:02", saved.get(0).getBlueToothMac());
        assertEquals(2, saved.get(0).getOnConnection());
        assertTrue(scan.get().isFinishing());
    }
}
