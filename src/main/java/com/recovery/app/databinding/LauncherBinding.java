/*
 * BaseActivity.bind fills each view from its snake-case id, such as tvAppName from tv_app_name and
 * loadingView from loading_view.
 */
package com.recovery.app.databinding;

import android.view.View;

/**
 * Views of layout/activity_splash.xml, bound by BaseActivity.
 */
public class LauncherBinding {
    public View ivLogo;
    public View tvAppName;
    public View tvDescription;
    public View loadingView;
}
