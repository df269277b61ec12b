/*
 * BaseActivity.bind gives each field the view of its snake-case id, such as memory_card,
 * battery_level_text or model_text. toolbarLayout is not a View, so its toolbar is bound inside
 * the toolbar_layout view.
 */
package com.app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.recovery.app.databinding.LayoutToolbarBinding;

/**
 * Views of layout/activity_scan_result.xml, bound by BaseActivity.
 */
public class ActivityScanResultBinding {
    public LayoutToolbarBinding toolbarLayout;
    public FrameLayout adContainer;
    public View memoryCard;
    public View storageCard;
    public View batteryCard;
    public View deviceCard;
    public TextView memoryPercentText;
    public TextView storagePercentText;
    public TextView batteryLevelText;
    public TextView temperatureText;
    public TextView modelText;
}
