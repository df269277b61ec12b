/*
 * Wraps one Google Mobile Ads interstitial in a lazily created singleton that loads on request and
 * passes load, failure and close events to a single listener. load stores the listener and starts
 * a request unless one is already running. The AdListener callbacks then reset the loading flag
 * and forward the outcome. showAd calls show without checking the loaded flag, so callers rely on
 * onLoaded to know that an ad is ready.
 */
package com.bramerel.recovery.util;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.recovery.RecoApplication;

public class InterstitialAdManager {


    /**
     * loading blocks overlapping requests; loaded is true from onAdLoaded until onAdClosed or a
     * failed load.
     */
    private boolean loading = false, loaded = false;
    private InterstitialAd ad;
    /**
     * The listener from the last load call that actually started a request; a call made while a
     * request is running is ignored, listener included.
     */
    private InterstitialListener listener;
    private static InterstitialAdManager instance;

    private InterstitialAdManager() {
        // Built with the application instance from RecoApplication, so the ad holds no activity.
        ad = new InterstitialAd(RecoApplication.getInstance());
        ad.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        setAdListener();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null)
            instance = new InterstitialAdManager();

        return instance;
    }


    private void setAdListener() {
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                com.e.a.log.Logger.debug("InterstitialAdManager onAdLoaded success");
                loading = false;
                loaded = true;
                if (listener != null)
                    listener.onLoaded();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                // i is the error code supplied by the ads SDK.
                com.e.a.log.Logger.debug("InterstitialAdManager load onError : " + i);
                loading = false;
                loaded = false;
                if (listener != null)
                    listener.onFailed();
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdClosed() {
                loaded = false;
                if (listener != null)
                    listener.onClosed();
            }
            @Override
            public void onAdLeftApplication() {
            }
        });
    }


    public void showAd() {
        ad.show();
    }


    /**
     * If loadAd throws, both flags are reset and onFailed is called directly, so the listener
     * hears of the failure either way; this path calls the listener without a null check, unlike
     * the AdListener callbacks.
     */
    public void load(InterstitialListener listener) {
        if (!loading) {
            loading = true;
            this.listener = listener;

            try {
                ad.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                loading = false;
                loaded = false;
                listener.onFailed();
                com.e.a.log.Logger.logError(Log.getStackTraceString(e));
            }
        }
    }



    public interface InterstitialListener {
        void onLoaded();
        void onFailed();
        void onClosed();
    }

}
