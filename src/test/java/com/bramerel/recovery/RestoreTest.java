/*
 * Tests the restore path from the folder list through the photo grid to the result screen, on
 * three files written into one hidden folder of the emulated external storage. Each test starts
 * from setUp, which runs a full RecoveryManager scan so FolderActivity has items to list. Restored
 * copies are compared byte for byte with their sources. The SD card test adds a removable volume,
 * so the restore first asks for a document tree grant.
 */
package com.bramerel.recovery;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramerel.recovery.util.Prefs;
import com.bramerel.recovery.util.RecoveryManager;
import com.bramerel.recovery.util.ResultCallback;
import com.lazn.videoimagesmoazem.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    /**
     * Hidden source folder holding the three test photos.
     */
    private File trash;
    /**
     * Folder the app is expected to copy checked photos into.
     */
    private File restored;

    /** Three deleted photos in one hidden folder, found by a finished scan. */
    @Before
    public void setUp() throws Exception {
        Prefs.getInstance().putDefaultString("sdCardUri", "");
        File root = Environment.getExternalStorageDirectory();
        trash = new File(root, ".trash");
        restored = new File(root, "DeletedPhotoRecovery");
        // The contents are 11, 6 and 17 bytes, so the grid's first summary is 34 B; .a.jpg is
        // expected back as a.jpg, without its leading dot.
        Screens.write(trash, ".a.jpg", "first photo");
        Screens.write(trash, "b.jpg", "second");
        Screens.write(trash, "c.png", "third photo bytes");
        // A one-element array, so the anonymous callback can set it; waitFor polls it while idling
        // the looper, for up to about 5 s.
        final boolean[] done = {false};
        RecoveryManager.getInstance().scan(new ResultCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFound(String path) {
            }
        });
        Screens.waitFor(() -> done[0]);
    }

    /** Folder list, the folder's grid, uncheck one, restore, result screen, restored photos. */
    @Test
    public void restoreCopiesCheckedPhotosAndShowsResult() throws Exception {
        Activity folders = Screens.open(FolderActivity.class);
        RecyclerView list = folders.findViewById(R.id.recycler_view);
        // Gives the list 100 ms to lay out its rows before child 0 is read.
        Screens.idle(100);
        assertEquals(".trash", ((TextView) list.getChildAt(0).findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_file_count)).getText().toString());
        Screens.tapRow(list, 0);
        Activity grid = Screens.next(folders);
        // All three files start checked: 11 + 6 + 17 = 34 bytes.
        assertEquals("(3 File(s), 34 B size)", summary(grid));

        RecyclerView photos = grid.findViewById(R.id.recycler_view);
        // Finds b.jpg's row by name, since the test does not fix the grid's order.
        int b = indexOf(grid, "b.jpg");
        Screens.tapRow(photos, b);
        // Unchecking b.jpg takes away its 6 bytes: 34 - 6 = 28 over two files.
        assertEquals("(2 File(s), 28 B size)", summary(grid));
        grid.findViewById(R.id.btn_restore).performClick();
        confirm();

        // The sources must still be readable after the restore, and each copy must match its
        // source byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(trash, ".a.jpg").toPath()), Files.readAllBytes(new File(restored, "a.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(new File(trash, "c.png").toPath()), Files.readAllBytes(new File(restored, "c.png").toPath()));
        assertFalse(new File(restored, "b.jpg").exists());

        Activity result = Screens.next(grid);
        // Gives the result screen 2 s of looper time; the ad stubs never serve an ad, so the ad
        // card is expected to stay gone.
        Screens.idle(2000);
        // The restore_done text is formatted with 2, the number of photos checked and copied.
        assertEquals(grid.getString(R.string.restore_done, 2), ((TextView) result.findViewById(R.id.info_text_view)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.ad_card).getVisibility());
        result.findViewById(R.id.btn_restored).performClick();
        assertTrue(Screens.next(result) instanceof RestoredPhotosActivity);
    }

    /** With every photo unchecked, a message shows and nothing is asked or restored. */
    @Test
    public void nothingCheckedRestoresNothing() throws Exception {
        Activity grid = openGrid();
        RecyclerView photos = grid.findViewById(R.id.recycler_view);
        // Taps every row once; all start checked, so all three end unchecked.
        for (int i = 0; i < 3; i++) {
            Screens.tapRow(photos, i);
        }
        grid.findViewById(R.id.btn_restore).performClick();
        assertEquals("Cannot delete, all items are unchecked", ShadowToast.getTextOfLatestToast());
        // Neither a confirm dialog nor the restore folder may appear.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(restored.exists());
    }

    /** With nothing found, the folder list opens the result screen saying so. */
    @Test
    public void nothingFoundOpensResultScreen() throws Exception {
        // Empties the items setUp found, so FolderActivity sees no photos.
        RecoveryManager.getInstance().clear();
        Activity folders = Screens.open(FolderActivity.class);
        assertTrue(folders.isFinishing());
        Intent result = shadowOf(folders).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("No Recovery Photos Found", result.getStringExtra("info"));
    }

    /** With an SD card, the tree picker opens first; a wrong grant restores nothing, a right one restores. */
    @Test
    public void sdCardGrantDecidesTheRestore() throws Exception {
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        // Adds a mounted, removable, non-primary volume at /storage/1A2B-3C4D; with it the restore
        // asks for a document tree, request code 100, before copying anything.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", new File("/storage/1A2B-3C4D"), "SD card",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).build());
        Activity grid = openGrid();
        grid.findViewById(R.id.btn_restore).performClick();
        confirm();
        ShadowActivity.IntentForResult picker = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(100, picker.requestCode);
        assertFalse(restored.exists());

        // A grant of the primary storage tree is refused with a toast, and nothing is copied.
        Uri primary = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A");
        shadowOf(grid).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(primary));
        assertEquals("Please Select Right SD Card.", ShadowToast.getTextOfLatestToast());
        assertFalse(restored.exists());

        // A tree whose id matches the added volume's directory name is accepted: it is saved in
        // sdCardUri and the restore goes on.
        Uri card = Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A");
        shadowOf(grid).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(card));
        assertEquals(card.toString(), Prefs.getInstance().getString("sdCardUri", ""));
        // All three files are restored, because nothing was unchecked in openGrid.
        assertEquals(3, restored.list().length);
        assertEquals(ResultActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the folder list, taps the first and only folder, and returns the grid built from the
     * Intent it started.
     */
    private static Activity openGrid() throws Exception {
        Activity folders = Screens.open(FolderActivity.class);
        Screens.tapRow((RecyclerView) folders.findViewById(R.id.recycler_view), 0);
        return Screens.next(folders);
    }

    /**
     * Taps the latest dialog's positive button, then idles 100 ms so work posted by the tap runs
     * before the checks.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
    }

    private static String summary(Activity grid) {
        return ((TextView) grid.findViewById(R.id.summary_text)).getText().toString();
    }

    /**
     * Indexes getCheckedFiles by adapter position, so the result matches a row only while that
     * list has an entry for every row; it is called before any uncheck.
     */
    private static int indexOf(Activity grid, String name) {
        RecoveryFileAdapter adapter = (RecoveryFileAdapter) ((RecyclerView) grid.findViewById(R.id.recycler_view)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getCheckedFiles().get(i).getName().equals(name))
                return i;
        }
        // Fails the test, naming the file that was not found.
        throw new AssertionError(name);
    }
}
