/*
 * Styles itself in the constructor with 12dp padding on all sides, centred 18sp white text and a
 * background colour from ActivityUtils.getThemeColor.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;

/**
 * Title bar of a screen: the title on the theme colour.
 */
public class TitleView extends TextView {

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setTextColor(0xffffffff);
        // The colour is read once, at construction; later changes to it are not picked up.
        setBackgroundColor(ActivityUtils.getThemeColor(context));
    }

    /**
     * Same effect as setText, taking a String.
     */
    public void setTitle(String title) {
        setText(title);
    }
}
