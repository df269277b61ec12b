/*
 * Gathers int id values into two nested static holders, ViewIds and LayoutIds, that other code
 * reads as plain static fields. Most fields get their value where they are declared. The rest are
 * blank finals set once in each holder's static block. All are fixed after class initialization;
 * they differ only in whether the compiler treats them as constants.
 */
package com.f.resources;

public final class ResourceIds {
    public static final class ViewIds {
        /**
         * A field initialized with a literal is a compile-time constant, so javac copies its value
         * into each class that reads it. Changing the value means recompiling those readers too.
         */
        public static final int action0 = 2131296262;

        public static final int action_container = 2131296270;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;

        /**
         * This field has no initializer, so it is a blank final that the static block below must
         * assign exactly once, or the class does not compile. Because it is not a compile-time
         * constant, readers fetch it at run time, and it cannot serve as a switch case label.
         */
        public static final int ad_advertiser;
        public static final int ad_app_icon;
        public static final int ad_body;
        public static final int ad_call_to_action;
        public static final int ad_choices_container;
        public static final int ad_headline;
        public static final int ad_media;
        public static final int ad_price;
        public static final int ad_stars;
        public static final int ad_store;

        public static final int async = 2131296296;
        public static final int blocking = 2131296301;
        public static final int btn_content_action;
        public static final int cancel_action = 2131296305;
        public static final int chronometer = 2131296312;
        public static final int end_padder = 2131296352;
        public static final int fl_content_action = 2131296365;
        public static final int forever = 2131296366;
        public static final int icon = 2131296371;
        public static final int icon_group = 2131296372;
        public static final int im_content_ad;
        public static final int im_content_logo;

        public static final int info = 2131296384;
        public static final int italic = 2131296385;
        public static final int item_touch_helper_previous_elevation = 2131296386;
        public static final int line1 = 2131296389;
        public static final int line3 = 2131296390;
        public static final int lv_ad_body = 2131296393;
        public static final int lv_ad_title = 2131296394;
        public static final int lv_content_ad = 2131296396;
        public static final int media_actions = 2131296406;
        public static final int normal = 2131296419;
        public static final int notification_background = 2131296420;
        public static final int notification_main_column = 2131296421;
        public static final int notification_main_column_container = 2131296422;

        public static final int right_icon = 2131296438;
        public static final int right_side = 2131296439;
        public static final int status_bar_latest_event_content = 2131296479;
        public static final int text = 2131296483;
        public static final int text2 = 2131296484;
        public static final int time = 2131296491;
        public static final int title = 2131296492;
        public static final int tv_ad_sponsored_label;
        public static final int tv_content_body;
        public static final int tv_content_headline;
        public static final int view_light = 2131296535;

        static {
            ad_advertiser = 2131296282;
            ad_app_icon = 2131296283;
            ad_body = 2131296284;
            ad_call_to_action = 2131296285;
            ad_choices_container = 2131296286;
            ad_headline = 2131296287;
            ad_media = 2131296288;
            ad_price = 2131296289;
            ad_stars = 2131296290;
            ad_store = 2131296291;
            btn_content_action = 2131296303;
            im_content_ad = 2131296374;
            im_content_logo = 2131296375;
            tv_ad_sponsored_label = 2131296508;
            tv_content_body = 2131296512;
            tv_content_headline = 2131296513;
        }
    }

    /**
     * Follows the same split as ViewIds: literal fields are inlined constants, while the six
     * fields without initializers are blank finals filled by the static block below.
     */
    public static final class LayoutIds {
        public static final int notification_action = 2131427386;
        public static final int notification_action_tombstone = 2131427387;
        public static final int notification_media_action = 2131427388;
        public static final int notification_media_cancel_action = 2131427389;
        public static final int notification_template_big_media = 2131427390;
        public static final int notification_template_big_media_custom = 2131427391;
        public static final int notification_template_big_media_narrow = 2131427392;
        public static final int notification_template_big_media_narrow_custom = 2131427393;
        public static final int notification_template_custom_big = 2131427394;
        public static final int notification_template_icon_group = 2131427395;
        public static final int notification_template_lines_media = 2131427396;
        public static final int notification_template_media = 2131427397;
        public static final int notification_template_media_custom = 2131427398;
        public static final int notification_template_part_chronometer = 2131427399;
        public static final int notification_template_part_time = 2131427400;
        public static final int view_admob_ad_unified;
        public static final int view_admob_ad_unified_big;
        public static final int view_fb_ad_larget;
        public static final int view_fb_ad_light_big;
        public static final int view_fb_ad_light_middle;
        public static final int view_fb_ad_middle;

        static {
            view_admob_ad_unified = 2131427406;
            view_admob_ad_unified_big = 2131427407;
            view_fb_ad_larget = 2131427408;
            view_fb_ad_light_big = 2131427409;
            view_fb_ad_light_middle = 2131427410;
            view_fb_ad_middle = 2131427411;
        }
    }
}
