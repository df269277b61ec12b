/*
 * BaseActivity.bind fills recyclerView from recycler_view and binds the toolbar inside the
 * include_toolbar view.
 */
package com.recovery.app.databinding;

import android.support.v7.widget.RecyclerView;

/**
 * Views of layout/activity_category.xml, bound by BaseActivity.
 */
public class FolderBinding {
    public LayoutToolbarBinding includeToolbar;
    public RecyclerView recyclerView;
}
