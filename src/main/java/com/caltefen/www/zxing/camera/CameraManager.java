package com.caltefen.www.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for the scan screen: preview on the surface, one preview frame at a time
 * for decoding, and the framing box that the viewfinder draws.
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
        }
        // This runs on every open, so a new surface replaces the old one even when the camera is
        // kept.
        camera.setPreviewDisplay(holder);
        // the scan screen is held in portrait
        camera.setDisplayOrientation(90);
        // Continuous focus is set only where supported; otherwise the camera keeps its default
        // focus mode.
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Closing also clears previewing and the framing box. A reopen therefore starts the
            // preview again and recomputes the box.
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending frame request, so no frame reaches the decoder after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what, with the NV21 bytes as obj and the
     * frame's width and height as arg1 and arg2.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // Each call delivers a single frame, so the decoder has to ask again after every
            // attempt.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The centred square, in screen coordinates, that the viewfinder draws; null while the camera
     * is closed.
     */
    public Rect getFramingRect() {
        if (camera == null) {
            return null;
        }
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Example: a 1080 × 1920 screen gives side 675, left 202 and top 622.
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
