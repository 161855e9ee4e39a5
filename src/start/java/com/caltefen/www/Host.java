package com.caltefen.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.caltefen.www.bluetoothOperation.service.UartService;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.backend.BackendStub;

/**
 * What the system does for the app under Robolectric, its host, beside what Robolectric does on
 * its own: the back end stand-in (stubs/) runs, the media player plays any clip (the login screen
 * loops a silent one), binding UartService hands over a created service's binder, and EventBus
 * starts fresh as in a new process.
 * Used by the start (AppStart) and the tests.
 */
public final class Host {
    private Host() {
    }

    /** Prepares the host and returns the UartService that a bind reaches. */
    public static UartService prepare() {
        // Runs first, so every subscriber registered in this run lands on the new bus.
        freshEventBus();
        BackendStub.start();
        // an hour long: each loop of a looping clip doubles ShadowMediaPlayer's queued messages
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs onCreate. This one instance answers every bind and is returned to the
        // caller.
        UartService service = Robolectric.setupService(UartService.class);
        // After this, binding to UartService receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UartService.class), service.onBind(new Intent(app, UartService.class)));
        return service;
    }

    /*
     * Robolectric empties the main looper between tests. A post from another thread that an earlier
     * test left queued there keeps the old bus's main-thread poster marked busy for good, and no
     * later post from another thread would reach a MAIN subscriber.
     */
    private static void freshEventBus() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            // With the static set to null, the next EventBus.getDefault() builds a new bus.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
