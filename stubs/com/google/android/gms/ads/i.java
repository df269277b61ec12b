package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial ad. It serves no ad: every load reports a failed load
 * (no fill) on the main thread, and showing does nothing.
 */
public class i {
    public static final int ERROR_CODE_NO_FILL = 3;

    private b_2 listener;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: there is none to load. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.a(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Shows the loaded ad: there never is one. */
    public void a() {
    }
}
