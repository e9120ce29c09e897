/*
 * Returns a new two-element array on each call, holding the start colour at index 0 and the end
 * colour at index 1, both read from colour resources.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import cn.syxwnet.com.syfb.R;

/**
 * Colours of the app's template.
 */
public class TemplateManager {

    /**
     * Start and end colour of the theme gradient: light tints of the theme colour.
     */
    public static int[] getGradientThemeColor(Context context) {
        return new int[]{context.getResources().getColor(R.color.base_theme_color_start),
                context.getResources().getColor(R.color.base_theme_color_end)};
    }
}
