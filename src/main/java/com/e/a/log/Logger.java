package com.e.a.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    /**
     * Off by default, so every method below logs nothing until this is set to true.
     */
    private static boolean enabled = false;
    private static String tag = "AdLogger";

    /**
     * The parameter named tag is the message text; the static field tag is what Log receives as
     * its tag.
     */
    public static void debug(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        if (enabled)
            Log.d(Logger.tag, tag);
    }


    public static void logException(String tag, Throwable tr) {
        if (TextUtils.isEmpty(tag)) return;
        if (enabled)
            Log.e(Logger.tag, tag, tr);
    }

    public static void logError(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        if (enabled)
            Log.e(Logger.tag, tag);
    }
}
