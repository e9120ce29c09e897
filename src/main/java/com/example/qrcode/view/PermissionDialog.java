/*
 * Wraps a caller-supplied view in a Dialog with the app's custom_dialog style and sizes its
 * window.
 */
package com.example.qrcode.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.qrcode.R;

/** A plain dialog at the top of the screen showing the given view (a permission's explanation). */
public final class PermissionDialog extends Dialog {
    public PermissionDialog(Context context, View content) {
        super(context, R.style.custom_dialog);
        setContentView(content);
        Window window = getWindow();
        // When a window exists, it is pinned to the top, spans the full width and takes the height
        // of its content.
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
