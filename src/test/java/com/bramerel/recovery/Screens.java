/*
 * Helpers shared by the screen tests. Screens are built with
 * Robolectric.buildActivity(...).setup(), then the main looper is idled so work posted during
 * setup runs. Time moves only when idle is called, which is how the app's timers are reached. next
 * follows the last Intent a screen started, and each call consumes it. waitFor mixes real sleeps
 * with looper time, for work done on other threads.
 */
package com.bramerel.recovery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: open screens the way the app opens them, let time pass, wait for worker threads.
 */
final class Screens {

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Idling 0 ms runs only the tasks already due, without moving the clock.
        idle(0);
        return activity;
    }

    /** Opens the screen that {@code from} started last. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        // The class is found by name from the Intent's component, so the started Intent must name
        // one.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle(0);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 250 tries, each sleeping 20 ms of real time and idling 10 ms of looper time: at
        // most about 5 s real and 2.5 s of looper time.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        // Asks once more after the loop, so a condition that turns true on the last try still
        // passes.
        assertTrue("timed out", done.call());
    }

    static void tapRow(RecyclerView list, int position) throws Exception {
        // Idles before the lookup so the RecyclerView has laid out its rows; findViewByPosition
        // gives null for a row not laid out, which fails the assert.
        idle(100);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        row.performClick();
        idle(100);
    }

    static File write(File folder, String name, String content) throws Exception {
        // Creates any missing parent folders first; a file of the same name is overwritten.
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }
}
