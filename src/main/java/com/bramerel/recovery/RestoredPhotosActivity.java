/*
 * Lists image files found directly in the restore folder on external storage in a three-column
 * grid. If there are none, it opens the result screen with a message and closes itself.
 */
package com.bramerel.recovery;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;

import com.app.ui.databinding.ActivityFileListBinding;
import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.Constants;
import com.bramerel.recovery.util.Navigator;
import com.bramerel.recovery.util.ShareHelper;

import java.io.File;
import java.util.ArrayList;

public class RestoredPhotosActivity extends BaseActivity<ActivityFileListBinding> {
    /**
     * Filled once by setupViews and then handed to the adapter.
     */
    private ArrayList<File> photoFiles = new ArrayList<>();

    private void collectPhotos(File[] files) {
        // listFiles gives null when the path is not a readable directory, so null and empty arrays
        // both add nothing. Only top-level entries are checked, by name.
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (ShareHelper.isImageFile(file.getName())) {
                    this.photoFiles.add(file);
                }
            }
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        File restoredFiles = new File(Environment.getExternalStorageDirectory(), Constants.folderPath);
        // Creates the folder on first use; the mkdirs result is not checked, and a folder that
        // still does not exist lists as null, which collectPhotos accepts.
        if (!restoredFiles.exists()) {
            restoredFiles.mkdirs();
        }
        collectPhotos(restoredFiles.listFiles());
        if (this.photoFiles.size() == 0) {
            Navigator.openResult(this, "No Recovery Photos Found");
            finish();
            return;
        }
        FileAdapter adapter = new FileAdapter(this, this.photoFiles);
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.toolbarLayout.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.view_restore_photos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_list;
    }

    @Override
    protected void readExtras() {
    }

    @Override
    protected void onViewsReady() {
    }
}
