package com.caltefen.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.caltefen.www.bluetoothOperation.service.UartService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.backend.BackendStub;

/**
 * What the system does for the app under Robolectric, its host, beside what Robolectric does on
 * its own: the back end stand-in (stubs/) runs, the media player plays any clip (the login screen
 * loops a silent one), and binding UartService hands over a created service's binder.
 * Used by the start (AppStart) and the tests.
 */
public final class Host {
    private Host() {
    }

    /** Prepares the host and returns the UartService that a bind reaches. */
    public static UartService prepare() {
        BackendStub.start();
        // an hour long: each loop of a looping clip doubles ShadowMediaPlayer's queued messages
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        UartService service = Robolectric.setupService(UartService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UartService.class), service.onBind(new Intent(app, UartService.class)));
        return service;
    }
}
