/*
 * Plain holder that BaseActivity.bind fills by reflection, each public field from the view whose
 * id is the field name in snake case, such as scanned_count_text.
 */
package com.app.ui.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Views of layout/activity_fast_animation.xml, bound by BaseActivity.
 */
public class ActivityFastAnimationBinding {
    public View scanningLayout;
    public View scanningTitle;
    public View finishedLayout;
    public TextView scannedCountText;
    public TextView foundCountText;
    public View scanIcon;
    public View rippleView;
}
