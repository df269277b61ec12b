/*
 * Runs RecoveryManager's scan while a looping animation plays: the scan icon circles a path, and a
 * ripple view grows and fades. Each onFound raises a live counter on the UI thread. onSuccess
 * switches to the finished layout, shows the manager's final count and stops the animators.
 * Animation starts wait for window focus, because they need the icon's laid-out bounds. Back, or
 * destruction before the scan ends, sets the manager's cancelled flag. The show-files button runs
 * an interstitial, then opens the folder screen and closes this one.
 */
package com.bramerel.recovery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.app.ui.databinding.ActivityFastAnimationBinding;
import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.AdHelper;
import com.bramerel.recovery.util.BooleanCallback;
import com.bramerel.recovery.util.InterstitialBlockAdManager;
import com.bramerel.recovery.util.Navigator;
import com.bramerel.recovery.util.RecoveryManager;
import com.bramerel.recovery.util.ResultCallback;

public class ScanningActivity extends BaseActivity<ActivityFastAnimationBinding> {
    private AnimatorSet animatorSet;
    /**
     * Each onFound call counts as one more found item for the live counter. The final figure
     * comes from RecoveryManager.getFoundCount.
     */
    private int foundCount = 0;
    private ValueAnimator pathAnimator;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private ObjectAnimator alphaAnimator;
    /**
     * Set only in onScanFinished; it stops focus changes from restarting the animations and tells
     * onDestroy not to cancel a completed scan.
     */
    private boolean scanFinished = false;

    private void startScan() {
        InterstitialBlockAdManager.getInstance().load();
        // The scan callbacks update the view, and onFound posts its update through
        // runOnUiThread.
        RecoveryManager.getInstance().scan(new ResultCallback() {
            @Override
            public void onSuccess() {
                // Changes views without runOnUiThread, so it expects the manager to call onSuccess
                // on the main thread.
                ScanningActivity.this.onScanFinished();
            }

            @Override
            public void onFound(String path) {
                ScanningActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ScanningActivity.this.binding.scannedCountText.setText(String.valueOf(++ScanningActivity.this.foundCount));
                    }
                });
            }
        });
    }

    private void onScanFinished() {
        // Set before stopping the animators, so a later focus gain does not start them again.
        this.scanFinished = true;
        this.binding.scanningLayout.setVisibility(View.GONE);
        this.binding.scanningTitle.setVisibility(View.GONE);
        this.binding.finishedLayout.setVisibility(View.VISIBLE);
        this.binding.foundCountText.setText(String.valueOf(RecoveryManager.getInstance().getFoundCount()));
        stopAnimations();
    }

    /**
     * Reads the icon's laid-out position, so it runs only once the window has focus. Each focus
     * gain before the scan finishes cancels the running animators and starts new ones.
     */
    private void startAnimations() {
        int l = this.binding.scanIcon.getLeft();
        int t = this.binding.scanIcon.getTop();
        int r = this.binding.scanIcon.getRight();
        int b = this.binding.scanIcon.getBottom();
        int ww = this.binding.scanIcon.getLayoutParams().width;
        int wh = this.binding.scanIcon.getLayoutParams().height;
        // Example: an icon at l=100, t=100, r=200, b=200 with layout size 100x100 gives padding
        // 35. The arc rect is then (85, 85, 115, 115), a 30 px circle. The math expects exact
        // pixel sizes in the layout params.
        final int padding = ((r - l) / 2) - 15;
        final Path path = new Path();
        // Circular path the scan icon travels along
        path.arcTo(new RectF(l - ww / 2 + padding, t - wh / 2 + padding, r - ww / 2 - padding, b - wh / 2 - padding), 0.0f, 359.0f);
        this.pathAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.pathAnimator.setDuration(3000);
        // The icon keeps circling every 3000 ms until it is cancelled.
        this.pathAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.pathAnimator.setInterpolator(new LinearInterpolator());
        this.pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Reused on every frame; getPosTan writes x into index 0 and y into index 1.
            float[] position = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                // Measures the path as closed, so a fraction of 0.5 puts the icon halfway round
                // the loop.
                PathMeasure tempPathMeasure = new PathMeasure(path, true);
                tempPathMeasure.getPosTan(tempPathMeasure.getLength() * progress, this.position, null);
                ScanningActivity.this.binding.scanIcon.setX(this.position[0]);
                ScanningActivity.this.binding.scanIcon.setY(this.position[1]);
            }
        });
        this.pathAnimator.start();
        this.scaleXAnimator = ObjectAnimator.ofFloat(this.binding.rippleView, "scaleX", 1.0f, 1.8f);
        this.scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.scaleYAnimator = ObjectAnimator.ofFloat(this.binding.rippleView, "scaleY", 1.0f, 1.8f);
        this.scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.alphaAnimator = ObjectAnimator.ofFloat(this.binding.rippleView, "alpha", 1.0f, 0.0f);
        this.alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.animatorSet = new AnimatorSet();
        // The set's duration applies to each of its animators, so every ripple cycle lasts 1000
        // ms.
        this.animatorSet.setDuration(1000);
        this.animatorSet.setInterpolator(new LinearInterpolator());
        this.animatorSet.play(this.scaleXAnimator).with(this.scaleYAnimator).with(this.alphaAnimator);
        this.animatorSet.start();
    }

    private void stopAnimations() {
        // The first call from onWindowFocusChanged, or an early onScanFinished, comes before any
        // animator exists; the catch absorbs the resulting NullPointerException.
        try {
            this.pathAnimator.cancel();
            this.animatorSet.cancel();
            this.scaleXAnimator.cancel();
            this.scaleYAnimator.cancel();
            this.alphaAnimator.cancel();
        } catch (Exception e) {
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        startScan();
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onDestroy sets the same flag again when the scan has not finished, which does no harm.
        RecoveryManager.getInstance().setCancelled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finished scan is left alone; any other destruction cancels the scan so it does not
        // outlive the screen.
        if (!this.scanFinished) {
            RecoveryManager.getInstance().setCancelled(true);
        }
    }

    public void onShowFileClick(View view) {
        AdHelper.getInstance().showFallbackInterstitial(new BooleanCallback() {
            @Override
            public void onResult(boolean success) {
                // Finishing after opening the folder means back from there does not return to this
                // screen; the success flag is ignored.
                Navigator.openFolder(ScanningActivity.this);
                ScanningActivity.this.finish();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus does not stop the animators; each focus gain before the scan ends restarts
        // them from fresh bounds.
        if (hasFocus && !this.scanFinished) {
            stopAnimations();
            startAnimations();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_animation;
    }

    @Override
    protected void readExtras() {
    }

    @Override
    protected void onViewsReady() {
    }
}
