// Stand-in for com.flyco.roundview.RoundTextView of the FlycoRoundView library (not served here): a
// TextView with a rounded solid background whose colour its delegate sets.
package com.flyco.roundview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    private final RoundViewDelegate delegate;

    /**
     * This stub ignores the rv_ layout attributes, such as corner radius and stroke, that
     * FlycoRoundView reads.
     */
    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this);
        // a plain colour background from the layout becomes the rounded one
        if (getBackground() instanceof ColorDrawable) {
            delegate.setBackgroundColor(((ColorDrawable) getBackground()).getColor());
        }
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
