/*
 * Creates GradientDrawable backgrounds in code: a filled rounded rectangle, a sized oval filled
 * with a gradient, and the filled rectangle with a border stroke added.
 */
package com.drabetro.cloud.base;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Plain shape backgrounds made in code.
 */
public class ShapeUtils {

    public static GradientDrawable createRectangleGradientDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // radius is in pixels and applies to all four corners; 0 gives square corners.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createCircleGradientDrawable(int width, int height, int[] colors, GradientDrawable.Orientation orientation) {
        // The colours run along the orientation; for example, TOP_BOTTOM with two colours fades
        // from the first at the top to the second at the bottom.
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.OVAL);
        // setSize sets the intrinsic size, which is used when no view gives the drawable its
        // bounds.
        drawable.setSize(width, height);
        return drawable;
    }

    public static Drawable createRectangleGradientDrawableWithBorder(float borderWidth, int borderColor, int fillColor, int radius) {
        GradientDrawable drawable = createRectangleGradientDrawable(radius, fillColor);
        // The stroke width is rounded to whole pixels: 1.5 becomes 2 and 0.4 becomes 0.
        drawable.setStroke(Math.round(borderWidth), borderColor);
        return drawable;
    }
}
