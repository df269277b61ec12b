/*
 * Shows a device summary made of four cards. Memory use is the used share of total RAM. Storage
 * use is measured on the data partition plus any separate external storage, and the battery card
 * shows level, temperature and the device model from the battery broadcast. Cards appear one after
 * another: memory 500 ms after setup, storage and battery each when the previous animation ends,
 * and the device card 800 ms after battery. The battery receiver lives from setupViews to
 * onDestroy. Leaving by back or the device-detail button clears RecoApplication's recorded
 * background time.
 */
package com.bramerel.recovery;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.text.BidiFormatter;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ads.core.callback.AdCallback;
import com.e.a.admodel.AdModelType;
import com.analytics.tracking.EventTracker;
import com.app.ui.databinding.ActivityScanResultBinding;
import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.AdHelper;

public class ScanDetailActivity extends BaseActivity<ActivityScanResultBinding> {
    private BatteryReceiver batteryReceiver;
    /**
     * Index 0 holds used bytes and index 1 total bytes; both stay zero when the SDK check in
     * updateMemoryUsage fails.
     */
    private long[] memoryInfo = {0, 0};
    private boolean fromMain = false;

    /**
     * Float ratio of value to max, with 0 for a max of zero instead of Infinity or NaN. Example: 3
     * GB used of 4 GB gives 0.75, shown as 75%.
     */
    public static float computeRatio(long value, long max) {
        if (max == 0) {
            return 0.0f;
        }
        return ((float) value) / ((float) max);
    }

    private void loadAd() {
        AdHelper.getInstance().showBanner(this, this.binding.adContainer, "recover_result", AdModelType.AD_MODEL_LIGHT_MIDDLE, false, new AdCallback() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    private void updateMemoryUsage() {
        // Below this SDK level the percentage text keeps its layout value.
        if (Build.VERSION.SDK_INT > 16) {
            this.memoryInfo = new long[]{0, 0};
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            this.memoryInfo[1] = memInfo.totalMem;
            // Used memory is total minus available; the percentage is truncated by the int cast,
            // so 0.759 shows as 75%.
            this.memoryInfo[0] = memInfo.totalMem - memInfo.availMem;
            this.binding.memoryPercentText.setText(((int) (computeRatio(this.memoryInfo[0], this.memoryInfo[1]) * 100.0f)) + "%");
        }
    }

    private void animateMemoryCard() {
        Animation an;
        this.binding.memoryCard.setVisibility(View.VISIBLE);
        an = AnimationUtils.loadAnimation(this, R.anim.push_leftalphain);
        this.binding.memoryCard.startAnimation(an);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScanDetailActivity.this.animateStorageCard();
            }
        });
    }

    private void animateStorageCard() {
        Animation an;
        this.binding.storageCard.setVisibility(View.VISIBLE);
        an = AnimationUtils.loadAnimation(this, R.anim.push_rightalphain);
        this.binding.storageCard.startAnimation(an);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScanDetailActivity.this.animateBatteryCard();
            }
        });
    }

    private void animateBatteryCard() {
        Animation an;
        this.binding.batteryCard.setVisibility(View.VISIBLE);
        an = AnimationUtils.loadAnimation(this, R.anim.push_rightalphain);
        this.binding.batteryCard.startAnimation(an);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 800 ms pause is posted through the battery card's own handler before the
                // last card appears.
                ScanDetailActivity.this.binding.batteryCard.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScanDetailActivity.this.animateDeviceCard();
                    }
                }, 800);
            }
        });
    }

    private void animateDeviceCard() {
        this.binding.deviceCard.setVisibility(View.VISIBLE);
        this.binding.deviceCard.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_rightalphain));
    }

    private void updateStorageInfo() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // Block count and size are widened to long before multiplying: 5,000,000 blocks of 4096
        // bytes is 20,480,000,000, beyond the int range.
        long bytesTotal = ((long) stat.getBlockCount()) * ((long) stat.getBlockSize());
        long bytesAvailable = ((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize());
        // A separate (non-emulated) external storage is added to the internal totals
        if (Build.VERSION.SDK_INT >= 11 && !Environment.isExternalStorageEmulated()) {
            StatFs extStat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            bytesTotal += ((long) extStat.getBlockCount()) * ((long) extStat.getBlockSize());
            bytesAvailable += ((long) extStat.getAvailableBlocks()) * ((long) extStat.getBlockSize());
        }
        // keepSize is 0, so otherSize is simply total minus available, the used space.
        showStorageUsage(bytesTotal, bytesAvailable, 0, (bytesTotal - 0) - bytesAvailable);
    }

    public void showStorageUsage(long totalSize, long availableSize, long keepSize, long otherSize) {
        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        bidiFormatter.unicodeWrap(Formatter.formatShortFileSize(this, otherSize));
        bidiFormatter.unicodeWrap(Formatter.formatShortFileSize(this, totalSize));
        // Used share of total, truncated. Example: 20 GB total and 5 GB available give otherSize
        // 15 GB and "75%".
        this.binding.storagePercentText.setText(((int) ((100.0f * ((float) otherSize)) / ((float) totalSize))) + "%");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        EventTracker.track(this, "scan_result");
        this.batteryReceiver = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery state at once
        // and the card fills without waiting for a change.
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        updateStorageInfo();
        updateMemoryUsage();
        loadAd();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScanDetailActivity.this.animateMemoryCard();
            }
        }, 500);
    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.toolbarLayout.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RecoApplication.getInstance().resetBackgroundTime();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after unregistering keeps a second pass from unregistering twice.
        if (this.batteryReceiver != null) {
            unregisterReceiver(this.batteryReceiver);
            this.batteryReceiver = null;
        }
        super.onDestroy();
    }

    public void onDeviceDetailClick(View view) {
        RecoApplication.getInstance().resetBackgroundTime();
        // Back handling clears the time again inside onBackPressed, which does no harm.
        onBackPressed();
    }

    public void onWiFiInfoClick(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void readExtras() {
        this.fromMain = getIntent().getBooleanExtra("main", false);
    }

    @Override
    protected void onViewsReady() {
    }

    private class BatteryReceiver extends BroadcastReceiver {
        private BatteryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as 0. Temperature arrives in tenths of a degree, so 315 becomes
            // 31°C after integer division.
            int level = intent.getIntExtra("level", 0);
            int temperature = intent.getIntExtra("temperature", 0);
            ScanDetailActivity.this.binding.batteryLevelText.setText(level + "%");
            ScanDetailActivity.this.binding.temperatureText.setText((temperature / 10) + "\u00b0C");
            ScanDetailActivity.this.binding.modelText.setText(Build.MODEL);
        }
    }
}
