/*
 * Runs the home screen: a storage gauge, entry points to scanning and restored photos, and menu
 * links. Each onResume rebuilds the gauge by calling loadModels, then computeStorageStats,
 * updateStorageView and updateProgress in turn. A tap on a scan target goes through an
 * interstitial callback to startScan, which checks storage permission first. If access is missing,
 * it records permissionAction so onRequestPermissionsResult can resume the scan. A back press may
 * be intercepted by a rating dialog driven by Prefs counters. onDestroy clears the application
 * info, its background time and the recovered items.
 */
package com.bramerel.recovery;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.BidiFormatter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.analytics.tracking.EventTracker;
import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.AdHelper;
import com.bramerel.recovery.util.BooleanCallback;
import com.bramerel.recovery.util.MessageUtil;
import com.bramerel.recovery.util.Navigator;
import com.bramerel.recovery.util.Prefs;
import com.bramerel.recovery.util.RecoveryManager;
import com.bramerel.recovery.util.ShareHelper;
import com.recovery.app.databinding.HomeBinding;

import devlight.io.library.ArcProgressStackView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity<HomeBinding> implements View.OnClickListener {

    /**
     * Holds the step to resume once the permission request returns: -1 means nothing, 0 means open
     * the scanning screen.
     */
    private int permissionAction = -1;

    /**
     * Puts the same percentage on every model, recolours the first one and animates. loadModels
     * must have set the models first, because get(0) needs at least one.
     */
    private void updateProgress(int value) {
        for (ArcProgressStackView.Model model : binding.avProgressStorage.getModels()) {
            model.setProgress(value);
        }

        binding.avProgressStorage.getModels().get(0).setColor(ContextCompat.getColor(binding.avProgressStorage.getContext(), R.color.yellow));

        binding.avProgressStorage.animateProgress();
    }

    private void resetHomeState() {
    }

    private boolean checkStoragePermission() {
        // Runtime permissions exist only from API 23. Below that, or when read access is already
        // granted, this returns true without asking. A request returns false at once, and the
        // answer arrives later in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a single model from the first entry of each string array through Color.parseColor, so
     * those entries must be colour strings such as #RRGGBB.
     */
    private void loadModels() {
        String[] startColors = getResources().getStringArray(R.array.devlight);
        String[] bgColors = getResources().getStringArray(R.array.medical_express);
        List<ArcProgressStackView.Model> models = new ArrayList<>();

        models.add(new ArcProgressStackView.Model("", 1f, Color.parseColor(bgColors[0]), Color.parseColor(startColors[0])));

        binding.avProgressStorage.setModels(models);

        computeStorageStats();
    }


    private void computeStorageStats() {
        // Size is block count times block size. Casting block size to long keeps the product from
        // overflowing int: 2,000,000 blocks of 4096 bytes is about 8.2 GB.
        StatFs fs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long totalSize = fs.getBlockCount() * (long) fs.getBlockSize();
        long availableSize = fs.getAvailableBlocks() * (long) fs.getBlockSize();

        // Non-emulated external storage is counted on top of the data partition
        if (Build.VERSION.SDK_INT >= 11 && !Environment.isExternalStorageEmulated()) {
            fs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            totalSize += fs.getBlockCount() * (long) fs.getBlockSize();
            availableSize += fs.getAvailableBlocks() * (long) fs.getBlockSize();
        }

        long reservedSize = 0;
        // With reservedSize fixed at zero, used space is total minus available. For example, 64 GB
        // total and 20 GB available gives 44 GB used.
        long usedSize = (totalSize - (reservedSize)) - availableSize;
        updateStorageView(totalSize, availableSize, reservedSize, usedSize);
    }

    private void incrementUseCount() {
        // Counts uses up to a cap: a stored 10 becomes 11, and from 11 on nothing is written, so
        // the value stops at 11.
        int times = Prefs.getInstance().getInt("user_use_times", 0);
        if (times > 10) {
            return;
        }
        Prefs.getInstance().putDefaultInt("user_use_times", times + 1);
    }

    private boolean showRateDialog() {
        boolean canShowRate = Prefs.getInstance().getBoolean("can_show_rate", false);
        final int userTimes = Prefs.getInstance().getInt("user_times", 0);
        // The dialog shows only when can_show_rate is true and user_times is below 103, not 2 and
        // not 100. Returning true tells onBackPressed the press was handled. "No thanks" adds one
        // to user_times and finishes. "Sure" stores 100, which blocks the dialog from then on, and
        // opens the store page.
        if (canShowRate && userTimes != 100 && userTimes != 2 && userTimes < 103) {
            Prefs.getInstance().putDefaultInt("user_times", userTimes);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_rate_us_guide,
                    null);
            builder.setView(view);
            final Dialog dialog = builder.create();
            dialog.show();
            TextView tvNo = view.findViewById(R.id.tv_no);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventTracker.track(HomeActivity.this, "rate_no_thanks");

                    Prefs.getInstance().putDefaultInt("user_times", userTimes + 1);
                    dialog.dismiss();
                    finish();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prefs.getInstance().putDefaultInt("user_times", 100);

                    EventTracker.track(HomeActivity.this, "rate_sure");

                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.android.vending");
                    intent.setData(Uri.parse("market://details?id=com.example.recoveryapp"));
                    try {
                        // A null resolveActivity means no installed app handles the market intent,
                        // so a message is shown instead of starting it.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            MessageUtil.show(R.string.google_play_not_found);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        }
        return false;
    }

    private void startScan() {
        // When permission is missing, the scan is deferred: setting permissionAction to 0 lets
        // onRequestPermissionsResult open scanning once access is granted.
        if (checkStoragePermission()) {
            Navigator.openScanning(this);
        } else {
            permissionAction = 0;
        }
    }

    public void updateStorageView(long totalSize, long availableSize, long reservedSize, long usedSize) {

        // BidiFormatter wraps the formatted sizes so the "used/total" text keeps its order in
        // right-to-left locales.
        String usedSizeStr = BidiFormatter.getInstance().unicodeWrap(Formatter.formatShortFileSize(HomeActivity.this, usedSize));
        String totalSizeStr = BidiFormatter.getInstance().unicodeWrap(Formatter.formatShortFileSize(HomeActivity.this, totalSize));

        // Uses float math, then truncates: 44 GB used of 64 GB is 68.75, shown as 68.
        int percent = (int) ((usedSize * 100f) / totalSize);

        updateProgress(percent);
        binding.tvStorageSize.setText(usedSizeStr + "/" + totalSizeStr);
        binding.tvPercent.setText(String.valueOf(percent));
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Permission is requested as soon as the screen starts; the boolean result is not used
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        incrementUseCount();
        checkStoragePermission();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_privacy_police:
                Navigator.openPrivacy(this);
                return true;
            case R.id.menu_rate_us:
                ShareHelper.rateUs(this);
                return true;
            case R.id.menu_share_us:
                ShareHelper.shareUs(this);
                return true;
            case R.id.menu_more_tools:
                Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.includeToolbar.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    public void onBackPressed() {
        // If the rating dialog appears, the back press is consumed, and the dialog's buttons
        // decide whether the activity finishes.
        if (!showRateDialog()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {

        // The scan targets and the restored list navigate only inside the interstitial callback,
        // and adShown is ignored, so every result leads on. The fab opens scan detail directly
        // with false.
        if (v.getId() == R.id.cv_restore_photos || v.getId() == R.id.av_progress_storage ||
                v.getId() == R.id.tv_main_content)

        {
            AdHelper.getInstance().showInterstitial(new BooleanCallback() {
                @Override
                public void onResult(boolean adShown) {
                    startScan();
                }
            });
        } else if (v.getId() == R.id.cv_restored_photos) {
            AdHelper.getInstance().showInterstitial(new BooleanCallback() {
                @Override
                public void onResult(boolean adShown) {
                    Navigator.openRestoredPhotos(HomeActivity.this);
                }
            });
        } else if (v.getId() == R.id.fab_scan) {
            Navigator.openScanDetail(this, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        binding.cvRestorePhotos.setOnClickListener(this);
        binding.avProgressStorage.setOnClickListener(this);
        binding.cvRestoredPhotos.setOnClickListener(this);
        binding.fabScan.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clears process-wide state held by the application and RecoveryManager, so a later start
        // has no setInfo value and no earlier recovery results.
        super.onDestroy();
        RecoApplication.getInstance().setInfo(null);
        RecoApplication.getInstance().resetBackgroundTime();
        RecoveryManager.getInstance().clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, which matches READ_EXTERNAL_STORAGE in the request. A
        // denial, or the empty array of a cancelled request, shows the permission message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            switch (permissionAction) {
                case 0:
                    Navigator.openScanning(this);
                    break;
            }
        } else {
            MessageUtil.show(this, R.string.storage_permission);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning from another screen refreshes
        // the storage figures.
        loadModels();
        resetHomeState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

}
