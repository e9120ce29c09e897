/*
 * Base screen for barcode scanning: a subclass supplies onScanResult and receives decoded text,
 * either from the live camera preview or from an image the user picks. onCreate reads the frame
 * size and barcode formats from the intent, then builds the views, inactivity timer, beep manager
 * and CameraManager. The camera opens only once the preview surface exists and camera permission
 * is granted; the CaptureHandler created then drives decoding and calls handleResult. onPause
 * tears down the handler, camera driver, timer and beep player, and onResume or a permission grant
 * rebuilds them. The picked-image path runs from the storage permission through the system picker
 * to a background decode.
 */
package com.example.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.qrcode.camera.CameraManager;
import com.example.qrcode.capture.CaptureHandler;
import com.example.qrcode.capture.InactivityTimer;
import com.example.qrcode.utils.ImageDecoder;
import com.example.qrcode.utils.ImageUtil;
import com.example.qrcode.view.PermissionDialog;
import com.example.qrcode.view.ScannerView;
import com.flyco.roundview.RoundTextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;

public abstract class ScannerActivity extends Activity implements SurfaceHolder.Callback {
    private CaptureHandler captureHandler;
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    private SurfaceView surfaceView;
    private ScannerView scannerView;
    protected View titleLayout;
    protected TextView titleBackView, titleSelectView;

    private int scanFrameWidth;
    private int scanFrameHeight;
    private boolean scanFromPicEnabled;
    private int scanFrameTopPadding;

    private Collection<BarcodeFormat> decodeFormats;
    private View permissionDescView;
    private RoundTextView permissionDescText;
    private PermissionDialog permissionDialog;
    private SurfaceHolder surfaceHolder;

    /**
     * Request codes that onRequestPermissionsResult and onActivityResult match on. They are final
     * fields with constant values, so they can serve as switch labels.
     */
    public final int storagePermissionRequestCode = 17;
    public final int cameraPermissionRequestCode = 18;
    public final int pickImageRequestCode = 19;

