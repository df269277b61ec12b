package com.e.a;

import android.content.Context;
import android.widget.FrameLayout;

import com.ads.core.callback.AdCallback;
import com.e.a.admodel.AdModelType;

/**
 * Stand-in for the mediation SDK's banner request: where the banner goes, its layout, its
 * placement id, its side and its callback.
 */
public class BannerParams {
    AdCallback callback;

    public BannerParams(Context context) {
    }

    public void setContainer(FrameLayout container) {
    }

    public void setAdModelType(AdModelType adModelType) {
    }

    public void setPlacementId(String placementId) {
    }

    public void setOnLeft(boolean onLeft) {
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }
}
