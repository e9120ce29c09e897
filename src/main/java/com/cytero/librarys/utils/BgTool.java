/*
 * Puts an icon glyph into a TextView from a string resource and colours it: in the theme colour,
 * in a given colour, or not at all.
 */
package com.cytero.librarys.utils;

import android.content.Context;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;

/**
 * Icon glyphs: the text_icon_* strings are symbol characters set as the text of a TextView.
 */
public class BgTool {

    /**
     * Sets the glyph and colours it with the theme colour.
     */
    public static void setTextColorAndIcon(Context context, TextView view, int iconStr) {
        // setText(int) treats iconStr as a string resource id, so a raw character code here fails
        // to resolve and throws.
        view.setText(iconStr);
        view.setTextColor(ActivityUtils.getThemeColor(context));
    }

    /**
     * Sets the glyph and colours it with the given colour, a resource id when isColorRes is true,
     * else an ARGB value.
     */
    public static void setTextColorAndIcon(Context context, TextView view, int iconStr, int color, boolean isColorRes) {
        view.setText(iconStr);
        // With isColorRes false, color must be a full ARGB value. 0xFF333333 is opaque, but
        // 0x333333 has alpha 0 and draws invisible.
        view.setTextColor(isColorRes ? context.getResources().getColor(color) : color);
    }

    /**
     * Sets the glyph and keeps the view's own text colour.
     */
    public static void setTextBgIcon(Context context, TextView view, int iconStr) {
        view.setText(iconStr);
    }
}
