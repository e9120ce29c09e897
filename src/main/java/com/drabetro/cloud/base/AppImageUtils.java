/*
 * Wraps the shared image loader so that when a news picture fails to load, a drawable chosen by
 * the caller replaces whatever the options show on failure.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Picture loading for news items.
 */
public class AppImageUtils {

    /**
     * Loads url into the view; the fallback drawable shows when the picture cannot be loaded.
     */
    public static void setNewsItemImage(Context context, String url, final ImageView imageView, DisplayImageOptions options, final int fallbackRes) {
        // The loader singleton must already be initialised, which CloudApplication.onCreate does.
        ImageLoader.getInstance().displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Runs after the options' own failure image has been set, so fallbackRes is what
                // ends up shown.
                imageView.setImageResource(fallbackRes);
            }
        });
    }
}
