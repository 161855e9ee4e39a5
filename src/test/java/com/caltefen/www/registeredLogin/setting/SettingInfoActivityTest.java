/*
 * Drives the store, floor and desk setup screen through Robolectric against a stub backend and a
 * shadowed Geocoder, and checks what a completed setup stores and sends. open() builds the
 * activity and waits for the stub's two stores, pick() opens a row's popup and taps an entry by
 * its text, and canSubmit() reads the confirm button's clickable state. The first test logs in and
 * plants a GPS fix, so the geocoded address appears and is sent with the device. The second test
 * only sets a company id, then checks the order rules and that changing the store resets the floor
 * and desk.
 */
package com.caltefen.www.registeredLogin.setting;

import static com.caltefen.www.TestSupport.await;
import static com.caltefen.www.TestSupport.logInDemo;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.home.HomeActivity;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingInfoActivityTest.PlaceGeocoder.class)
public class SettingInfoActivityTest {
    private Application app;
    /**
     * Built anew by open() in each test and destroyed in tearDown, so every test has to call
     * open() before it ends.
     */
    private ActivityController<SettingInfoActivity> controller;
    private SettingInfoActivity activity;

    /** The geocoding service (ShadowGeocoder answers per instance, and the app makes its own). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "1 Central Road, Futian");
            // Only the exact coordinates that the first test puts into the GPS fix get an address.
            // Both sides are the same double literals, so == holds there, and any other point
            // yields an empty list.
            return latitude == 22.5431 && longitude == 114.0579 ? Collections.singletonList(address) : Collections.emptyList();
        }
    }

    @Before
    public void setUp() {
        Host.prepare();
        // Reset before each test because the first test reads the stub's first device record after
        // submitting.
        BackendStub.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void open() {
        // setup() runs create, start and resume. The store list fills later, so open() polls until
        // it holds the stub's two stores.
        controller = Robolectric.buildActivity(SettingInfoActivity.class).setup();
        activity = controller.get();
        assertTrue(await(() -> activity.storeNamelist.size() == 2));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pick(int row, String name) {
        activity.findViewById(row).performClick();
        // The row click has to have opened a popup, or this is null and the next line throws.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.select);
        // RecyclerView only creates row views during layout, so the list is measured and laid out
        // at a fixed 1000x550 before its children can be read and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(550, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 550);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_item_popu_content)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                // Choosing an entry has to dismiss the popup as well as set the value.
                assertFalse(popup.isShowing());
                return;
            }
        }
        // Reached when no laid-out row carries that text, which includes rows that fall below the
        // 550 px height.
        throw new AssertionError(name + " is not offered");
    }

    private boolean canSubmit() {
        // The confirm button's clickable flag is what the screen toggles once all three choices
        // are made.
        return activity.findViewById(R.id.tv_setting_info_determine).isClickable();
    }

    @Test
    public void setupPicksStoreFloorDeskAndStoresItWithTheLocationOnTheServer() throws Exception {
        assertTrue(logInDemo(app));
        // With the permission granted and a last known GPS fix of 22.5431, 114.0579, the screen
        // can resolve an address through PlaceGeocoder.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(114.0579);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        open();
        // The address line is the one PlaceGeocoder returns for exactly these coordinates.
        assertEquals("1 Central Road, Futian", text(R.id.tv_setting_info_location));
        activity.findViewById(R.id.rl_setting_selected_floor).performClick();
        // Tapping the floor row before a store is chosen gives a prompt toast and opens no popup.
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());
        pick(R.id.rl_setting_selected_shop, "Central Plaza");
        // The floor list loads only after a store is chosen, so the test waits for its two entries
        // before picking one.
        assertTrue(await(() -> activity.floorNamelist.size() == 2));
        pick(R.id.rl_setting_selected_floor, "2F");
        assertTrue(await(() -> activity.deskNamelist.size() == 1));
        // Store and floor alone leave the confirm button disabled. Choosing the desk on the next
        // line enables it.
        assertFalse(canSubmit());
        pick(R.id.rl_setting_selected_showcase, "Experience table");
        assertTrue(canSubmit());
        ((TextView) activity.findViewById(R.id.et_setting_info_store_name)).setText("Window counter");

        activity.findViewById(R.id.tv_setting_info_determine).performClick();
        // Submitting waits on the stub backend, so the test polls until a next activity has been
        // started.
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A successful setup leaves ISFIRSTLOGIN at "1" and stores the chosen desk's id.
        assertEquals("1", PreferenceUtil.getStringValue(app, PreferenceSaveKey.ISFIRSTLOGIN));
        assertEquals("10121", PreferenceUtil.getStringValue(app, PreferenceSaveKey.DESK_ID));
        JSONObject device = BackendStub.state().getJSONArray("devices").getJSONObject(0);
        // Store, floor and desk ids are joined into one string so that a single assert checks all
        // three: 101, 1012 and 10121.
        assertEquals("101 1012 10121", device.get("store_id") + " " + device.get("floor_id") + " " + device.get("desk_id"));
        // long_lat puts the longitude first, then the latitude, from the planted fix.
        assertEquals("114.0579,22.5431", device.get("long_lat"));
        assertEquals("1 Central Road, Futian", device.get("logic_address"));
        assertEquals("Window counter", device.get("office_address"));
    }

    @Test
    public void desksNeedAFloorAndANewStoreClearsFloorAndDesk() {
        // No login here. Only the company id is stored, and that is enough for the store list to
        // load.
        PreferenceUtil.setStringValue(app, PreferenceSaveKey.COMPANY_ID, "10");
        open();
        pick(R.id.rl_setting_selected_shop, "Harbour Mall");
        activity.findViewById(R.id.rl_setting_selected_showcase).performClick();
        // Tapping the desk row before a floor is chosen gives the floor prompt toast.
        assertEquals("请选择楼层", ShadowToast.getTextOfLatestToast());

        assertTrue(await(() -> activity.floorNamelist.size() == 1));
        pick(R.id.rl_setting_selected_floor, "B1");
        assertTrue(await(() -> activity.deskNamelist.size() == 2));
        pick(R.id.rl_setting_selected_showcase, "Counter 2");
        assertTrue(canSubmit());
        // Choosing another store after all three choices disables submit again.
        pick(R.id.rl_setting_selected_shop, "Central Plaza");
        assertFalse(canSubmit());
        // The floor label falls back to its placeholder text, so the earlier floor and desk no
        // longer count.
        assertEquals("选择楼层", text(R.id.tv_setting_selected_floor));
    }
}
