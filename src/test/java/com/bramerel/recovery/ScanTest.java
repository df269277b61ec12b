/*
 * Tests the photo scan: which files RecoveryManager counts as deleted photos and how it groups
 * them by folder, and that cancelling from a callback stops the scan. It also covers how
 * HomeActivity handles the storage permission answer, and that ScanningActivity's path animation
 * is replaced on focus and not started once the scan is done. The tests wait for the scan with
 * real sleeps as well as looper idling, as in Screens.waitFor.
 */
package com.bramerel.recovery;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.bramerel.recovery.util.RecoveryInfo;
import com.bramerel.recovery.util.RecoveryManager;
import com.bramerel.recovery.util.ResultCallback;
import com.lazn.videoimagesmoazem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** Home's restore card opens the scan, which finds hidden photos and groups them by folder. */
    @Test
    public void scanFromHomeFindsHiddenPhotosByFolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Seven files: four are expected to be found (a.jpg, b.PNG, c.webp and .trashed-d.jpg).
        // The text file, the plain DCIM photo and the dot file inside the restore folder are not.
        Screens.write(new File(root, ".trashed"), "a.jpg", "a");
        // The upper-case extension must still count as a photo.
        Screens.write(new File(root, ".trashed"), "b.PNG", "b");
        Screens.write(new File(root, ".trashed"), "notes.txt", "not a photo");
        // c.webp lies two levels down and is expected under its own folder name, old, not under
        // .thumbnails.
        Screens.write(new File(root, ".thumbnails/old"), "c.webp", "c");
        Screens.write(new File(root, "DCIM"), ".trashed-d.jpg", "d");
        Screens.write(new File(root, "DCIM"), "plain.jpg", "shown, not deleted");
        Screens.write(new File(root, "DeletedPhotoRecovery"), ".e.jpg", "restored already");
        Screens.grantStorage();
        HomeActivity home = Screens.open(HomeActivity.class);
        home.findViewById(R.id.cv_restore_photos).performClick();
        final Activity scanning = Screens.next(home);
        Screens.waitFor(() -> scanning.findViewById(R.id.finished_layout).getVisibility() == View.VISIBLE);

        assertEquals("4", ((TextView) scanning.findViewById(R.id.found_count_text)).getText().toString());
        // The scanned count is also expected to be 4, the same as found.
        assertEquals("4", ((TextView) scanning.findViewById(R.id.scanned_count_text)).getText().toString());
        assertEquals(View.GONE, scanning.findViewById(R.id.scanning_layout).getVisibility());
        List<String> folders = new ArrayList<>();
        for (RecoveryInfo info : RecoveryManager.getInstance().getItems()) {
            folders.add(info.getName() + ":" + info.getFiles().size());
        }
        // Sorted, because the test does not rely on the order of getItems; each entry is folder
        // name, a colon and the file count.
        folders.sort(null);
        assertEquals("[.trashed:2, DCIM:1, old:1]", folders.toString());
    }

    /** A cancelled scan stops walking and never reports success. */
    @Test
    public void cancelledScanStopsWithoutSuccess() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Twenty folders, so there is far more to find than the single photo the scan stops at.
        for (int i = 0; i < 20; i++) {
            Screens.write(new File(root, ".trash" + i), "p.jpg", "p");
        }
        final boolean[] succeeded = {false};
        RecoveryManager.getInstance().scan(new ResultCallback() {
            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }

            @Override
            public void onFound(String path) {
                // Cancelling from the first onFound must stop the walk before a second photo is
                // counted, so getFoundCount stays 1.
                RecoveryManager.getInstance().setCancelled(true);
            }
        });
        // Real time for the scan to go on, then 100 ms of looper time, so a success delivered
        // through the main looper would have been seen.
        Thread.sleep(300);
        Screens.idle(100);
        assertFalse(succeeded[0]);
        assertEquals(1, RecoveryManager.getInstance().getFoundCount());
    }

    /** A permission answered later opens the scan when granted and shows a message when denied. */
    @Test
    public void permissionAnswerOpensScanOrShowsMessage() throws Exception {
        HomeActivity home = Screens.open(HomeActivity.class);
        // Takes and drops any Intent home started while opening, so later reads see only what
        // follows.
        shadowOf(home).getNextStartedActivity();
        // No permission was granted, so this tap asks for storage instead of opening the scan.
        home.findViewById(R.id.tv_main_content).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(home).getNextStartedActivity();

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 0 with both permissions denied must give the storage_permission toast and
        // start no screen.
        home.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The same answer with both granted must open the scan.
        home.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(Screens.next(home) instanceof ScanningActivity);
    }

    /** A focus gain replaces the running scan animation, and none starts once the scan has finished. */
    @Test
    public void scanAnimationRestartsOnlyWhileScanning() throws Exception {
        // Only created, so focus changes are sent by hand and no lifecycle step starts the
        // animation.
        final ScanningActivity scanning = Robolectric.buildActivity(ScanningActivity.class).create().get();
        scanning.onWindowFocusChanged(true);
        Animator first = pathAnimator(scanning);
        scanning.onWindowFocusChanged(true);
        // The second focus gain must leave the first animator stopped: it is replaced, not run
        // twice.
        assertFalse(first.isStarted());
        // The scan runs by itself after create; this waits up to about 5 s for the finished
        // layout.
        Screens.waitFor(() -> scanning.findViewById(R.id.finished_layout).getVisibility() == View.VISIBLE);
        scanning.onWindowFocusChanged(true);
        assertFalse(pathAnimator(scanning).isStarted());
    }

    /**
     * Reads the private pathAnimator field by reflection, so renaming or retyping that field
     * breaks this test.
     */
    private static Animator pathAnimator(ScanningActivity scanning) throws Exception {
        Field field = ScanningActivity.class.getDeclaredField("pathAnimator");
        field.setAccessible(true);
        return (Animator) field.get(scanning);
    }
}
