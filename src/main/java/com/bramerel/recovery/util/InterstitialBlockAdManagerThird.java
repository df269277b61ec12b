/*
 * Holds a third interstitial with its own ad unit and flags, following the same load, isLoaded and
 * show protocol as the other block managers. Navigator.openResult calls load on it before opening
 * the result screen. AdHelper shows it from showInterstitial, and from showFallbackInterstitial
 * when the first manager has no ad. readiness is tracked in loaded, which is set by onAdLoaded and
 * cleared by show, close or a failed load. Each showing uses up the ad, so another load is needed
 * before the next one can be shown.
 */
package com.bramerel.recovery.util;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.recovery.RecoApplication;

public class InterstitialBlockAdManagerThird {

    private boolean loading = false, loaded = false;
    private InterstitialAd ad;
    private OnAdClosedListener listener;
    private static InterstitialBlockAdManagerThird instance;

    private InterstitialBlockAdManagerThird() {
        // Built from the application instance in RecoApplication rather than from an activity
        // context.
        ad = new InterstitialAd(RecoApplication.getInstance());
        ad.setAdUnitId("YOUR_INTERSTITIAL_BLOCK_AD_UNIT_ID_3");
        setAdListener();
    }


    public static InterstitialBlockAdManagerThird getInstance() {
        if (instance == null)
            instance = new InterstitialBlockAdManagerThird();

        return instance;
    }


    private void setAdListener() {
        // onAdLoaded marks the ad ready and onAdFailedToLoad clears both flags. onAdClosed clears
        // ready and calls the listener set in show.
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
     * Has no effect unless an ad is ready; the given listener replaces the previous one only when
     * an ad is actually shown.
     */
    public void show(OnAdClosedListener myListener) {
        if (loaded) {
            this.listener = myListener;
            // Cleared ahead of show, so isLoaded reports false while the ad is displayed and
            // openResult's next load can fetch a replacement.
            loaded = false;
            ad.show();
        }
    }


    public boolean isLoaded() {
        return loaded;
    }


    /**
     * Ready ads and pending requests both make this a no-op, which lets openResult call it on
     * every visit without piling up requests.
     */
    public void load() {
        if (loaded)
            return;

        if (!loading) {
            // Set before loadAd, so overlapping calls from several screens cannot start two
            // requests.
            loading = true;
            try {
                ad.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                // Resets the flags the way onAdFailedToLoad does, so the next load call can retry.
                loading = false;
                loaded = false;
                com.e.a.log.Logger.logError(Log.getStackTraceString(e));
            }
        }
    }


    /**
     * Called once the user dismisses an ad shown through this manager.
     */
    public interface OnAdClosedListener {
        void onClosed();
    }

}
