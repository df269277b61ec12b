/*
 * Sends messages to android.util.Log under one fixed tag. It logs only while the private static
 * enabled flag is true, and the flag starts false.
 */
package com.e.a.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    private static boolean enabled = false;
    private static String tag = "AdLogger";

    public static void debug(String message) {
        // TextUtils.isEmpty treats null and "" alike, so both return before the flag is checked.
        if (TextUtils.isEmpty(message)) return;
        if (enabled)
            Log.d(tag, message);
    }


    public static void logException(String message, Throwable tr) {
        if (TextUtils.isEmpty(message)) return;
        if (enabled)
            Log.e(tag, message, tr);
    }

    public static void logError(String message) {
        if (TextUtils.isEmpty(message)) return;
        if (enabled)
            Log.e(tag, message);
    }
}
