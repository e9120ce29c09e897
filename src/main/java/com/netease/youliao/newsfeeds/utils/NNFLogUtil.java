/*
 * Thin pass-through to android.util.Log at three levels; the int that Log returns is dropped.
 */
package com.netease.youliao.newsfeeds.utils;

import android.util.Log;

/**
 * The SDK's logging.
 */
public class NNFLogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
