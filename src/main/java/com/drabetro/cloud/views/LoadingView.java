/*
 * Holds one centred grey TextView on a white background and starts out GONE. startLoading,
 * loadNoData and loadFailed all go through show, which sets the text, the failed flag and
 * visibility together, while loadSuccess hides the view. setIsLoading changes the flag without
 * changing what is shown.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Covers a list while it loads, is empty or failed; hidden once content is shown. A tap on the
 * failed state goes to the OnFailedClickListener. isLoading is the in-flight flag of the caller:
 * every state call other than startLoading clears it.
 */
public class LoadingView extends FrameLayout {
    public static final String TEXT_LOADING = "Loading\u2026";
    public static final String TEXT_NO_DATA = "No content";
    public static final String TEXT_FAILED = "Failed to load, tap to retry";

    public interface OnFailedClickListener {
        void onFailedClick();
    }

    private final TextView textView;
    private boolean isLoading;
    private boolean isFailed;
    private OnFailedClickListener failedClickListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffffffff);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(0xff999999);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Setting a click listener makes the whole view clickable, so it takes taps in every
        // state, but only a failed state passes them on.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFailed && failedClickListener != null) {
                    failedClickListener.onFailedClick();
                }
            }
        });
        setVisibility(GONE);
    }

    private void show(String text, boolean failed) {
        // Clears the in-flight flag for every state shown here; startLoading sets it again
        // afterwards.
        isLoading = false;
        isFailed = failed;
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    public void startLoading() {
        show(TEXT_LOADING, false);
        // This must come after show, because show has just cleared the flag.
        isLoading = true;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Unlike the other states, this hides the view and clears both flags.
     */
    public void loadSuccess() {
        isLoading = false;
        isFailed = false;
        setVisibility(GONE);
    }

    public void loadNoData() {
        show(TEXT_NO_DATA, false);
    }

    public void loadFailed() {
        show(TEXT_FAILED, true);
    }

    public void setFailedClickListener(OnFailedClickListener listener) {
        this.failedClickListener = listener;
    }
}
