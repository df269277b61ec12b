package com.recovery.app.databinding;

/**
 * Views of layout/activity_help_intro.xml, bound by BaseActivity.
 */
public class IntroBinding {
}
