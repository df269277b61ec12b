package com.bramerel.recovery.util;

import android.util.Log;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.bramerel.recovery.RecoApplication;

/**
 * Lazily created singleton wrapping one ad. loading stops overlapping requests, and loaded stops
 * showing the same ad twice.
 */
public class InterstitialBlockAdManager {


    private boolean loading = false, loaded = false;
    private com.google.android.gms.ads.i ad;
    private OnAdClosedListener listener;
    private static InterstitialBlockAdManager instance;

    private InterstitialBlockAdManager() {
        ad = new com.google.android.gms.ads.i(RecoApplication.getInstance());
        ad.a("YOUR_INTERSTITIAL_BLOCK_AD_UNIT_ID");
        setAdListener();
    }

    public static InterstitialBlockAdManager getInstance() {
        if (instance == null)
            instance = new InterstitialBlockAdManager();

        return instance;
    }


    /**
     * a() marks the ad ready. a(int) clears both flags so load can retry. c() clears ready and
     * calls the listener last passed to show.
     */
    private void setAdListener() {
        ad.a(new b_2() {
            @Override
            public void a() {
                com.e.a.log.Logger.debug("InterstitialBlockAdManager onAdLoaded success");
                loading = false;
                loaded = true;
            }
            @Override
            public void a(int i) {
                com.e.a.log.Logger.debug("InterstitialBlockAdManager load onError : " + i);
                loading = false;
                loaded = false;
            }
            @Override
            public void b() {

            }
            @Override
            public void c() {
                loaded = false;
                if (listener != null)
                    listener.onClosed();
            }
            @Override
            public void d() {

            }
        });
    }



    public void show(OnAdClosedListener myListener) {
        if (loaded) {
            this.listener = myListener;
            // Cleared before showing, so a second show call made before the close does nothing.
            loaded = false;
            ad.a();
        }
    }


    public boolean isLoaded() {
        return loaded;
    }


    public void load() {
        // An ad is already loaded, so nothing happens until show uses it up.
        if (loaded)
            return;

        if (!loading) {
            loading = true;
            try {
                ad.a(new d_2.a().a());
            } catch (Exception e) {
                loading = false;
                loaded = false;
                com.e.a.log.Logger.logError(Log.getStackTraceString(e));
            }
        }
    }


    public interface OnAdClosedListener {
        void onClosed();
    }


}
