/*
 * Nested binding: bind finds toolbar inside the view of the including binding's field, such as
 * include_toolbar.
 */
package com.recovery.app.databinding;

import android.support.v7.widget.Toolbar;

/**
 * Views of layout/layout_toolbar.xml, bound by BaseActivity.
 */
public class LayoutToolbarBinding {
    public Toolbar toolbar;
}
