/*
 * Keeps the process-wide application instance, starts ad loading at launch, and counts visible
 * activities to notice when the app goes to the background and comes back. Lifecycle callbacks add
 * one on start and subtract one on stop, for tracked activities only. When the count falls to zero
 * the time is stored. A later return after more than 10 seconds opens the intro screen after a 500
 * ms delay. resetBackgroundTime clears the stored time, and the info string is one shared value
 * read and written through the instance.
 */
package com.bramerel.recovery;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.bramerel.recovery.util.AdHelper;
import com.bramerel.recovery.util.Navigator;

public class RecoApplication extends android.support.multidex.MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static RecoApplication instance;
    /**
     * Tracked activities started but not yet stopped; zero means none of them is on screen.
     */
    private int activeCount = 0;
    private String info;
    /**
     * Wall-clock ms when the count last reached zero; -1 means unset, so the very first start
     * never opens the intro.
     */
    private long lastBackgroundTime = -1L;

    public static RecoApplication getInstance() {
        return instance;
    }

    // Ad, splash and intro screens are not counted as foreground activities
    private boolean isTrackedActivity(Activity activity) {
        // Matching is by substring of the local class name, so any class whose name merely
        // contains one of these words is also excluded from the count.
        return !activity.getLocalClassName().contains("InterstitialAdActivity") && !activity.getLocalClassName().contains("LauncherActivity") && !activity.getLocalClassName().contains("IntroActivity") && !activity.getLocalClassName().contains("AdActivity") && !activity.getLocalClassName().contains("com.facebook");
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(final Activity activity) {
                if (!RecoApplication.this.isTrackedActivity(activity)) {
                    return;
                }
                // Returning from background after more than 10 seconds shows the intro screen again
                if (RecoApplication.this.activeCount == 0 && RecoApplication.this.lastBackgroundTime != -1 && System.currentTimeMillis() - RecoApplication.this.lastBackgroundTime > 10000) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Navigator.openIntro(activity, true);
                        }
                    }, 500);
                }
                // Incremented after the check, so only the first tracked start of a return sees a
                // count of zero.
                RecoApplication.this.activeCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (!RecoApplication.this.isTrackedActivity(activity)) {
                    return;
                }
                // Starts and stops use the same filter, which keeps the count balanced; only the
                // step down to zero records a time.
                RecoApplication.this.activeCount--;
                if (RecoApplication.this.activeCount == 0) {
                    RecoApplication.this.lastBackgroundTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return this.info;
    }

    public void resetBackgroundTime() {
        this.lastBackgroundTime = -1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ads load and callbacks register, so code reached from either can already use
        // getInstance.
        instance = this;
        AdHelper.getInstance().loadAds(this);
        registerLifecycleCallbacks();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        setInfo(null);
    }
}
