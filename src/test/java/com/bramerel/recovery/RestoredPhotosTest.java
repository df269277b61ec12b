/*
 * Tests the restored photos gallery reached from home's card. It lists image files from
 * DeletedPhotoRecovery on external storage in a three-column grid, and tapping one sends it
 * through a chooser that wraps an ACTION_SEND with a FileProvider content URI. With nothing
 * restored, the gallery goes straight to the result screen.
 */
package com.bramerel.recovery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lazn.videoimagesmoazem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestoredPhotosTest {

    /** Home's restored card shows the restored images in a 3-column grid; a tap shares one. */
    @Test
    public void restoredPhotosAreListedAndShared() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DeletedPhotoRecovery");
        Screens.write(folder, "a.jpg", "photo a");
        // A non-image file sits beside the photo, so the expected count of 1 shows that only
        // images are listed.
        Screens.write(folder, "notes.txt", "not a photo");
        Screens.grantStorage();
        HomeActivity home = Screens.open(HomeActivity.class);
        home.findViewById(R.id.cv_restored_photos).performClick();
        Activity gallery = Screens.next(home);
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        Screens.tapRow(grid, 0);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is read from the inner ACTION_SEND Intent, not from the chooser.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI uses the package's fileprovider authority, the restored path name, and then the
        // path under external storage.
        assertEquals("content://" + gallery.getPackageName() + ".fileprovider/restored/DeletedPhotoRecovery/a.jpg", uri.toString());
    }

    /** With no restored photo, the result screen says none was found. */
    @Test
    public void noRestoredPhotosOpensResultScreen() throws Exception {
        RestoredPhotosActivity gallery = Screens.open(RestoredPhotosActivity.class);
        // No restore folder is written here, so the gallery finishes at once and passes the
        // message to the result screen in the info extra.
        assertTrue(gallery.isFinishing());
        assertEquals("No Recovery Photos Found", shadowOf(gallery).getNextStartedActivity().getStringExtra("info"));
    }
}