    private void checkCameraPermission() {
        if (!hasCameraPermission()) {
            // The request is asynchronous: the camera opens later in onRequestPermissionsResult,
            // which also dismisses the description dialog shown meanwhile.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
            permissionDescText.setText(getResources().getString(R.string.permission_camera));
            showPermissionDialog();

        } else {
            initCamera(surfaceHolder);
        }
    }

    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
            // Unlike the camera prompt, the storage prompt also recolors the background and text
            // of the shared description view.
            permissionDescText.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_6d6d6d));
            permissionDescText.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            permissionDescText.setText(getResources().getString(R.string.permission_storage));
            showPermissionDialog();
        } else {
            startImagePicker();
        }
    }

    private void dismissPermissionDialog() {
        if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
            this.permissionDialog.dismiss();
        }

    }


    private void showPermissionDialog() {
        if (this.permissionDialog != null && !this.permissionDialog.isShowing()) {
            this.permissionDialog.show();
        }

    }

    private void decodeImage(final String imagePath) {
        new Thread(new Runnable() {
            public void run() {
                Result result = ImageDecoder.decode(imagePath);
                if (result != null) {
                    // This runs on the background thread, so for picked images onScanResult is
                    // called off the main thread; a failed decode produces no callback at all.
                    ScannerActivity.this.onScanResult(result.getText());
                }

            }
        }).start();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        } else if (this.cameraManager.isOpen()) {
            Log.w("ScannerActivity", "initCamera() while already open -- late SurfaceView callback?");
        } else {
            try {
                this.cameraManager.openDriver(surfaceHolder);
                if (this.captureHandler == null) {
                    // One handler per open cycle. onPause and onDestroy quit it and null the
                    // field, so the next open builds a new one with the same formats and
                    // CameraManager.
                    this.captureHandler = new CaptureHandler(this, this.decodeFormats, "utf-8", this.cameraManager);
                }
            } catch (IOException ioException) {
                Log.w("ScannerActivity", ioException);
            } catch (RuntimeException runtimeException) {
                Log.w("ScannerActivity", "Unexpected error initializing camera", runtimeException);
            }

            // These steps run even when opening failed and the exception was only logged.
            // updatePrefs rebuilds the beep player that onPause closed.
            this.scannerView.invalidate();
            this.inactivityTimer.onResume();
            this.beepManager.updatePrefs();

        }
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // Missing extras leave -1 for the frame sizes, which setupCamera passes to
            // CameraManager.setScanFrame unchanged.
            this.scanFrameWidth = intent.getIntExtra("scan_frame_width", -1);
            this.scanFrameHeight = intent.getIntExtra("scan_frame_height", -1);
            this.scanFrameTopPadding = intent.getIntExtra("scan_frame_top_padding", -1);
            this.scanFromPicEnabled = intent.getBooleanExtra("is_enable_scan_from_pic", false);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The formats come from a serialized map under scan_code_type, keyed by
                // support_barcode_format. When there is no extras bundle or no map, QR_CODE and
                // CODE_128 are used.
                HashMap<String, Collection<BarcodeFormat>> hintMap = (HashMap) bundle.getSerializable("scan_code_type");
                if (hintMap != null) {
                    this.decodeFormats = hintMap.get("support_barcode_format");
                } else {
                    this.decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128);
                }
            } else {
                this.decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128);
            }
        }

    }

    private boolean hasCameraPermission() {
        // Runtime permissions exist only from API level M, so on earlier versions the camera
        // always counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void setupCamera() {
        this.cameraManager = new CameraManager(this);
        this.cameraManager.setScanFrame(this.scanFrameWidth, this.scanFrameHeight, this.scanFrameTopPadding);
        this.scannerView.setCameraManager(this.cameraManager);
        this.surfaceHolder = this.surfaceView.getHolder();
        // If the surface already exists, the permission check runs now; otherwise surfaceCreated
        // runs it once the registered callback fires.
        if (this.hasSurface) {
            this.checkCameraPermission();
        } else {
            this.surfaceHolder.addCallback(this);
        }

    }

    public CameraManager getCameraManager() {
        return this.cameraManager;
    }

    public Handler getCaptureHandler() {
        return this.captureHandler;
    }


    /**
     * The chosen image comes back through onActivityResult under pickImageRequestCode.
     */
    protected void startImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        this.startActivityForResult(intent, pickImageRequestCode);
    }

    protected abstract void onScanResult(String result);

    /**
     * Called with a decoded result from the camera path. The result intent carries the format name
     * under result_code_type and the text under result_content. finish only schedules the close,
     * so onScanResult still runs afterwards with the same text.
     */
    public void handleResult(Result result) {
        this.inactivityTimer.onActivity();
        this.beepManager.playBeepAndVibrate();
        Intent intent = new Intent();
        intent.putExtra("result_code_type", result.getBarcodeFormat().toString());
        intent.putExtra("result_content", result.getText());
        this.setResult(RESULT_OK, intent);
        this.finish();
        this.onScanResult(result.getText());
    }


    protected void initViews() {
        this.surfaceView = this.findViewById(R.id.surface);
        this.scannerView = this.findViewById(R.id.scan_view);
        this.titleLayout = this.findViewById(R.id.title_layout);
        this.titleBackView = this.findViewById(R.id.title_back);
        this.titleSelectView = this.findViewById(R.id.title_select);
        // The pick-from-image button is visible only when is_enable_scan_from_pic was true, so
        // readIntentExtras must run before this.
        if (this.scanFromPicEnabled) {
            this.titleSelectView.setVisibility(View.VISIBLE);
        } else {
            this.titleSelectView.setVisibility(View.GONE);
        }
        this.titleSelectView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ScannerActivity.this.checkStoragePermission();
            }
        });

        this.permissionDescView = View.inflate(this, R.layout.permission_description_layout, null);
        this.permissionDescText = this.permissionDescView.findViewById(R.id.txt_des);
        this.permissionDialog = new PermissionDialog(this, this.permissionDescView);
        // Touching outside does not close the dialog; the code closes it in
        // onRequestPermissionsResult and onDestroy.
        this.permissionDialog.setCanceledOnTouchOutside(false);

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {
            Uri uri = intent.getData();
            // The returned content URI is turned into a file path for ImageDecoder, and decoding
            // then runs on a new thread.
            String imgPath = ImageUtil.getPath(this, uri);
            decodeImage(imgPath);
        }

    }

    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.setContentView(R.layout.layout_activity_scanner);
        this.readIntentExtras();
        this.initViews();
        this.hasSurface = false;
        // The timer and beep manager must exist before setupCamera, because it may reach
        // initCamera, which uses both.
        this.inactivityTimer = new InactivityTimer(this);
        this.beepManager = new BeepManager(this);
        this.setupCamera();
    }

    protected void onDestroy() {
        this.dismissPermissionDialog();
        if (this.captureHandler != null) {
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }

        if (this.cameraManager != null) {
            this.cameraManager.closeDriver();
        }

        this.inactivityTimer.onPause();
        this.beepManager.close();
        this.cameraManager.release();
        this.inactivityTimer.shutdown();
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys switch the torch, down for off and up for on, and returning true
                // stops them from changing the volume.
                this.cameraManager.setTorch(false);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                this.cameraManager.setTorch(true);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    protected void onPause() {
        super.onPause();
        // The camera is reopened through checkCameraPermission, a camera permission grant, or
        // onResume while the surface is still there.
        if (this.captureHandler != null) {
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }

        if (this.cameraManager != null) {
            this.cameraManager.closeDriver();
        }

        this.inactivityTimer.onPause();
        this.beepManager.close();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.dismissPermissionDialog();
        switch (requestCode) {
            case storagePermissionRequestCode:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startImagePicker();
                }
                break;
            case cameraPermissionRequestCode:
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A denial with no rationale to show only gets a toast, and the activity stays
                    // open; a denial where a rationale would be shown closes the activity.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        Toast.makeText(this, R.string.camera_perm_dialog_msg, Toast.LENGTH_LONG).show();
                    } else {
                        finish();
                    }

                } else {
                    // A grant opens the camera on the holder stored by setupCamera or
                    // surfaceCreated.
                    initCamera(surfaceHolder);
                }

                break;
            default:
                break;
        }

    }

    protected void onResume() {
        super.onResume();
        // onPause closed the camera; a surface that outlived the pause (a permission prompt over
        // it) does not call surfaceCreated again, so the camera is opened again here.
        if (this.hasSurface && hasCameraPermission()) {
            initCamera(this.surfaceHolder);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged and then stored; with permission granted, initCamera
        // rejects it with IllegalStateException.
        if (holder == null) {
            Log.e("ScannerActivity", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }

        // The flag ensures repeated callbacks run the permission check and camera open only once
        // per surface; surfaceDestroyed clears it, so a new surface triggers the check again.
        if (!this.hasSurface) {
            this.hasSurface = true;
            this.surfaceHolder = holder;
            this.checkCameraPermission();
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera itself is closed in onPause, not here.
        this.hasSurface = false;
    }
}
