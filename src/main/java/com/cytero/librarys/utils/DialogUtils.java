/*
 * Builds AlertDialogs whose buttons do not dismiss by themselves. The builder gets null button
 * listeners; once the dialog is shown, new click listeners on the buttons replace AlertDialog's
 * default handling and forward each click with the dialog. The OnAlertDialogListener must
 * therefore call dismiss whenever the dialog should close.
 */
package com.cytero.librarys.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Alert dialogs whose buttons report to an OnAlertDialogListener, which dismisses the dialog itself.
 */
public class DialogUtils {
    private final Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new instance. The dialog is built on this context, so it must be an
     * Activity for show() to work.
     */
    public static DialogUtils getInstance(Context context) {
        return new DialogUtils(context);
    }

    /**
     * A null title or negative text leaves that part out.
     */
    public Dialog createAlertDialog(String title, String message, String positive, String negative,
                                    final OnAlertDialogListener listener) {
        // A null listener still creates the button. Its default click would dismiss the dialog,
        // which the onShow listener replaces below.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positive, null);
        if (title != null) {
            builder.setTitle(title);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        final AlertDialog dialog = builder.create();
        // Buttons can only be fetched once the dialog is shown; before that, getButton returns
        // null.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.onPositiveClick(dialog, v));
                if (negative != null) {
                    // The negative button exists only when negative text was given, so its
                    // listener is attached only then.
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onNegativeClick(dialog, v));
                }
            }
        });
        return dialog;
    }

    public interface OnAlertDialogListener {
        void onPositiveClick(Dialog dialog, View view);

        void onNegativeClick(Dialog dialog, View view);
    }
}
