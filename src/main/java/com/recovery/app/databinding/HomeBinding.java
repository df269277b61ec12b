/*
 * BaseActivity.bind maps each field to its snake-case id, such as avProgressStorage to
 * av_progress_storage and fabScan to fab_scan, and binds the toolbar inside include_toolbar.
 */
package com.recovery.app.databinding;

import android.view.View;
import android.widget.TextView;
import devlight.io.library.ArcProgressStackView;

/**
 * Views of layout/activity_main.xml, bound by BaseActivity.
 */
public class HomeBinding {
    public LayoutToolbarBinding includeToolbar;
    public ArcProgressStackView avProgressStorage;
    public TextView tvStorageSize;
    public TextView tvPercent;
    public View cvRestorePhotos;
    public View cvRestoredPhotos;
    public View fabScan;
}
