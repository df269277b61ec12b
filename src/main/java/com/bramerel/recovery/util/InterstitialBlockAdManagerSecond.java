/*
 * Holds a second, separate interstitial with its own ad unit and its own flags, using the same
 * load, isLoaded and show protocol as InterstitialBlockAdManager. AdHelper.showSecondInterstitial
 * is its only caller shown here, and that caller checks isLoaded before calling show. Nothing here
 * starts a load by itself, so some other code must call load before the ad can ever be ready.
 * loaded goes true only in onAdLoaded and goes false on show, close or failure. Since this is a
 * separate singleton, loading or showing the other managers never changes its state.
 */
package com.bramerel.recovery.util;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.recovery.RecoApplication;

public class InterstitialBlockAdManagerSecond {

    private boolean loading = false, loaded = false;
    private InterstitialAd ad;
    private OnAdClosedListener listener;
    private static InterstitialBlockAdManagerSecond instance;

    private InterstitialBlockAdManagerSecond() {
        // The context comes from RecoApplication.getInstance, which must already be set the first
        // time getInstance runs here.
        ad = new InterstitialAd(RecoApplication.getInstance());
        ad.setAdUnitId("YOUR_INTERSTITIAL_BLOCK_AD_UNIT_ID_2");
        setAdListener();
    }


    public static InterstitialBlockAdManagerSecond getInstance() {
        if (instance == null)
            instance = new InterstitialBlockAdManagerSecond();

        return instance;
    }


    private void setAdListener() {
        // onAdFailedToLoad clears both flags so load may retry. onAdClosed clears ready and calls
        // the listener last given to show.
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
     * Skipped entirely when no ad is ready, and in that case myListener is dropped without being
     * called.
     */
    public void show(OnAdClosedListener myListener) {
        if (loaded) {
            this.listener = myListener;
            // Marked not ready before the ad appears, so a second show during display does
            // nothing, and load may begin fetching the next ad.
            loaded = false;
            ad.show();
        }
    }


    public boolean isLoaded() {
        return loaded;
    }


    /**
     * An ad that is already ready returns at once; while a request is running, further calls are
     * ignored.
     */
    public void load() {
        if (loaded)
            return;

        // loading is set before loadAd, so a callback that arrives during this call still finds a
        // consistent state to clear.
        if (!loading) {
            loading = true;
            try {
                ad.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                // Clears both flags, matching onAdFailedToLoad, so the next load call can start a
                // new request.
                loading = false;
                loaded = false;
                com.e.a.log.Logger.logError(Log.getStackTraceString(e));
            }
        }
    }


    /**
     * The callback for this manager's ad closing; it is separate from the other managers'
     * interfaces with the same shape.
     */
    public interface OnAdClosedListener {
        void onClosed();
    }

}
