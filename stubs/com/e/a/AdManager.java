package com.e.a;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the mediation SDK's entry point. It serves no ad: every banner request reports
 * onAdFailed.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /** Starts the SDK with its app id and placements: nothing to start. */
    public void init(Context context, String appId, List<Placement> placements) {
    }

    /** Requests a banner: there is none. */
    public void loadBanner(BannerParams banner) {
        if (banner.callback != null)
            banner.callback.onAdFailed();
    }

    /** One placement: its id, its priority ad unit ids and its fallback ad unit id. */
    public static class Placement {
        public void setPlacementId(String placementId) {
        }

        public void addPriorityId(String priorityId) {
        }

        public void setFallbackId(String fallbackId) {
        }
    }
}
