/*
 * Formats the last refresh time for the pull header, giving "never" when no time is set.
 */
package com.cytero.librarys.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtils {

    /**
     * Formats the time of the last refresh for the pull header; 0 (never refreshed) gives "never".
     */
    public static String formatFreshDateTime(long millis) {
        // Negative values also give "never", not a date before 1970.
        if (millis <= 0) {
            return "never";
        }
        // A new SimpleDateFormat on each call, since instances are not thread-safe. The time is
        // shown in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}
