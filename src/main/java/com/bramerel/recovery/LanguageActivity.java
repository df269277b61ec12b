/*
 * Lets the user pick one of eight languages through a single click listener shared by all the
 * cards. Each tap first runs the second interstitial. About 100 ms after its callback, the
 * matching language code is stored in the application with setInfo. The intro screen then opens
 * with back set to false, and this screen finishes.
 */
package com.bramerel.recovery;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.AdHelper;
import com.bramerel.recovery.util.BooleanCallback;
import com.bramerel.recovery.util.InterstitialBlockAdManagerThird;
import com.bramerel.recovery.util.Navigator;
import com.recovery.app.databinding.LanguageBinding;

public class LanguageActivity extends BaseActivity<LanguageBinding> implements View.OnClickListener {

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        binding.cvEnglish.setOnClickListener(this);
        binding.cvArabic.setOnClickListener(this);
        binding.cvFrench.setOnClickListener(this);
        binding.cvGerman.setOnClickListener(this);
        binding.cvIndonesian.setOnClickListener(this);
        binding.cvPortuguese.setOnClickListener(this);
        binding.cvSpanish.setOnClickListener(this);
        binding.cvRussian.setOnClickListener(this);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        InterstitialBlockAdManagerThird.getInstance().load();
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.includeToolbar.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.select_lang);
    }

    @Override
    public void onClick(final View v) {
        // The choice is applied only inside the ad callback, so nothing changes until the
        // interstitial flow reports back. adShown is ignored, so every outcome proceeds.
        AdHelper.getInstance().showSecondInterstitial(new BooleanCallback() {
            @Override
            public void onResult(boolean adShown) {
                // new Handler() binds to the calling thread's Looper, so the callback must run on
                // a thread that has one, such as the main thread. The 100 ms delay runs the switch
                // and navigation after the callback returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // v is final so the delayed Runnable can read it. An id outside the eight
                        // cases sets no code but still opens the intro.
                        switch (v.getId()) {
                            case R.id.cv_english:
                                RecoApplication.getInstance().setInfo("en");
                                break;
                            case R.id.cv_arabic:
                                RecoApplication.getInstance().setInfo("ar");
                                break;
                            case R.id.cv_french:
                                RecoApplication.getInstance().setInfo("fr");
                                break;
                            case R.id.cv_german:
                                RecoApplication.getInstance().setInfo("de");
                                break;
                            case R.id.cv_indonesian:
                                RecoApplication.getInstance().setInfo("in");
                                break;
                            case R.id.cv_portuguese:
                                RecoApplication.getInstance().setInfo("pt");
                                break;
                            case R.id.cv_russian:
                                RecoApplication.getInstance().setInfo("ru");
                                break;
                            case R.id.cv_spanish:
                                RecoApplication.getInstance().setInfo("es");
                                break;
                        }
                        // Passing false makes the intro's start button go on to home instead of
                        // returning here, and finish removes the language screen from the back
                        // stack.
                        Navigator.openIntro(LanguageActivity.this, false);
                        finish();
                    }
                }, 100);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lang;
    }
}
