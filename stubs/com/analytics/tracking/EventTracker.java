package com.analytics.tracking;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: it sends nothing off the device, it logs the event name.
 */
public class EventTracker {
    public static void track(Context context, String event) {
        Log.d("EventTracker", event);
    }
}
