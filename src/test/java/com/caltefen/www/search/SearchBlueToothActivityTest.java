/*
 * Runs the Bluetooth search screen on top of the login screen and feeds it discovery broadcasts.
 * It checks that a progress dialog covers the scan, that only matching tags are listed and only
 * once each, and that tapping a row stops the scan and starts one connection attempt. found()
 * wraps an AlarmTag's device in an ACTION_FOUND broadcast, and ACTION_DISCOVERY_FINISHED ends the
 * scan.
 */
package com.caltefen.www.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.bluetoothOperation.AlarmTag;
import com.caltefen.www.registeredLogin.login.LoginActivity;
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
public class SearchBlueToothActivityTest {
    private Context context;
    /**
     * Built before the search screen. tearDown destroys the search screen first, then this one, so
     * each test has to create both.
     */
    private ActivityController<LoginActivity> login;
    private ActivityController<SearchBlueToothActivity> search;

    @Before
    public void setUp() {
        Host.prepare();
        context = RuntimeEnvironment.getApplication();
        // English language settings make the listed name read "Burglar Alarm1".
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.ISLANGUAGE, "1");
        PreferenceUtil.setStringValue(context, PreferenceSaveKey.LANGUAGE, "english");
    }

    @After
    public void tearDown() {
        search.destroy();
        login.destroy();
        AlarmTag.resetApp();
    }

    private void found(AlarmTag tag) {
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, tag.device).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60));
    }

    @Test
    public void listsFoundTagsAndConnectsToTheTappedOne() {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        search = Robolectric.buildActivity(SearchBlueToothActivity.class,
                new Intent(context, SearchBlueToothActivity.class)).setup();
        // Setting the screen up already starts discovery and shows the progress dialog.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        assertTrue(adapter.isDiscovering());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AlarmTag tag = new AlarmTag("00:11:22:33:44:51", "DFS-BD", BluetoothDevice.BOND_NONE);
        // A device named "Pixel" at another address is broadcast to show that non-tag devices are
        // left out.
        found(new AlarmTag("00:11:22:33:44:52", "Pixel", BluetoothDevice.BOND_NONE));
        found(tag);
        // The same tag is broadcast twice, but it should appear only once.
        found(tag);
        found(AlarmTag.pw01("00:11:22:33:44:53"));
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Running the main looper lets the discovery-finished broadcast close the progress dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        RecyclerView rv = search.get().findViewById(R.id.rv_search_blue_tooth);
        // Measure specs of 0 are UNSPECIFIED. The layout at 1080x1920 makes the RecyclerView
        // create its rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Of the four found broadcasts only two rows remain: the Pixel is dropped and the
        // duplicate is merged, leaving the named tag and the pw01 tag.
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("Burglar Alarm1", ((TextView) row.findViewById(R.id.tv_item_search_blue_tooth_name)).getText().toString());
        assertEquals("00:11:22:33:44:51", ((TextView) row.findViewById(R.id.tv_item_search_blue_tooth_mac_address)).getText().toString());
        row.performClick();
        // Tapping a row cancels discovery and starts exactly one connection attempt on that tag.
        assertFalse(adapter.isDiscovering());
        assertEquals(1, tag.attempts());
    }
}
