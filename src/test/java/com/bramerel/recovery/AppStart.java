/*
 * Follows the app from its launcher screen for twelve seconds of simulated time. It moves to each
 * activity the current one starts, and prints what was on screen just before each move and at the
 * end.
 */
package com.bramerel.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric through the manifest's launcher intent, lets time pass on the
 * main looper, and prints each screen it opens with its visible texts. Not a test: surefire's
 * default run skips it. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Asks the package manager for the manifest's launcher intent, as a home screen would.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        long started = SystemClock.uptimeMillis();
        Activity activity = open(intent, 0);
        // SystemClock here is Robolectric's clock, which moves only as the looper is idled, so the
        // loop runs about 120 steps of 100 ms.
        while (SystemClock.uptimeMillis() - started < 12000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Takes the next start request of the current activity off its queue; earlier screens
            // are no longer watched.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                print(activity, SystemClock.uptimeMillis() - started);
                activity = open(next, SystemClock.uptimeMillis() - started);
            }
        }
        print(activity, SystemClock.uptimeMillis() - started);
    }

    private static Activity open(Intent intent, long at) throws Exception {
        // Requires an explicit component in the intent.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println(at + " ms: opens " + type.getSimpleName());
        // setup drives the activity through create, start and resume until it becomes visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity activity, long at) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println(at + " ms: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + " shows" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden branches are
        // skipped whole.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
