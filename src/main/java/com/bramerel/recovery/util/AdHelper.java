/*
 * Gathers the app's ad calls behind one lazily created singleton. loadAds registers a single
 * placement with AdManager, and showBanner packs its arguments into BannerParams for AdManager to
 * load. The three interstitial methods each pick one of the interstitial manager singletons and
 * report through a BooleanCallback whether an ad was shown. A true result arrives only after the
 * shown ad is closed, while false is reported at once when no ad is loaded. Callers can therefore
 * continue their flow from the callback in either case.
 */
package com.bramerel.recovery.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ads.core.callback.AdCallback;
import com.e.a.admodel.AdModelType;
import com.e.a.AdManager;
import com.e.a.BannerParams;

import java.util.ArrayList;
import java.util.List;

public class AdHelper {

    private static AdHelper instance;

    /**
     * Synchronized, so two threads calling at once cannot each create an instance.
     */
    public static synchronized AdHelper getInstance() {
        if (instance == null)
            instance = new AdHelper();
        return instance;
    }

    private AdHelper() {

    }


    public void loadAds(Context context) {

        List<AdManager.Placement> adRequest = new ArrayList<AdManager.Placement>();

        // The null priority ids make createAdRequest skip its loop, so this placement carries only
        // its id and its fallback id.
        adRequest.add(createAdRequest("recover_result", null, "YOUR_RESULT_AD_UNIT_ID"));

        AdManager.getInstance().init(context, "YOUR_ADMOB_APP_ID", adRequest);
    }



    /**
     * Priority ids are added in array order; a null or empty array adds none, and a null or empty
     * exitRequest leaves the fallback unset.
     */
    private AdManager.Placement createAdRequest(String pid, String[] priIds, String exitRequest) {
        AdManager.Placement adRequest = new AdManager.Placement();
        adRequest.setPlacementId(pid);
        if (priIds != null && priIds.length > 0) {
            for (String priId : priIds) {
                adRequest.addPriorityId(priId);
            }
        }
        if (!TextUtils.isEmpty(exitRequest)) {
            adRequest.setFallbackId(exitRequest);
        }
        return adRequest;
    }



    /**
     * Returns without doing anything when adContainer is null; every other argument is forwarded
     * as given, nulls included.
     */
    public void showBanner(Context context, FrameLayout adContainer, String pid, AdModelType adModelType, boolean onLeft, AdCallback listener) {

        if (adContainer == null)
            return;

        BannerParams bannerParams = new BannerParams(context);
        bannerParams.setContainer(adContainer);
        bannerParams.setAdModelType(adModelType);
        bannerParams.setPlacementId(pid);
        bannerParams.setOnLeft(onLeft);
        bannerParams.setCallback(listener);
        AdManager.getInstance().loadBanner(bannerParams);
    }



    /**
     * Uses only the third manager; if it has an ad, the callback gets true when the user closes
     * it, otherwise it gets false right away.
     */
    public void showInterstitial(final BooleanCallback callback) {
        // Checked first because show does nothing when no ad is loaded, and without this branch
        // the callback would then never fire.
        if (InterstitialBlockAdManagerThird.getInstance().isLoaded()) {
            InterstitialBlockAdManagerThird.getInstance().show(new InterstitialBlockAdManagerThird.OnAdClosedListener() {
                @Override
                public void onClosed() {
                    if (callback != null)
                        callback.onResult(true);
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }


    /**
     * Same flow as showInterstitial, but with the second manager.
     */
    public void showSecondInterstitial(final BooleanCallback callback) {
        if (InterstitialBlockAdManagerSecond.getInstance().isLoaded()) {
            InterstitialBlockAdManagerSecond.getInstance().show(new InterstitialBlockAdManagerSecond.OnAdClosedListener() {
                @Override
                public void onClosed() {
                    if (callback != null)
                        callback.onResult(true);
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }


    /**
     * Tries the first manager, then the third; only the first loaded ad is shown, and the other
     * one stays loaded for a later call.
     */
    public void showFallbackInterstitial(final BooleanCallback callback) {

        if (InterstitialBlockAdManager.getInstance().isLoaded()) {
            InterstitialBlockAdManager.getInstance().show(new InterstitialBlockAdManager.OnAdClosedListener() {
                @Override
                public void onClosed() {
                    if (callback != null)
                        callback.onResult(true);
                }
            });
        } else if (InterstitialBlockAdManagerThird.getInstance().isLoaded()) {
            InterstitialBlockAdManagerThird.getInstance().show(new InterstitialBlockAdManagerThird.OnAdClosedListener() {
                @Override
                public void onClosed() {
                    if (callback != null)
                        callback.onResult(true);
                }
            });
        } else {
            // Neither manager has an ad ready, so false is reported immediately.
            if (callback != null)
                callback.onResult(false);
        }



    }

}
