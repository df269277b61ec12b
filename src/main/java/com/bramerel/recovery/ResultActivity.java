/*
 * Final screen: shows the text from the "info" extra and plays a staged entry. 200 ms after setup
 * the header slides in, and when that animation ends the info text slides in. A banner is
 * requested at the same time, and its card appears only when a banner loads. The restored-photos
 * button shows an interstitial first, then opens the restored-photos list.
 */
package com.bramerel.recovery;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ads.core.callback.AdCallback;
import com.e.a.admodel.AdModelType;
import com.app.ui.databinding.ActivityResultBinding;
import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.AdHelper;
import com.bramerel.recovery.util.BooleanCallback;
import com.bramerel.recovery.util.Navigator;
import com.bramerel.recovery.util.Prefs;

public class ResultActivity extends BaseActivity<ActivityResultBinding> {
    /**
     * Null or empty leaves the text view's layout content in place.
     */
    private String infoText;

    /**
     * The ad card only becomes visible after a banner has loaded.
     */
    private void showAdView() {
        this.binding.adCard.setVisibility(View.VISIBLE);
    }

    private void loadAd() {
        // Uses the same "recover_result" placement as ScanDetailActivity; the failure and click
        // callbacks do nothing, so a failed banner keeps the card hidden.
        AdHelper.getInstance().showBanner(this, this.binding.adContainer, "recover_result", AdModelType.AD_MODEL_LIGHT_MIDDLE, false, new AdCallback() {
            @Override
            public void onAdLoaded() {
                ResultActivity.this.showAdView();
            }

            @Override
            public void onAdFailed() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    private void showInfo() {
        if (!TextUtils.isEmpty(this.infoText)) {
            this.binding.infoTextView.setText(this.infoText);
        }
        // The header starts 200 ms after setup, and animateHeader then chains the info text after
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ResultActivity.this.animateHeader();
            }
        }, 200);
    }

    private void animateHeader() {
        this.binding.headerLayout.setVisibility(View.VISIBLE);
        Animation an = AnimationUtils.loadAnimation(this, R.anim.push_leftalphain);
        this.binding.headerLayout.startAnimation(an);
        // The listener is attached right after starting; the animation plays on later frames, so
        // its end still reaches the listener.
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ResultActivity.this.animateInfoText();
            }
        });
    }

    private void animateInfoText() {
        this.binding.infoTextView.setVisibility(View.VISIBLE);
        this.binding.infoTextView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_rightalphain));
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        loadAd();
        showInfo();
        // Same rate flag that RecoveryResultActivity sets before restoring.
        Prefs.getInstance().putDefaultBoolean("can_show_rate", true);
    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.toolbarLayout.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    public void onRestoredClick(View view) {
        AdHelper.getInstance().showInterstitial(new BooleanCallback() {
            @Override
            public void onResult(boolean success) {
                // The success flag is ignored, so the list opens whether or not the interstitial
                // showed.
                Navigator.openRestoredPhotos(ResultActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void readExtras() {
        this.infoText = getIntent().getStringExtra("info");
    }

    @Override
    protected void onViewsReady() {
    }
}
