/*
 * Static logging entry points; logError passes its text on to logWithTag with the tag from
 * Constants.
 */
package com.bramerel.recovery.util;

import android.text.TextUtils;

// Output is disabled; these methods only check their arguments.
public class Logger {

    public static void log(String message) {
        if (TextUtils.isEmpty(message)) {
        }
    }

    public static void logWithTag(String tag, String message) {
        if (!TextUtils.isEmpty(tag) && TextUtils.isEmpty(message))
            return;
    }

    /**
     * FileAdapter passes full stack traces here, built with Log.getStackTraceString.
     */
    public static void logError(String error) {
        logWithTag(Constants.tag, error);
    }



}
