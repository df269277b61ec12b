/*
 * BaseActivity.bind sets recyclerView from recycler_view, and because toolbarLayout is not a View,
 * it binds that field's toolbar inside the toolbar_layout view.
 */
package com.app.ui.databinding;

import android.support.v7.widget.RecyclerView;
import com.recovery.app.databinding.LayoutToolbarBinding;

/**
 * Views of layout/activity_file_list.xml, bound by BaseActivity.
 */
public class ActivityFileListBinding {
    public LayoutToolbarBinding toolbarLayout;
    public RecyclerView recyclerView;
}
