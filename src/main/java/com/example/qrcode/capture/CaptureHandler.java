/*
 * Runs a decode loop between the main thread and one worker thread. onPreviewFrame hands each
 * frame to the single-thread decoder, which posts DECODE_SUCCEEDED or DECODE_FAILED back to this
 * handler. A failure requests one more frame, so at most one frame is in flight at a time.
 */
package com.example.qrcode.capture;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.qrcode.ScannerActivity;
import com.example.qrcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Starts the preview and asks for one frame at a time. Each frame is decoded on a worker thread; a
 * hit goes to {@link ScannerActivity#handleResult}, a miss asks for the next frame.
 */
public final class CaptureHandler extends Handler implements Camera.PreviewCallback {
    private static final int DECODE_SUCCEEDED = 1;
    private static final int DECODE_FAILED = 2;

    private final ScannerActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * A single thread keeps the shared reader from decoding two frames at once.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * Volatile because it is written on the main thread and read by the worker-fed preview
     * callback and by handleMessage.
     */
    private volatile boolean running = true;

    public CaptureHandler(ScannerActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet,
                          CameraManager cameraManager) {
        // Bound to the main looper, so handleResult and every frame request run on the main
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(this);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames that arrive after a result or after quitSynchronously are dropped.
        if (!running || data == null) {
            return;
        }
        decoder.execute(new Runnable() {
            public void run() {
                Result result = null;
                try {
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(cameraManager.buildLuminanceSource(data)));
                    result = reader.decodeWithState(bitmap);
                } catch (ReaderException | RuntimeException e) {
                    // no code in this frame
                } finally {
                    reader.reset();
                }
                // The result travels as the message object, and is null on a miss.
                Message.obtain(CaptureHandler.this, result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result)
                        .sendToTarget();
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            // Clearing running before handleResult keeps any later message from requesting frames
            // or delivering a second result.
            running = false;
            activity.handleResult((Result) message.obj);
        } else {
            // The next frame is requested only after the previous one has been decoded.
            cameraManager.requestPreviewFrame(this);
        }
    }

    /** Stops the preview and waits for a frame being decoded; nothing is delivered afterwards. */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        // shutdownNow interrupts a running decode; waiting up to 500 ms lets it finish posting.
        // Any message posted late is ignored, because running is false.
        decoder.shutdownNow();
        try {
            decoder.awaitTermination(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Discards DECODE messages the worker posted during the wait.
        removeCallbacksAndMessages(null);
    }
}
