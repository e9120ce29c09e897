/*
 * One shared instance serves the whole scanner. openDriver opens the camera and records the screen
 * orientation and preview size, and ScannerView reports its size through setViewSize.
 * getFramingRect builds the scan rectangle from those sizes and caches it until setScanFrame or
 * setViewSize clears it. buildLuminanceSource maps that same rectangle into preview pixels, so it
 * needs openDriver to have run first.
 */
package com.example.qrcode.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera, shows its preview on a SurfaceHolder and hands out single preview frames.
 * The scan frame is in pixels of the preview's view (the screen until the view tells its size); a
 * portrait screen gets the preview turned by 90 degrees.
 */
public final class CameraManager {
    private final Context context;
    private Camera camera;
    private Rect framingRect;
    /**
     * getFramingRect treats a width or height of zero or less as unset, and any negative padding
     * as unset.
     */
    private int frameWidth = -1, frameHeight = -1, frameTopPadding = -1;
    private boolean portrait;
    /**
     * Preview size in the camera's own orientation, set only by openDriver.
     */
    private int previewWidth, previewHeight;
    /**
     * Zero until setViewSize runs; until then viewWidth() and viewHeight() fall back to the
     * display size.
     */
    private int viewWidth, viewHeight;

    public CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Frame size and top padding in pixels; -1 keeps the default (a centred square). */
    public void setScanFrame(int width, int height, int topPadding) {
        frameWidth = width;
        frameHeight = height;
        frameTopPadding = topPadding;
        framingRect = null;
    }

    /** The size of the view the preview fills. */
    public synchronized void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        framingRect = null;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // Camera.open() with no id opens the first back-facing camera and returns null when there
        // is none; that null becomes an IOException.
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("No camera to open");
        }
        camera = theCamera;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Only the on-screen preview is turned; frame bytes still arrive in sensor order, so
        // buildLuminanceSource rotates them itself.
        portrait = dm.heightPixels > dm.widthPixels;
        camera.setDisplayOrientation(portrait ? 90 : 0);
        // The preview size is read, not chosen, so it is whatever the camera's parameters already
        // hold.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        closeDriver();
        framingRect = null;
    }

    public synchronized void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public synchronized void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** Asks for the next preview frame; the callback gets it once. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            // A one-shot callback fires for one frame only, so each further frame needs another
            // call.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        // The torch is set only when the camera lists the mode; getSupportedFlashModes returns
        // null without a flash, and then nothing happens.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private int viewWidth() {
        return viewWidth > 0 ? viewWidth : context.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return viewHeight > 0 ? viewHeight : context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The scan frame in the preview's view. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            // Example for a 1080×1920 view with no frame set: side = 1080*5/8 = 675, left =
            // (1080-675)/2 = 202, top = (1920-675)/2 = 622, giving Rect(202, 622, 877, 1297).
            int side = Math.min(viewWidth(), viewHeight()) * 5 / 8;
            int width = frameWidth > 0 ? Math.min(frameWidth, viewWidth()) : side;
            int height = frameHeight > 0 ? Math.min(frameHeight, viewHeight()) : side;
            int left = (viewWidth() - width) / 2;
            int top = frameTopPadding >= 0 ? frameTopPadding : (viewHeight() - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

    /** The part of a preview frame (NV21, its luminance first) under the scan frame, upright. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data) {
        int width = previewWidth;
        int height = previewHeight;
        if (portrait) {
            // Only the luminance plane, the first width*height bytes of NV21, is copied, because
            // PlanarYUVLuminanceSource reads nothing else.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Turns the frame 90 degrees clockwise: pixel (x, y) lands at row x, column
                    // height-1-y. For a 4×2 frame, pixel (0, 0) goes to index 1 and pixel (3, 1)
                    // goes to index 6.
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = rotated;
            int t = width;
            width = height;
            height = t;
        }
        Rect frame = getFramingRect();
        // The rectangle is scaled from view pixels to image pixels on each axis. right and bottom
        // are clamped to the image size.
        int left = frame.left * width / viewWidth();
        int top = frame.top * height / viewHeight();
        int right = Math.min(width, frame.right * width / viewWidth());
        int bottom = Math.min(height, frame.bottom * height / viewHeight());
        // The final false means the crop is not mirrored.
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
    }
}
