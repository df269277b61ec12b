/*
 * Checks the launcher entry: the package's launch Intent must name LauncherActivity, and with the
 * ad stubs failing every load, the splash must leave for the language screen after 3 to 3.5 s of
 * looper time. Back pressed on the splash must leave nothing scheduled. Time moves only when the
 * main looper is idled, so SystemClock.uptimeMillis measures simulated time.
 */
package com.bramerel.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** With no ad, the splash opens the language screen after the 3 s check. */
    @Test
    public void splashOpensLanguageScreenWhenNoAdLoads() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        long started = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Idles in 100 ms steps until the splash finishes or 9 s pass, so the measured time is
        // rounded up to the step: a leave at 3000 ms reads as 3000 or 3100.
        while (!splash.isFinishing() && SystemClock.uptimeMillis() - started < 9000) {
            Screens.idle(100);
        }
        long elapsed = SystemClock.uptimeMillis() - started;
        assertTrue("left after " + elapsed + " ms", elapsed >= 3000 && elapsed < 3500);
        assertTrue(Screens.next(splash) instanceof LanguageActivity);
    }

    /** Back on the splash before the timers fire cancels them, so no screen opens later. */
    @Test
    public void backOnSplashOpensNothingLater() {
        ActivityController<LauncherActivity> splash = Robolectric.buildActivity(LauncherActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // After back and destroy, 9 s are idled, well past the 3 s check, so any timer still set
        // would have started a screen by now.
        Screens.idle(9000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
