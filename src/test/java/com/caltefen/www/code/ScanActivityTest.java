/*
 * Drives the QR scan screen with synthetic camera frames. setUp opens ScanActivity with one known
 * tag MAC, fires the surface callbacks so the camera opens, and subscribes Posts to EventBus;
 * frame() waits until the app asks for a preview frame, draws a QR code into an NV21 buffer and
 * hands it over. The tests check what each decode posts or shows, the idle timeout and camera
 * release.
 */
package com.caltefen.www.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.caltefen.www.Host;
import com.caltefen.www.R;
import com.caltefen.www.TestSupport;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.eventbus.MessageEvent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private static final String MAC = "C4:7F:51:00:12:AB";
    private static final int W = 640, H = 480;

    /**
     * Collects every MessageEvent as "message|content", e.g. "5|C4:7F:51:00:12:AB".
     */
    public static class Posts {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            seen.add(e.getMessage() + "|" + e.getContent());
        }
    }

    private final Posts posts = new Posts();
    private ActivityController<ScanActivity> controller;
    private ScanActivity scan;
    private Camera camera;

    @Before
    public void setUp() {
        Host.prepare();
        SearchBlueToothBean bean = new SearchBlueToothBean();
        bean.setBlueToothMac(MAC);
        ArrayList<SearchBlueToothBean> list = new ArrayList<>(Arrays.asList(bean));
        // The list extra holds the one MAC this screen accepts.
        controller = Robolectric.buildActivity(ScanActivity.class,
                new Intent().putExtra("blueToothDeviceList", list)).setup();
        scan = controller.get();
        SurfaceView surface = scan.findViewById(R.id.surfaceview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surface)).getFakeSurfaceHolder();
        // Robolectric's fake holder creates no surface by itself, so surfaceCreated is called by
        // hand; iterating a copy tolerates callbacks that add or remove themselves.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Read from the camera manager's private field, since the tests need that same Camera to
        // feed frames and to check preview and release.
        camera = ReflectionHelpers.getField(scan.getCameraManager(), "camera");
        EventBus.getDefault().register(posts);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posts);
        controller.pause().stop().destroy();
    }

    private boolean armed() {
        // The shadow keeps the callback the app last set; non-null means a frame is being waited
        // for.
        return ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null;
    }

    /** The camera gives one frame to the one-shot callback that the app set, which that uses up. */
    private void frame(String text) throws Exception {
        assertTrue("no frame asked for", TestSupport.await(this::armed));
        // NV21 holds a full-size luma plane then a half-size chroma plane: 640 × 480 × 3 / 2 =
        // 460800 bytes.
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        // Luma 255 over the first 307200 bytes makes the frame white; chroma left at 128 adds no
        // colour.
        Arrays.fill(nv21, 0, W * H, (byte) 255);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    if (m.get(x, y)) {
                        // The 300-pixel code is centred: rows start at (480 − 300) / 2 = 90 and
                        // columns at (640 − 300) / 2 = 170, and each dark module sets its luma
                        // byte to 0.
                        nv21[(y + (H - 300) / 2) * W + x + (W - 300) / 2] = 0;
                    }
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // Clears the used one-shot callback so armed() stays false until the app asks for the next
        // frame.
        camera.setOneShotPreviewCallback(null);
    }

    @Test
    public void codeOfFoundMacPostsItForConnectionAndScreenClosesOnceConnected() throws Exception {
        assertEquals("扫一扫", ((TextView) scan.findViewById(R.id.tv_code_scan)).getText().toString());
        assertTrue(shadowOf(camera).isPreviewing());
        // A code equal to the listed MAC posts message 5 and then 33, both with the MAC; the
        // screen stays open until a message 6 arrives.
        frame(MAC);
        assertTrue(TestSupport.await(() -> posts.seen.size() >= 2));
        assertEquals(Arrays.asList("5|" + MAC, "33|" + MAC), posts.seen);
        assertFalse(scan.isFinishing());
        EventBus.getDefault().post(new MessageEvent("6", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void otherCodeOrNoCodeScansOnAndTenMissesShowUnableToConnect() throws Exception {
        // A blank frame decodes nothing and scanning goes on; nine codes of another MAC show no
        // toast yet.
        frame(null);
        for (int i = 1; i <= 9; i++) {
            frame("C4:7F:51:00:12:AC");
        }
        assertTrue(TestSupport.await(this::armed));
        assertNull(ShadowToast.getLatestToast());
        // The tenth decoded code that is not the listed MAC shows the unable-to-connect toast, yet
        // scanning continues and a matching code afterwards still posts.
        frame("HELLO");
        assertTrue(TestSupport.await(() -> "无法连接该设备".equals(ShadowToast.getTextOfLatestToast())));
        frame(MAC);
        assertTrue(TestSupport.await(() -> posts.seen.contains("5|" + MAC)));
        assertEquals(2, posts.seen.size());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void idleScreenClosesAfterFiveMinutesAndADecodeDefersIt() throws Exception {
        // After four idle minutes a decode restarts the five-minute timeout: four more minutes
        // leave the screen open, one more closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        frame("HELLO");
        assertTrue(TestSupport.await(this::armed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(scan.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void backAndLeftArrowCloseTheScreenAndLeavingReleasesTheCamera() {
        // The back key is consumed and closes the screen; pausing then releases the camera.
        assertTrue(scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(scan.isFinishing());
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());

        ActivityController<ScanActivity> other = Robolectric.buildActivity(ScanActivity.class,
                new Intent().putExtra("blueToothDeviceList", new ArrayList<SearchBlueToothBean>())).setup();
        other.get().findViewById(R.id.iv_scan_left).performClick();
        assertTrue(other.get().isFinishing());
        other.pause().stop().destroy();
    }
}
