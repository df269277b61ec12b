/*
 * Shows the files of a RecoveryInfo from the "info" extra in a two-column grid and restores
 * whichever files are checked once the user confirms. setupViews reads recoveryInfo, so readExtras
 * must fill it first. The adapter receives this activity as its Refreshable, and refresh
 * recomputes the count-and-size summary of checked files. When an SD card is present and no tree
 * URI is saved, confirming asks for SD-card access first. The answer comes back through
 * onActivityResult, which saves the URI in Prefs and then restores.
 */
package com.bramerel.recovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.app.ui.databinding.ActivityRecoveryResultBinding;
import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.MessageUtil;
import com.bramerel.recovery.util.Navigator;
import com.bramerel.recovery.util.Prefs;
import com.bramerel.recovery.util.Refreshable;
import com.bramerel.recovery.util.RecoveryInfo;
import com.bramerel.recovery.util.ShareHelper;

import java.io.File;

public class RecoveryResultActivity extends BaseActivity<ActivityRecoveryResultBinding> implements Refreshable {
    private RecoveryFileAdapter photoAdapter;
    private RecoveryInfo recoveryInfo;

    /**
     * True when no file of recoveryInfo is in the adapter's checked set; checked files outside
     * recoveryInfo are ignored, and an empty file list yields true.
     */
    private boolean isNoneChecked() {
        boolean allUnchecked = true;
        for (File file : recoveryInfo.getFiles()) {
            if (photoAdapter.getCheckedFiles().contains(file)) {
                allUnchecked = false;
            }
        }
        return allUnchecked;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // With no files the adapter is never created; updateSummary checks the same empty list
        // first, so it never reaches the null adapter.
        if (this.recoveryInfo.getFiles().size() == 0) {
            Navigator.openResult(this, "No Recovery Photos Found");
            finish();
            return;
        }
        this.photoAdapter = new RecoveryFileAdapter(this, this.recoveryInfo, this);
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.binding.recyclerView.setAdapter(this.photoAdapter);
        updateSummary();
    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.toolbarLayout.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.restore_photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Other request codes and cancelled results go only to super.
            boolean isHandled = false;
            if (data != null) {
                Uri treeUri = data.getData();
                if (Build.VERSION.SDK_INT >= 19) {
                    // Keeps only the read and write grant bits, which are the flags
                    // takePersistableUriPermission accepts.
                    getContentResolver().takePersistableUriPermission(treeUri, data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                }
                // A URI that is not an SD card clears the saved URI and the permission flag, so
                // the next confirmed restore asks again.
                if (ShareHelper.isSdCardUri(treeUri)) {
                    Prefs.getInstance().putDefaultString("sdCardUri", treeUri.toString());
                    Prefs.getInstance().putDefaultBoolean("storagePermission", true);
                    isHandled = true;
                } else {
                    MessageUtil.showToast(this, "Please Select Right SD Card.");
                    Prefs.getInstance().putDefaultString("sdCardUri", "");
                    Prefs.getInstance().putDefaultBoolean("storagePermission", false);
                }
            } else {
                // With no data only the URI is cleared, and the stored permission flag keeps its
                // earlier value.
                MessageUtil.showToast(this, "Please Select Right SD Card.");
                Prefs.getInstance().putDefaultString("sdCardUri", "");
            }
            // Restores only after a valid SD-card URI has been saved; every other outcome leaves
            // files untouched until the user confirms again.
            if (isHandled) {
                restoreFiles();
            }
        }
    }

    public void onRecoveryClick(View view) {
        if (isNoneChecked()) {
            MessageUtil.showGlobalToast("Cannot delete, all items are unchecked");
            return;
        }
        // The rate flag is set before the dialog appears, so it holds even if the user cancels.
        Prefs.getInstance().putDefaultBoolean("can_show_rate", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.restore_title);
        builder.setMessage(R.string.are_you_sure_to_restore);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On Lollipop and later an SD card needs a granted tree URI before restoring
                if (Build.VERSION.SDK_INT >= 21 && Prefs.getInstance().getString("sdCardUri", "").equals("") && ShareHelper.hasSdCard()) {
                    ShareHelper.requestSdCardPermission(RecoveryResultActivity.this);
                } else {
                    RecoveryResultActivity.this.restoreFiles();
                }
            }
        });
        builder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recovery_result;
    }

    @Override
    protected void readExtras() {
        this.recoveryInfo = (RecoveryInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    public void refresh() {
        updateSummary();
    }

    public void updateSummary() {
        // Counts only checked files still present on disk. Example: checked files of 1000 and 2500
        // bytes give "(2 File(s), " plus the formatted 3500 bytes and " size)".
        if (this.recoveryInfo.getFiles().size() != 0) {
            int count = 0;
            long size = 0;
            for (File file : this.recoveryInfo.getFiles()) {
                if (this.photoAdapter.getCheckedFiles().contains(file) && file.exists()) {
                    count++;
                    size += file.length();
                }
            }
            this.binding.summaryText.setText("(" + String.valueOf(count) + " File(s), " + ShareHelper.formatSize(size) + " size)");
        }
    }

    public void restoreFiles() {
        // Hands the adapter's current checked set straight to the shared restore routine.
        ShareHelper.restoreFiles(this, this.photoAdapter.getCheckedFiles());
    }
}
