/*
 * Runs ScanExampleActivity under Robolectric with native graphics, so real Bitmaps and PNG
 * encoding work, and feeds it QR codes drawn with ZXing's QRCodeWriter. start builds the activity
 * with the from-picture flag and replays surfaceCreated on the fake holder's callbacks. Tests then
 * reach the camera and beep player through reflection on private fields. Permissions are granted
 * or denied on the shadow application before start, because the activity checks them while being
 * set up.
 */
package com.example.qrcode;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.RuntimeEnvironment;

import com.example.qrcode.example.ScanExampleActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerActivityTest {
    private Application app;
    private ActivityController<ScanExampleActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every MediaPlayer data source gets empty media info, so the shadow player can prepare
        // and start the beep rather than failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Starts the example scanner and lets the system create its preview surface. */
    private ScanExampleActivity start(boolean fromPicture) {
        controller = Robolectric.buildActivity(ScanExampleActivity.class, ScanExampleActivity.newIntent(app, fromPicture)).setup();
        ScanExampleActivity activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.surface);
        SurfaceHolder holder = surface.getHolder();
        // Calling surfaceCreated on every registered callback plays the system creating the
        // preview surface.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    private static Camera camera(ScannerActivity activity) {
        // Reads the camera manager's private camera field; it is null when no camera was opened,
        // as with camera permission denied.
        return ReflectionHelpers.getField(activity.getCameraManager(), "camera");
    }

    private static BitMatrix qr(String text, int size) throws Exception {
        // Encodes the text as a size-by-size QR matrix in which true marks a dark module.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    @Test
    public void previewFrameWithCodeReturnsItAndBeeps_frameWithoutGoesOnScanning() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanExampleActivity activity = start(false);
        Camera camera = camera(activity);
        assertTrue(shadowOf(camera).isPreviewing());

        // a 640x480 NV21 frame, grey, then with a code in the middle
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        // A clone is sent so drawing the code into frame below cannot change the blank frame being
        // decoded.
        shadowOf(camera).invokePreviewCallback(frame.clone());
        // Clearing the shadow's callback and waiting for a new one shows the activity asked for
        // another frame after the blank one, i.e. it kept scanning.
        ReflectionHelpers.setField(shadowOf(camera), "previewCallback", null);
        Wait.until(() -> ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null);
        assertFalse(activity.isFinishing());

        BitMatrix code = qr("https://example.com/qr", 240);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Draws the 240x240 code into the luminance plane only, at column 200 and row 120,
                // which centres it since (640 - 240) / 2 = 200 and (480 - 240) / 2 = 120; dark
                // modules become 0 and light ones 0xff.
                frame[(120 + y) * 640 + 200 + x] = (byte) (code.get(x, y) ? 0 : 0xff);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Decoding runs off the test thread, so the test polls until the activity finishes with
        // its result.
        Wait.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("QR_CODE", result.getStringExtra("result_code_type"));
        assertEquals("https://example.com/qr", result.getStringExtra("result_content"));
        assertEquals("https://example.com/qr", ShadowToast.getTextOfLatestToast());
        Object beep = ReflectionHelpers.getField(activity, "beepManager");
        MediaPlayer player = ReflectionHelpers.getField(beep, "mediaPlayer");
        // A STARTED beep player depends on the media info set up in setUp.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void scanFromPicture() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScanExampleActivity activity = start(true);
        // performClick returns true only when a click listener ran.
        assertTrue(activity.findViewById(R.id.title_select).performClick());
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        BitMatrix code = qr("picked picture", 300);
        // Pixels are set one by one, opaque black for dark modules and opaque white otherwise,
        // then saved as lossless PNG in the cache directory.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File file = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file URI to the activity as the result of the picker request.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Wait.until(() -> "picked picture".equals(ShadowToast.getTextOfLatestToast()));
        // A picture scan shows the decoded text as a toast but, unlike a preview scan, leaves the
        // activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDeniedStoragePromptOverThePreviewLeavesItScanning() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Camera granted but storage denied, so tapping select requests the storage permission.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScanExampleActivity activity = start(true);
        activity.findViewById(R.id.title_select).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // the system prompt pauses the scanner, the user denies, the scanner comes back
        controller.pause();
        activity.onRequestPermissionsResult(activity.storagePermissionRequestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        controller.resume();
        // After resume both an open camera and a running preview are required.
        assertTrue(camera(activity) != null && shadowOf(camera(activity)).isPreviewing());
    }

    @Test
    public void volumeKeysSwitchTheTorch() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanExampleActivity activity = start(false);
        Camera camera = camera(activity);
        Camera.Parameters parameters = camera.getParameters();
        // The shadow parameters list torch as supported and setParameters applies them, so the
        // activity has a torch mode to switch to.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);

        // Volume up is consumed and turns the torch on; volume down turns it off again.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    @Test
    public void deniedCameraPermissionShowsToastOrCloses() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ScanExampleActivity activity = start(false);
        // Without the permission no camera is opened; the activity requests it and shows a dialog.
        assertNull(camera(activity));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        String[] camera = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // "don't ask again": only the toast
        activity.onRequestPermissionsResult(activity.cameraPermissionRequestCode, camera, denied);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.camera_perm_dialog_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // a plain denial closes the scanner
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(activity.cameraPermissionRequestCode, camera, denied);
        assertTrue(activity.isFinishing());
    }
}
