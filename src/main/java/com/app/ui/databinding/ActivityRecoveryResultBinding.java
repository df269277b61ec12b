/*
 * BaseActivity.bind fills summaryText and recyclerView from the ids summary_text and
 * recycler_view, and binds toolbarLayout as a nested binding under toolbar_layout.
 */
package com.app.ui.databinding;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.recovery.app.databinding.LayoutToolbarBinding;

/**
 * Views of layout/activity_recovery_result.xml, bound by BaseActivity.
 */
public class ActivityRecoveryResultBinding {
    public LayoutToolbarBinding toolbarLayout;
    public RecyclerView recyclerView;
    public TextView summaryText;
}
