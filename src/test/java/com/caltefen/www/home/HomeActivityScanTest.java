package com.caltefen.www.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.code.ScanActivity;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityScanTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        Host.prepare();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void assertHintShown(HomeActivity home, View icon) {
        icon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在搜索中，请稍候", ((TextView) dialog.findViewById(R.id.tv_dialog_hint)).getText().toString());
        dialog.dismiss();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void scanIconOpensScanOnlyAfterSearchEndedWithNothingConnected() {
        HomeActivity home = controller.get();
        View icon = home.findViewById(R.id.iv_home_title_code);
        assertHintShown(home, icon);

        BluetoothDevice tag = ShadowBluetoothDevice.newInstance("C4:7F:51:00:12:AB");
        shadowOf(tag).setName("PW-01");
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            cb.onLeScan(tag, -50, new byte[0]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        PreferenceUtil.setIntValue(home, PreferenceSaveKey.CONNECTED, 1);
        assertHintShown(home, icon);
        PreferenceUtil.setIntValue(home, PreferenceSaveKey.CONNECTED, 0);
        icon.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<SearchBlueToothBean> list = (ArrayList<SearchBlueToothBean>) started.getSerializableExtra("blueToothDeviceList");
        assertEquals(1, list.size());
        assertEquals("C4:7F:51:00:12:AB", list.get(0).getBlueToothMac());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
