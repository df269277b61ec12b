/*
 * Shows short toasts from a string resource or a plain message. The one-argument forms use the
 * application context, so they need no activity at hand.
 */
package com.bramerel.recovery.util;

import android.content.Context;
import android.widget.Toast;

import com.bramerel.recovery.RecoApplication;

/**
 * Short toasts, through the application or through a given context.
 */
public class MessageUtil {

    public static void show(int resId) {
        show(RecoApplication.getInstance(), resId);
    }

    public static void show(Context context, int resId) {
        // resId must name a string resource.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showGlobalToast(String message) {
        showToast(RecoApplication.getInstance(), message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
