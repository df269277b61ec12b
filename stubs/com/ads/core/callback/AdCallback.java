package com.ads.core.callback;

/**
 * Stand-in for the ad SDK's banner callback.
 */
public interface AdCallback {
    void onAdLoaded();

    void onAdFailed();

    void onAdClicked();
}
