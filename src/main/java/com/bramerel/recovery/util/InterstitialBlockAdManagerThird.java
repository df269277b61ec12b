package com.bramerel.recovery.util;

import android.util.Log;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.bramerel.recovery.RecoApplication;

/**
 * Same state rules as the other block managers. Navigator.openResult loads this one, and AdHelper
 * shows it first.
 */
public class InterstitialBlockAdManagerThird {

    private boolean loading = false, loaded = false;
    private com.google.android.gms.ads.i ad;
    private OnAdClosedListener listener;
    private static InterstitialBlockAdManagerThird instance;

    private InterstitialBlockAdManagerThird() {
        ad = new com.google.android.gms.ads.i(RecoApplication.getInstance());
        ad.a("YOUR_INTERSTITIAL_BLOCK_AD_UNIT_ID_3");
        setAdListener();
    }


    public static InterstitialBlockAdManagerThird getInstance() {
        if (instance == null)
            instance = new InterstitialBlockAdManagerThird();

        return instance;
    }


    private void setAdListener() {
        // a() marks the ad ready and a(int) clears both flags. c() clears ready and calls the
        // listener set in show.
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
            // Cleared before showing, so a second show call before the close does nothing.
            loaded = false;
            ad.a();
        }
    }


    public boolean isLoaded() {
        return loaded;
    }


    public void load() {
        // Return early when an ad is already loaded. The loading flag stops a second request while
        // one is pending.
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
