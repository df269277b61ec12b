/*
 * BaseActivity.bind gives each language card the view of its id, cvEnglish from cv_english and so
 * on, and binds the toolbar inside include_toolbar.
 */
package com.recovery.app.databinding;

import android.view.View;

/**
 * Views of layout/activity_lang.xml, bound by BaseActivity.
 */
public class LanguageBinding {
    public LayoutToolbarBinding includeToolbar;
    public View cvEnglish;
    public View cvArabic;
    public View cvFrench;
    public View cvGerman;
    public View cvIndonesian;
    public View cvPortuguese;
    public View cvSpanish;
    public View cvRussian;
}
