/*
 * Keeps one Google Mobile Ads interstitial for its own ad unit in a lazily created singleton, so
 * it can be loaded ahead of time and shown later. load starts a request only when no ad is ready
 * or pending, and isLoaded reports whether one is ready. show displays the ad only when it is
 * ready, and stores a close listener that the AdListener calls once the user dismisses the ad.
 * loaded turns true on a successful load and false again on show, close or failure. After each
 * showing, load must run again before isLoaded can return true.
 */
package com.bramerel.recovery.util;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.recovery.RecoApplication;

public class InterstitialBlockAdManager {


    private boolean loading = false, loaded = false;
    private InterstitialAd ad;
    private OnAdClosedListener listener;
    private static InterstitialBlockAdManager instance;

    private InterstitialBlockAdManager() {
        // Uses the application instance from RecoApplication as context, so no activity is held by
        // the singleton.
        ad = new InterstitialAd(RecoApplication.getInstance());
        ad.setAdUnitId("YOUR_INTERSTITIAL_BLOCK_AD_UNIT_ID");
        setAdListener();
    }

    public static InterstitialBlockAdManager getInstance() {
        if (instance == null)
            instance = new InterstitialBlockAdManager();

        return instance;
    }


    /**
     * onAdLoaded marks the ad ready. onAdFailedToLoad clears both flags so load can retry.
     * onAdClosed clears ready and calls the listener last passed to show.
     */
    private void setAdListener() {
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                com.e.a.log.Logger.debug("InterstitialBlockAdManager onAdLoaded success");
                loading = false;
                loaded = true;
            }
            @Override
            public void onAdFailedToLoad(int i) {
                com.e.a.log.Logger.debug("InterstitialBlockAdManager load onError : " + i);
                loading = false;
                loaded = false;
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



    /**
     * Does nothing when no ad is ready, and the listener is then never called; callers that need
     * an answer check isLoaded first, as AdHelper does.
     */
    public void show(OnAdClosedListener myListener) {
        if (loaded) {
            this.listener = myListener;
            // Cleared before show, so isLoaded is false while the ad is on screen and load may
            // already start the next request.
            loaded = false;
            ad.show();
        }
    }


    public boolean isLoaded() {
        return loaded;
    }


    /**
     * Returns early when an ad is ready and ignores calls while a request is pending, so repeated
     * calls start at most one request.
     */
    public void load() {
        if (loaded)
            return;

        if (!loading) {
            loading = true;
            try {
                ad.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                // Resets both flags the same way onAdFailedToLoad does, so a later load can try
                // again.
                loading = false;
                loaded = false;
                com.e.a.log.Logger.logError(Log.getStackTraceString(e));
            }
        }
    }


    /**
     * Called once per shown ad, when it is dismissed.
     */
    public interface OnAdClosedListener {
        void onClosed();
    }


}
