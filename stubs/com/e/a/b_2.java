package com.e.a;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the mediation SDK's entry point. It serves no ad: every banner request reports
 * onAdFailed.
 */
public class b_2 {
    private static final b_2 instance = new b_2();

    public static b_2 a() {
        return instance;
    }

    /** Starts the SDK with its app id and placements: nothing to start. */
    public void a(Context context, String appId, List<b> requests) {
    }

    /** Requests a banner: there is none. */
    public void a(c_2 banner) {
        if (banner.callback != null)
            banner.callback.onAdFailed();
    }

    /** One placement: its id, its priority ad unit ids and its fallback ad unit id. */
    public static class b {
        public void a(String placementId) {
        }

        public void b(String priorityId) {
        }

        public void c(String fallbackId) {
        }
    }
}
