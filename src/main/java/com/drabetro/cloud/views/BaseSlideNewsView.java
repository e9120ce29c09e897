/*
 * Gives slide headers a shared contract: subclasses draw a SlideNewsEntity in bindData and pass
 * taps to singleTouchListener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.listener.SingleTouchListener;

/**
 * A list's slide header: the slides of a SlideNewsEntity; a tap on a slide reports its position to
 * the SingleTouchListener.
 */
public abstract class BaseSlideNewsView extends FrameLayout {
    /**
     * Null until setSingleTouchListener runs; subclasses check it before use, as FiveSlideNewsView
     * does.
     */
    protected SingleTouchListener singleTouchListener;

    public BaseSlideNewsView(Context context) {
        super(context);
    }

    public abstract void bindData(SlideNewsEntity entity);

    public void setSingleTouchListener(SingleTouchListener listener) {
        singleTouchListener = listener;
    }
}
