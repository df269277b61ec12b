/*
 * Static helpers with no shared state: name and size formatting, SD-card detection and a
 * folder-picker request, copying photos into the restore folder, and intents for sharing a photo
 * or the app and for opening its store page. Failures in restoreFiles are logged per file, and
 * only successful copies are counted.
 */
package com.bramerel.recovery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.bramerel.recovery.RecoApplication;
import com.lazn.videoimagesmoazem.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

/**
 * File, storage and sharing helpers used by the restore and restored-photos screens and by the
 * home menu.
 */
public class ShareHelper {

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    public static boolean isImageFile(String name) {
        // Lowered with Locale.ROOT so that IMG.JPG matches and the result does not depend on the
        // device language.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension))
                return true;
        }
        return false;
    }

    /**
     * For example 1536 gives "1.5 KB" and 512 gives "512 B".
     */
    public static String formatSize(long size) {
        if (size < 1024)
            return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // Starts below zero because the loop always divides at least once here. For example,
        // 5368709120 divides three times to 5.0 with unit 2, giving "5.0 GB".
        int unit = -1;
        // The cap keeps the index inside units, so 1024 to the fifth power stops at TB as "1024.0
        // TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal sign in every language.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A mounted removable storage volume besides the primary one is an SD card. Before Android 7,
     * a second external files folder tells the same.
     */
    public static boolean hasSdCard() {
        Context context = RecoApplication.getInstance();
        if (Build.VERSION.SDK_INT < 24) {
            // Entry 0 is the primary storage; a second, non-null entry means another volume is
            // mounted now.
            File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
            return dirs.length > 1 && dirs[1] != null;
        }
        for (StorageVolume volume : ((StorageManager) context.getSystemService(Context.STORAGE_SERVICE)).getStorageVolumes()) {
            if (volume.isRemovable() && !volume.isPrimary() && Environment.MEDIA_MOUNTED.equals(volume.getState()))
                return true;
        }
        return false;
    }

    /**
     * A tree URI of the external-storage documents provider whose volume is not the primary one,
     * such as content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A.
     */
    public static boolean isSdCardUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // getPathSegments decodes the path, so the second segment in the example reads 1A2B-3C4D:,
        // while primary: marks the built-in volume.
        return "com.android.externalstorage.documents".equals(uri.getAuthority()) && segments.size() >= 2
                && "tree".equals(segments.get(0)) && !segments.get(1).startsWith("primary:");
    }

    public static void requestSdCardPermission(Activity activity) {
        // The result arrives in the activity's onActivityResult with request code 100.
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 100);
    }

    /**
     * Copies each file into the DeletedPhotoRecovery folder under its own name without leading
     * dots, then opens the result screen with the number restored.
     */
    public static void restoreFiles(Activity activity, List<File> files) {
        File folder = new File(Environment.getExternalStorageDirectory(), Constants.folderPath);
        // If the folder cannot be made, every copy below fails and is only logged.
        folder.mkdirs();
        int restored = 0;
        for (File file : files) {
            try {
                // Leading dots are stripped, so .IMG_1.jpg becomes IMG_1.jpg and ..a.png becomes
                // a.png.
                copy(file, new File(folder, file.getName().replaceFirst("^\\.+", "")));
                restored++;
            } catch (IOException e) {
                Logger.logError(e.toString());
            }
        }
        Navigator.openResult(activity, activity.getString(R.string.restore_done, restored));
    }

    private static void copy(File source, File target) throws IOException {
        // The nested finally blocks close the input even when opening the output throws.
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the file; only the bytes actually read are
                // written, so the last partial buffer is not padded.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Sends the photo through a chooser as a content URI of the app's FileProvider.
     */
    public static void share(Context context, File file) {
        // The authority must match the FileProvider declared for the package, and the file must
        // lie in a path it exposes, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without holding any storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_photo)));
    }

    public static void rateUs(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // When no app handles market: links, a toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            MessageUtil.show(context, R.string.google_play_not_found);
        }
    }

    public static void shareUs(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_us)));
    }
}
