package com.e.a;

import android.content.Context;
import android.widget.FrameLayout;

import com.ads.core.callback.AdCallback;
import com.e.a.admodel.AdModelType;

/**
 * Stand-in for the mediation SDK's banner request: where the banner goes, its layout, its
 * placement id, its side and its callback.
 */
public class c_2 {
    AdCallback callback;

    public c_2(Context context) {
    }

    public void a(FrameLayout container) {
    }

    public void a(AdModelType adModelType) {
    }

    public void a(String placementId) {
    }

    public void b(boolean onLeft) {
    }

    public void a(AdCallback callback) {
        this.callback = callback;
    }
}
