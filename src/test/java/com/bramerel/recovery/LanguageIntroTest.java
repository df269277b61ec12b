/*
 * Robolectric tests that drive the language screen, the intro and home through their own click
 * handlers, and build each next screen from the Intent the last one started. The first test reads
 * the chosen language back from RecoApplication.getInstance().getInfo() and expects it to be null
 * again once home is destroyed. The second reads a counter from Prefs before and after one tap.
 * The third moves the main looper's clock between pause/stop and restart/resume to step over the
 * 10 second return threshold.
 */
package com.bramerel.recovery;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.bramerel.recovery.util.Prefs;
import com.lazn.videoimagesmoazem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageIntroTest {

    /** A tapped language shows on the next screens, Arabic right to left, until home goes. */
    @Test
    public void chosenLanguageShowsOnTheNextScreens() throws Exception {
        LanguageActivity language = Screens.open(LanguageActivity.class);
        language.findViewById(R.id.cv_arabic).performClick();
        // Lets 100 ms of looper time pass so any work the click posted has run before the stored
        // language and isFinishing are checked.
        Screens.idle(100);
        assertEquals("ar", RecoApplication.getInstance().getInfo());
        assertTrue(language.isFinishing());
        // The intro is built from the Intent the language screen started, so it is created after
        // the language was set.
        Activity intro = Screens.next(language);
        assertEquals("ابدأ", ((Button) intro.findViewById(R.id.btn_start)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, intro.getWindow().getDecorView().getLayoutDirection());

        intro.findViewById(R.id.btn_start).performClick();
        // Home is built from the Intent the start tap queued and fully set up, so its action bar
        // title exists.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
        assertEquals("استعادة الصور", home.get().getSupportActionBar().getTitle().toString());
        // Home goes through pause, stop and destroy in that order, and the stored language is
        // expected to be null only after destroy.
        home.pause().stop().destroy();
        assertNull(RecoApplication.getInstance().getInfo());
    }

    /** The start button counts its taps and opens home; with back=true it goes back. */
    @Test
    public void introStartCountsTapsAndOpensHomeOrGoesBack() throws Exception {
        // Grants both storage permissions before any screen opens, since home is built by
        // Screens.next after the tap.
        Screens.grantStorage();
        // Reads the counter first, with 0 as default, so the check holds whatever earlier tests
        // left in Prefs: a stored 4 must become 5 after one tap.
        int before = Prefs.getInstance().getInt("last_crash_msg", 0);
        IntroActivity intro = Screens.open(IntroActivity.class);
        intro.findViewById(R.id.btn_start).performClick();
        assertEquals(before + 1, Prefs.getInstance().getInt("last_crash_msg", 0));
        assertTrue(intro.isFinishing());
        assertTrue(Screens.next(intro) instanceof HomeActivity);

        // A fresh intro started with the boolean extra back=true; its tap must finish it without
        // queueing any screen.
        IntroActivity back = Robolectric.buildActivity(IntroActivity.class,
                new android.content.Intent().putExtra("back", true)).setup().get();
        back.findViewById(R.id.btn_start).performClick();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    /**
     * Over 10 s in the background brings the intro back over home, but not over itself.
     * The app's classes are instrumented so that their System.currentTimeMillis follows the
     * looper's clock.
     */
    @Test
    @Config(instrumentedPackages = "com.bramerel.recovery")
    public void returnAfterTenSecondsOpensIntroOnceOverHome() throws Exception {
        Screens.grantStorage();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop();
        // Moves the looper clock, and through the instrumented package the app's
        // currentTimeMillis, by 5 s while home is stopped; that is under 10 s, so the resume must
        // open nothing.
        Screens.idle(5000);
        home.restart().resume();
        Screens.idle(1000);
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        home.pause().stop();
        // 11 s is over the 10 s threshold, so this resume must start the intro.
        Screens.idle(11000);
        home.restart().resume();
        // Gives the looper 600 ms after the resume before the started Intent is read.
        Screens.idle(600);
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        // Both screens are stopped for 11 s, but with the intro in front its resume must not start
        // another intro over itself.
        home.pause().stop();
        intro.pause().stop();
        Screens.idle(11000);
        intro.restart().resume();
        Screens.idle(1000);
        assertNull(shadowOf(intro.get()).getNextStartedActivity());

        // Started over home, the intro's tap only finishes it: home stays alive and no screen is
        // queued, unlike the plain start in the second test.
        intro.get().findViewById(R.id.btn_start).performClick();
        assertTrue(intro.get().isFinishing());
        assertFalse(home.get().isFinishing());
        assertNull(shadowOf(intro.get()).getNextStartedActivity());
    }
}
