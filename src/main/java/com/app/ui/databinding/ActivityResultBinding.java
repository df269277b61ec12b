/*
 * BaseActivity.bind looks up ad_card, ad_container, header_layout and info_text_view for the plain
 * view fields, and binds the toolbar inside toolbar_layout.
 */
package com.app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.recovery.app.databinding.LayoutToolbarBinding;

/**
 * Views of layout/activity_result.xml, bound by BaseActivity.
 */
public class ActivityResultBinding {
    public LayoutToolbarBinding toolbarLayout;
    public View adCard;
    public FrameLayout adContainer;
    public View headerLayout;
    public TextView infoTextView;
}
