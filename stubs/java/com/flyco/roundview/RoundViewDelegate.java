// Stand-in for com.flyco.roundview.RoundViewDelegate of the FlycoRoundView library (not served here).
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;

    RoundViewDelegate(View view) {
        this.view = view;
    }

    /** Sets the background colour, drawn with rounded corners. */
    public void setBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The radius is fixed at 4dp here, whereas FlycoRoundView uses the view's configured
        // corner radius.
        background.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
        view.setBackground(background);
    }
}
