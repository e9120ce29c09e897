/*
 * Builds and shows two one-off dialogs in the custom dialog style: a full-width sheet pinned to
 * the bottom of the screen with two options and an optional cancel row, and a small undimmed
 * notice box in the center. Each call inflates a fresh layout, sets it as content, configures the
 * window, wires the clicks and shows the dialog at once. Nothing is kept between calls, so the
 * caller gets no handle with which to dismiss the dialog later. Back and taps outside close either
 * dialog.
 */
package com.drabetro.cloud.consult.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

/**
 * 参政议政中需要使用的Dialog
 */
public class ConsultDialogUtils {

    /**
     * 底部双选项弹框
     */
    public static void showBottomTwoOptionDialog(final Context context, String text1, String text2, boolean isShowCancel, final OnOptionClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.consult_dialog_utils_view_alert_dialog_two_option_bottom, null);
        LinearLayout option1Layout = view.findViewById(R.id.bottom_dialog_option_one);
        TextView option1Text = view.findViewById(R.id.bottom_dialog_option_one_text);
        LinearLayout option2Layout = view.findViewById(R.id.bottom_dialog_option_two);
        TextView cancelText = view.findViewById(R.id.bottom_dialog_option_cancel);
        TextView option2Text = view.findViewById(R.id.bottom_dialog_option_two_text);
        option1Text.setText(text1);
        option2Text.setText(text2);
        // The dialog is final so the anonymous click listeners below can dismiss it.
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Gravity, the slide animation and zero decor padding together make the sheet sit flush
        // against the bottom edge.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        // GONE takes the cancel row out of the layout instead of leaving a blank gap; back and
        // outside taps still cancel in both cases.
        if (isShowCancel) {
            cancelText.setVisibility(View.VISIBLE);
        } else {
            cancelText.setVisibility(View.GONE);
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog, and the listener is never called.
                dialog.dismiss();
            }
        });
        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so anything the listener opens appears after
                // this dialog has started closing; listener must be non-null or the tap throws.
                dialog.dismiss();
                listener.onClickOption(0);
            }
        });
        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClickOption(1);
            }
        });
        dialog.show();
    }

    /**
     * Receives 0 for the first option and 1 for the second; closing by the cancel button, back or
     * an outside tap makes no call.
     */
    public static interface OnOptionClickListener {
        void onClickOption(int position);
    }

    /**
     * 中间提示弹框
     */
    public static void showCenterNotice(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.consult_dialog_utils_view_center_notice, null);
        TextView noticeText = view.findViewById(R.id.notice_text);
        noticeText.setText(text);
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // A dim amount of zero leaves the screen behind the notice undarkened; the box has a fixed
        // size from dimension resources, so the text does not resize it.
        layoutParams.dimAmount = 0.0f;
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_220DP);
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_98DP);
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

}
