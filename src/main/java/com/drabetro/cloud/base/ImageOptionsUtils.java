/*
 * Builds the image loader's display options and caches them. Both sets come from one builder with
 * the same placeholder for loading, an empty URI and failure, and both cache in memory and on
 * disk. Each set is created on first request and reused after that.
 */
package com.drabetro.cloud.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import cn.syxwnet.com.syfb.R;

/**
 * Image loader options: list pictures with the default placeholder, round avatars.
 */
public class ImageOptionsUtils {
    /**
     * Built on first use and then shared by every list.
     */
    private static DisplayImageOptions listOptions;
    private static DisplayImageOptions headOptions;

    private static DisplayImageOptions.Builder builder() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_more_default_bg)
                .showImageForEmptyUri(R.drawable.loading_more_default_bg)
                .showImageOnFail(R.drawable.loading_more_default_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }

    /**
     * Options for a list picture; every kind the lists use shares the same placeholder.
     */
    public static DisplayImageOptions getListOptions(int kind) {
        // Every kind gets this one object; for example, getListOptions(14) and getListOptions(1)
        // return the same instance.
        if (listOptions == null) {
            listOptions = builder().build();
        }
        return listOptions;
    }

    public static DisplayImageOptions getHeadOptions() {
        if (headOptions == null) {
            // Same placeholders and caching as the list pictures, but the bitmap is drawn as a
            // circle.
            headOptions = builder().displayer(new CircleBitmapDisplayer()).build();
        }
        return headOptions;
    }
}
