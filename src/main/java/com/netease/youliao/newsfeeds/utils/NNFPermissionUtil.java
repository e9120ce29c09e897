/*
 * Reports whether all three permissions in PERMISSIONS are granted, checking them in array order.
 */
package com.netease.youliao.newsfeeds.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The permissions the GDT SDK needs. With only a context nothing can be requested, so this only
 * checks.
 */
public class NNFPermissionUtil {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * The method requests nothing. It returns false at the first permission not granted and true
     * only when all three pass. For example, if only ACCESS_FINE_LOCATION is denied, it checks all
     * three and returns false on the third.
     */
    public static boolean checkAndRequestPermission(Context context) {
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
