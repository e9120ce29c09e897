/*
 * Builds the launch intent for a scanner screen that accepts QR codes only, and shows each decoded
 * text as a long toast while the screen stays open. newIntent puts the accepted formats, as a map
 * under "support_barcode_format", into the "scan_code_type" extra, and the gallery flag into
 * "is_enable_scan_from_pic". The back view in the title bar closes the screen.
 */
package com.example.qrcode.example;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.qrcode.ScannerActivity;
import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;

/**
 * A scanner screen of one's own: ScannerActivity opens the camera and decodes; this shows the text
 * found. A caller starts it for a result (RESULT_OK with "result_code_type" and "result_content").
 */
public class ScanExampleActivity extends ScannerActivity {

    /** QR codes only, the "Gallery" button on when fromPicture. */
    public static Intent newIntent(Context context, boolean fromPicture) {
        // HashMap and EnumSet are both Serializable, so putExtra stores the map as a serializable
        // extra.
        HashMap<String, Collection<BarcodeFormat>> formats = new HashMap<>();
        formats.put("support_barcode_format", EnumSet.of(BarcodeFormat.QR_CODE));
        return new Intent(context, ScanExampleActivity.class)
                .putExtra("scan_code_type", formats)
                .putExtra("is_enable_scan_from_pic", fromPicture);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        titleBackView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finishing without setResult gives a caller that started this for a result
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * Only shows the text. It sets no result and does not finish, so scanning can go on.
     */
    @Override
    protected void onScanResult(final String result) {
        // a picture's result arrives on a worker thread
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            }
        });
    }
}
