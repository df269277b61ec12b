/*
 * Shows a privacy policy HTML page from the app's packaged assets in a WebView, under a toolbar
 * titled with the privacy policy string.
 */
package com.bramerel.recovery;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.lazn.videoimagesmoazem.R;
import com.recovery.app.databinding.PrivacyBinding;

public class PrivacyActivity extends BaseActivity<PrivacyBinding> {

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The android_asset path is served by the WebView from the packaged assets rather than
        // from device storage.
        binding.webView.loadUrl("file:////android_asset/privacy_policy.html");
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.includeToolbar.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.privacy_policy);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
