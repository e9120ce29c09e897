/*
 * Runs once per process before any screen: it initialises the image loader with default settings
 * unless that is already done, then starts the news-feed SDK.
 */
package com.drabetro.cloud.base;

import android.app.Application;

import com.netease.youliao.newsfeeds.core.SdkContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app: sets up the image loader that every list and adapter displays through, and the bundled
 * news-feed SDK.
 */
public class CloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The check means a loader that is already initialised keeps its existing configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        SdkContext.init(this);
    }
}
