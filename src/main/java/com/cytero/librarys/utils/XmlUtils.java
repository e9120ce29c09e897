/*
 * Reads and writes typed values in the private "cloud_settings" shared preferences. Every instance
 * goes to the same store.
 */
package com.cytero.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences of the app.
 */
public class XmlUtils {
    private static final String NAME = "cloud_settings";
    private final SharedPreferences preferences;

    private XmlUtils(Context context) {
        // getSharedPreferences returns the same object for a name within a process, so separate
        // XmlUtils instances see each other's writes at once.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static XmlUtils getInstance(Context context) {
        return new XmlUtils(context);
    }

    public long getKeyLongValue(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * A key stored as a long cannot be read here: SharedPreferences throws ClassCastException for
     * a wrong type.
     */
    public boolean getKeyBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * apply writes to disk in the background, but the new value is visible to the next read right
     * away.
     */
    public void saveKey(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void saveKey(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
