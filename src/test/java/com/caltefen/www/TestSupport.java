package com.caltefen.www;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.caltefen.www.registeredLogin.login.mode.interfaces.ICallLoginListener;
import com.caltefen.www.registeredLogin.login.mode.service.Login;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for answers that come back on other threads and are posted to the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Idles the main looper until the condition holds, for at most 10 s; returns whether it did. */
    public static boolean await(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, because the answers come from real
        // background threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Run what is already posted before checking, so results handed to the main thread are
            // visible to the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is checked before the deadline, so one that holds on the last pass
            // still counts as success.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // Gives the background threads time to move between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the main looper's clock forward by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Logs the demo account in through the app's Login model; returns whether a device id was stored. */
    public static boolean logInDemo(Context context) {
        // The listener does nothing. Success is judged only by the device id the login stores.
        new Login(context).login(context, new String[]{"demo", "123456"}, new ICallLoginListener() {
            public void goHomeActivitySuccess() { }
            public void goFillInformationActivitySuccess() { }
            public void goActivityFail(String errorMessage) { }
            public void onNotwork() { }
        });
        return await(() -> !PreferenceUtil.getStringValue(context, PreferenceSaveKey.DEVICE_ID).isEmpty());
    }
}
