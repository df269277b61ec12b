/*
 * BaseActivity.bind sets webView from web_view and binds the toolbar inside include_toolbar.
 */
package com.recovery.app.databinding;

import android.webkit.WebView;

/**
 * Views of layout/activity_privacy.xml, bound by BaseActivity.
 */
public class PrivacyBinding {
    public LayoutToolbarBinding includeToolbar;
    public WebView webView;
}
