/*
 * Shows the intro screen and starts loading an interstitial. Its start button either returns to
 * the previous screen or opens home and closes itself, depending on the "back" extra read in
 * initData. The application's background time is reset before leaving either way.
 */
package com.bramerel.recovery;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.InterstitialBlockAdManagerThird;
import com.bramerel.recovery.util.Navigator;
import com.bramerel.recovery.util.Prefs;
import com.recovery.app.databinding.IntroBinding;

public class IntroActivity extends BaseActivity<IntroBinding> {

    private boolean shouldGoBack = false;

    @Override
    protected void initData() {
        shouldGoBack = getIntent().getBooleanExtra("back", false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        InterstitialBlockAdManagerThird.getInstance().load();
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
        RecoApplication.getInstance().resetBackgroundTime();
        super.onBackPressed();
    }

    public void onStartClick(View v) {
        // Adds one to the stored "last_crash_msg" count on every start tap, before navigating.
        int times = Prefs.getInstance().getInt("last_crash_msg", 0);
        Prefs.getInstance().putDefaultInt("last_crash_msg", times + 1);
        RecoApplication.getInstance().resetBackgroundTime();
        // When back is true, onBackPressed both resets the background time again and returns.
        // Otherwise home opens and finish removes the intro from the back stack.
        if (shouldGoBack) {
            onBackPressed();
        } else {
            Navigator.openHome(this);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_intro;
    }
}
