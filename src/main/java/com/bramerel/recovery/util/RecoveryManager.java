/*
 * Runs one shared scan. scan resets the results and walks the tree on a new thread, checking a
 * cancel flag at every entry and collecting matches per parent folder. Only after the walk does it
 * publish them to items and signal success on the main thread, so items stays empty while a scan
 * runs or after it is cancelled.
 */
package com.bramerel.recovery.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds deleted photos: image files that are hidden or lie in a hidden folder below the external
 * storage root (galleries' trash and thumbnail folders), grouped by the folder they lie in.
 */
public class RecoveryManager {

    private static RecoveryManager instance;
    private final ArrayList<RecoveryInfo> items = new ArrayList<>();
    /**
     * Volatile because setCancelled runs on a different thread from the walk that reads it.
     */
    private volatile boolean cancelled = false;
    /**
     * Raised on the worker thread during the walk, so it grows before items is filled.
     */
    private int foundCount = 0;
    private File restoredFolder;

    public static synchronized RecoveryManager getInstance() {
        if (instance == null)
            instance = new RecoveryManager();
        return instance;
    }

    private RecoveryManager() {
    }

    /**
     * Walks external storage on a worker thread. Each photo found is reported at once through
     * onFound from that thread; onSuccess follows on the main thread unless the scan was
     * cancelled.
     */
    public void scan(final ResultCallback callback) {
        clear();
        cancelled = false;
        // Photos already restored into this folder are skipped by walk, so they are not found
        // again.
        restoredFolder = new File(Environment.getExternalStorageDirectory(), Constants.folderPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // LinkedHashMap keeps folders in the order in which the walk first found a photo
                // in them.
                Map<File, ArrayList<File>> folders = new LinkedHashMap<>();
                walk(Environment.getExternalStorageDirectory(), false, folders, callback);
                // A cancelled scan leaves items empty and never calls onSuccess.
                if (cancelled)
                    return;
                for (Map.Entry<File, ArrayList<File>> folder : folders.entrySet()) {
                    items.add(new RecoveryInfo(folder.getKey().getName(), folder.getValue()));
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        }).start();
    }

    private void walk(File dir, boolean hidden, Map<File, ArrayList<File>> folders, ResultCallback callback) {
        // listFiles gives null for an unreadable folder, and such a folder is simply skipped.
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (cancelled)
                return;
            // Hidden state is inherited: in .thumbs/sub/a.jpg every level counts as hidden.
            // DCIM/.b.png is hidden by its own name, while DCIM/c.jpg is not hidden.
            boolean fileHidden = hidden || file.getName().startsWith(".");
            if (file.isDirectory()) {
                if (!file.equals(restoredFolder))
                    walk(file, fileHidden, folders, callback);
            } else if (fileHidden && ShareHelper.isImageFile(file.getName())) {
                // Grouped by the parent folder's full path, so two folders with the same name in
                // different places stay separate.
                if (!folders.containsKey(dir))
                    folders.put(dir, new ArrayList<File>());
                folders.get(dir).add(file);
                foundCount++;
                callback.onFound(file.getAbsolutePath());
            }
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public int getFoundCount() {
        return foundCount;
    }

    public ArrayList<RecoveryInfo> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        foundCount = 0;
    }
}
