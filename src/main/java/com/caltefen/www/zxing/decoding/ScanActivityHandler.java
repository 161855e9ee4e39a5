/*
 * Two handlers split the work: this one on the looper it was created on, and decodeHandler on a
 * private HandlerThread. Only one frame is in flight at a time. requestPreviewFrame arms a
 * one-shot callback, the frame reaches decodeHandler as DECODE, and decode answers here with
 * DECODE_SUCCEEDED or DECODE_FAILED. Only a failure asks for another frame, so after a success
 * scanning stays idle until RESTART_PREVIEW arrives.
 */
package com.caltefen.www.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.caltefen.www.code.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan loop on the main thread: starts the preview and hands each preview frame to a
 * worker thread that decodes it; a decode goes to ScanActivity.handleDecode, a miss asks for the
 * next frame.
 */
public final class ScanActivityHandler extends Handler {

    /** ScanActivity sends this number to scan again after a decode. */
    public static final int RESTART_PREVIEW = 8;
    /**
     * These private codes share handleMessage with RESTART_PREVIEW (8), so they must stay distinct
     * from it.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final String BARCODE_BITMAP = "barcode_bitmap";

    private final ScanActivity activity;
    /**
     * After setHints in the constructor, the reader is used only by decode on the worker thread.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;

    public ScanActivityHandler(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        // no formats given: the reader tries every format
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before getLooper, which waits for a started thread's looper
        // to be ready.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // This requests the first frame right away. If the camera is not open yet, startPreview
        // and requestPreviewFrame do nothing and no frame ever arrives.
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // Requests exactly one more frame, which keeps a single decode in flight.
                activity.getCameraManager().requestPreviewFrame(decodeHandler, DECODE);
                break;
        }
    }

    public void quitSynchronously() {
        // stopPreview also clears the one-shot callback, so no further frame is posted to the
        // worker.
        activity.getCameraManager().stopPreview();
        // quit drops work still queued on the worker; join waits up to 500 ms for a decode already
        // running.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // go on shutting down
        }
        // Removes any DECODE_SUCCEEDED or DECODE_FAILED the worker already sent, so neither
        // handleDecode nor another frame request follows shutdown.
        removeCallbacksAndMessages(null);
    }

    private void restartPreviewAndDecode() {
        activity.getCameraManager().startPreview();
        activity.getCameraManager().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /**
     * Runs on the worker thread with one NV21 preview frame.
     */
    private void decode(byte[] data, int width, int height) {
        // The crop is the whole frame, starting at 0,0 with full width and height and no
        // mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Resetting in finally prepares the reader for the next frame whether or not this one
            // decoded.
            reader.reset();
        }
        if (result == null) {
            // The message goes to this handler's own looper, so the next frame request is made
            // there, not on the worker.
            sendEmptyMessage(DECODE_FAILED);
            return;
        }
        // ZXing renders the thumbnail at half size per side, so a 1280×720 frame gives a 640×360
        // bitmap. Its row stride equals the thumbnail width.
        int thumbnailWidth = source.getThumbnailWidth();
        Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), 0, thumbnailWidth,
                thumbnailWidth, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        Message message = obtainMessage(DECODE_SUCCEEDED, result);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BARCODE_BITMAP, barcode);
        message.setData(bundle);
        message.sendToTarget();
    }
}
