/*
 * Runs the splash screen: it fades in the logo, name and description in turn while the first
 * interstitial loads. After a delay it either shows that ad or moves on to the language screen.
 * adReady and adFailed record the load result, and delayPassed records that the 3-second wait is
 * over. Whichever side finishes last acts, so an ad shows only after the wait. If the load is
 * still unresolved at about 8 seconds, the screen moves on without it.
 */
package com.bramerel.recovery;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.InterstitialAdManager;
import com.bramerel.recovery.util.InterstitialBlockAdManagerSecond;
import com.bramerel.recovery.util.Navigator;
import com.recovery.app.databinding.LauncherBinding;

public class LauncherActivity extends BaseActivity<LauncherBinding> implements View.OnClickListener {

    private boolean adReady = false;
    private boolean delayPassed = false;
    private boolean adFailed = false;
    /**
     * One Handler carries both timers and the post-close delay, so onDestroy cancels them all with
     * a single call.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        goToNext();
    }

    /**
     * Makes the view visible, then over 800 ms slides it up 100 pixels into place while alpha goes
     * from 0 to 1. The listener, when given, lets the caller chain the next view on animation end.
     */
    private void fadeIn(View target, FadeListener listener) {
        target.setVisibility(View.VISIBLE);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY",
                100, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha",
                0, 1);
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(translationY, alpha);
        if (listener != null) {
            animation.addListener(listener);
        }
        animation.setDuration(800);
        animation.start();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setupAdCallback();

        scheduleNavigation();

        startAnimations();
    }

    private void scheduleNavigation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                delayPassed = true;

                // At the 3-second mark: a ready ad is shown and navigation waits for onClosed, and
                // a failed load moves on at once. Otherwise a 5-second fallback moves on only if
                // the load is still unresolved; a later result is left to the callbacks, which now
                // see delayPassed.
                if (adReady) {
                    InterstitialAdManager.getInstance().showAd();
                } else if (adFailed) {
                    goToNext();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!adReady && !adFailed) {
                                goToNext();
                            }

                        }
                    }, 5000);
                }
            }
        }, 3000);
    }


    private void startAnimations() {
        // Starts 500 ms after setup, and each fade starts in the previous one's onAnimationEnd.
        // The second interstitial load begins when the logo fade ends, alongside the name fade.
        binding.ivLogo.postDelayed(new Runnable() {

            @Override
            public void run() {
                fadeIn(binding.ivLogo, new FadeListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeIn(binding.tvAppName, new FadeListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                fadeIn(binding.tvDescription, new FadeListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        binding.loadingView.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
                        InterstitialBlockAdManagerSecond.getInstance().load();
                    }
                });

            }
        }, 500);


    }

    private void goToNext() {
        // Clearing delayPassed first stops a late onLoaded or onFailed from showing an ad or
        // navigating again after this screen has moved on.
        delayPassed = false;
        RecoApplication.getInstance().resetBackgroundTime();
        binding.loadingView.setVisibility(View.INVISIBLE);
        Navigator.openLanguage(this);
        finish();
    }

    private void setupAdCallback() {
        InterstitialAdManager.getInstance().load(new InterstitialAdManager.InterstitialListener() {
            @Override
            public void onLoaded() {
                // onLoaded and onFailed act only once the wait is over; earlier results are left
                // in the flags for the timer to read.
                adReady = true;
                if (delayPassed) {
                    InterstitialAdManager.getInstance().showAd();
                }
            }

            @Override
            public void onFailed() {
                adFailed = true;

                if (delayPassed) {
                    goToNext();
                }
            }

            @Override
            public void onClosed() {
                // Hides the loader, then navigates 100 ms later on the shared handler, so
                // onDestroy can still cancel it.
                binding.loadingView.setVisibility(View.INVISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToNext();
                    }
                }, 100);

            }
        });

    }

    /**
     * Supplies empty bodies for every listener method except onAnimationEnd, so each fade step
     * overrides only the end callback.
     */
    private abstract class FadeListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash cancels the pending timers, and clearing delayPassed stops late ad
        // callbacks, so nothing opens after the user has left.
        handler.removeCallbacksAndMessages(null);
        delayPassed = false;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
