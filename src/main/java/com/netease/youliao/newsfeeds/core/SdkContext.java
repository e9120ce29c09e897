/*
 * Keeps one process-wide instance that holds the application context, and getInstance returns null
 * until init has run. The getters read the package name, Android ID and string resource on every
 * call; nothing is cached.
 */
package com.netease.youliao.newsfeeds.core;

import android.content.Context;
import android.provider.Settings;

/**
 * The app's context and the device facts the ad requests send. The app calls init once, before
 * ads are loaded. The ad API's base URL is the string resource nnf_ad_base_url, read by name
 * because the SDK has no R of its own.
 */
public class SdkContext {

    private static SdkContext instance;

    private final Context context;

    private SdkContext(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Only the application context is stored, so a passed Activity is not kept. A later init
        // replaces the instance.
        instance = new SdkContext(context.getApplicationContext());
    }

    public static SdkContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getAdBaseUrl() {
        // getIdentifier returns 0 when the app defines no nnf_ad_base_url string, and getString
        // then throws Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(
                "nnf_ad_base_url", "string", context.getPackageName()));
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getUserAgent() {
        // The http.agent system property holds the platform's default HTTP user agent.
        return System.getProperty("http.agent");
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Apps cannot read the IMEI, the MAC address or, without Play services, the advertising id;
    // the SDK does not track the location. Empty values are sent.

    public String getImei() {
        return "";
    }

    public String getMacAddress() {
        return "";
    }

    public String getAdvertisingId() {
        return "";
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }
}
