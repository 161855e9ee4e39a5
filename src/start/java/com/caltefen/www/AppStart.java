/*
 * Drives one cold launch through Robolectric and inspects the first screen after the splash. Each
 * step depends on the one before. The host must be prepared before any activity exists, and the
 * splash needs simulated time to start its successor. That screen is then idled, laid out at a
 * fixed size and drawn before its bitmap is written.
 */
package com.caltefen.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.backend.BackendStub;

/**
 * The start: launches the app in Robolectric, its host, as the launcher does. Creates the activity
 * of the package's MAIN/LAUNCHER intent, lets the splash run, creates the activity that it starts
 * (the system's part), prints the texts that screen shows and writes target/login-screen.png.
 * The host is prepared first (Host: the back end stand-in, media, service binding). Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must come first: EventBus is reset, BackendStub started and the UartService binding
        // registered before any activity can post or bind.
        Host.prepare();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start, postCreate, resume and visible, as a launcher start would.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        // Advances the main looper's clock by three seconds, running everything posted with a
        // delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Takes the first intent the splash started. It is null if the splash started nothing, and
        // the next line then fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Runs what the new screen posted during setup, so texts set by posted work are printed
        // too.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing " + screen.getClass().getSimpleName() + ":");
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // EXACTLY specs force a 1080×1920 layout whatever display Robolectric emulates.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, the project directory under mvn.
        File png = new File("target/login-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        BackendStub.stop();
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint with a "(hint)" prefix. Other empty TextViews give
            // "" and are skipped below.
            String shown = text.getText().length() > 0 || !(view instanceof EditText)
                    ? text.getText().toString() : "(hint) " + text.getHint();
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
