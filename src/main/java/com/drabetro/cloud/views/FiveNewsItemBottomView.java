/*
 * Lays out a news row's source and publishing time side by side as two small grey texts, each
 * followed by 10dp of space. bindData fills both and shows the source again;
 * applyOfficialAccountStyle hides it, so it has to be called after each bindData to take effect.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

/**
 * The line under a news row: source and publishing time.
 */
public class FiveNewsItemBottomView extends LinearLayout {
    private final TextView sourceView;
    private final TextView timeView;

    public FiveNewsItemBottomView(Context context) {
        this(context, null);
    }

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        sourceView = addText(context);
        timeView = addText(context);
    }

    private TextView addText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(0xff999999);
        // The 10dp right padding is converted to pixels for the screen density, e.g. 30px at
        // density 3.
        textView.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics()), 0);
        addView(textView);
        return textView;
    }

    public void bindData(NewItem item) {
        sourceView.setText(item.getSource());
        // Reset to visible on every bind, which undoes an earlier applyOfficialAccountStyle on a
        // reused view.
        sourceView.setVisibility(VISIBLE);
        timeView.setText(item.getPublished());
    }

    /**
     * An official account's own list: its name is not repeated as the source.
     */
    public void applyOfficialAccountStyle() {
        sourceView.setVisibility(GONE);
    }
}
