/*
 * Re-exports integer identifiers under this package as nested holder classes, one per category:
 * strings, layouts, integers, views, drawables, dimensions, colors, animations and styles. Each
 * field copies the same-named field from the matching nested class of
 * resources.shared.SharedResources, such as StringRes, LayoutRes or ViewRes. The file has no
 * methods and no mutable state, so data flows one way only, from the source field into the public
 * static final field here. Callers can then write OpenAdResourceIds.ViewIds.tt_root_view instead
 * of the longer resources.shared path.
 */
package com.bytedance.sdk.openadsdk.resource;

/**
 * The outer class only groups the holders and has no members of its own. It declares no
 * constructor, so Java supplies a public no-argument one, but an instance gives no access to
 * anything that the static nested classes do not already expose.
 */
public final class OpenAdResourceIds {

    /**
     * Holds string entries, each taken from SharedResources.StringRes under an identical name. To
     * add an entry, the StringRes field must already exist, or this line fails to compile.
     * Removing or renaming a StringRes field breaks this class at compile time, not at run time.
     * Renaming a field here breaks every caller that names it, even though the value stays the
     * same.
     */
    public static final class StringIds {
        /**
         * Each field holds exactly what its source field holds, with no offset, check or fallback.
         * If the source is a constant variable, javac folds its value into this field and into
         * every caller, so a changed SharedResources value reaches callers only after they are
         * recompiled. Otherwise the value is copied once, when StringIds is first initialized.
         */
        public static final int ad = resources.shared.SharedResources.StringRes.ad;
        public static final int app_name = resources.shared.SharedResources.StringRes.app_name;
        public static final int no_thank_you = resources.shared.SharedResources.StringRes.no_thank_you;
        /**
         * A name that ends in digits, like star_4_8 or tt_00_00 below, is only an identifier.
         * Nothing in this file parses those digits or derives the value from them; the int comes
         * from the source field of the same name.
         */
        public static final int star_4_8 = resources.shared.SharedResources.StringRes.star_4_8;
        public static final int tt_00_00 = resources.shared.SharedResources.StringRes.tt_00_00;
        public static final int tt_ad = resources.shared.SharedResources.StringRes.tt_ad;
        public static final int tt_ad_clicked_text = resources.shared.SharedResources.StringRes.tt_ad_clicked_text;
        public static final int tt_ad_close_text = resources.shared.SharedResources.StringRes.tt_ad_close_text;
        public static final int tt_ad_data_error = resources.shared.SharedResources.StringRes.tt_ad_data_error;
        public static final int tt_ad_is_closed = resources.shared.SharedResources.StringRes.tt_ad_is_closed;
        public static final int tt_ad_logo_txt = resources.shared.SharedResources.StringRes.tt_ad_logo_txt;
        public static final int tt_ad_showed_text = resources.shared.SharedResources.StringRes.tt_ad_showed_text;
        public static final int tt_adslot_empty = resources.shared.SharedResources.StringRes.tt_adslot_empty;
        public static final int tt_adslot_id_error = resources.shared.SharedResources.StringRes.tt_adslot_id_error;
        public static final int tt_adslot_size_empty = resources.shared.SharedResources.StringRes.tt_adslot_size_empty;
        public static final int tt_adtype_not_match_rit = resources.shared.SharedResources.StringRes.tt_adtype_not_match_rit;
        public static final int tt_app_empty = resources.shared.SharedResources.StringRes.tt_app_empty;
        public static final int tt_app_name = resources.shared.SharedResources.StringRes.tt_app_name;
        public static final int tt_auto_play_cancel_text = resources.shared.SharedResources.StringRes.tt_auto_play_cancel_text;
        public static final int tt_banner_ad_load_image_error = resources.shared.SharedResources.StringRes.tt_banner_ad_load_image_error;
        public static final int tt_cancel = resources.shared.SharedResources.StringRes.tt_cancel;
        public static final int tt_choose_language = resources.shared.SharedResources.StringRes.tt_choose_language;
        public static final int tt_click_to_replay = resources.shared.SharedResources.StringRes.tt_click_to_replay;
        /**
         * tt_comment_num and tt_comment_num_backup read two separate StringRes fields. Editing one
         * entry leaves the other unchanged, so a change meant for both has to be made on both
         * lines.
         */
        public static final int tt_comment_num = resources.shared.SharedResources.StringRes.tt_comment_num;
        public static final int tt_comment_num_backup = resources.shared.SharedResources.StringRes.tt_comment_num_backup;
        public static final int tt_comment_score = resources.shared.SharedResources.StringRes.tt_comment_score;
        public static final int tt_confirm_download = resources.shared.SharedResources.StringRes.tt_confirm_download;
        public static final int tt_confirm_download_have_app_name = resources.shared.SharedResources.StringRes.tt_confirm_download_have_app_name;
        public static final int tt_content_type = resources.shared.SharedResources.StringRes.tt_content_type;
        public static final int tt_count_down_view = resources.shared.SharedResources.StringRes.tt_count_down_view;
        public static final int tt_dislike_header_tv_back = resources.shared.SharedResources.StringRes.tt_dislike_header_tv_back;
        public static final int tt_dislike_header_tv_title = resources.shared.SharedResources.StringRes.tt_dislike_header_tv_title;
        public static final int tt_error_access_method_pass = resources.shared.SharedResources.StringRes.tt_error_access_method_pass;
        public static final int tt_error_ad_able_false_msg = resources.shared.SharedResources.StringRes.tt_error_ad_able_false_msg;
        public static final int tt_error_ad_sec_false_msg = resources.shared.SharedResources.StringRes.tt_error_ad_sec_false_msg;
        public static final int tt_error_ad_type = resources.shared.SharedResources.StringRes.tt_error_ad_type;
        public static final int tt_error_adtype_differ = resources.shared.SharedResources.StringRes.tt_error_adtype_differ;
        public static final int tt_error_apk_sign_check_error = resources.shared.SharedResources.StringRes.tt_error_apk_sign_check_error;
        public static final int tt_error_code_adcount_error = resources.shared.SharedResources.StringRes.tt_error_code_adcount_error;
        public static final int tt_error_code_click_event_error = resources.shared.SharedResources.StringRes.tt_error_code_click_event_error;
        public static final int tt_error_image_size = resources.shared.SharedResources.StringRes.tt_error_image_size;
        public static final int tt_error_media_id = resources.shared.SharedResources.StringRes.tt_error_media_id;
        public static final int tt_error_media_type = resources.shared.SharedResources.StringRes.tt_error_media_type;
        public static final int tt_error_new_register_limit = resources.shared.SharedResources.StringRes.tt_error_new_register_limit;
        public static final int tt_error_origin_ad_error = resources.shared.SharedResources.StringRes.tt_error_origin_ad_error;
        public static final int tt_error_package_name = resources.shared.SharedResources.StringRes.tt_error_package_name;
        public static final int tt_error_redirect = resources.shared.SharedResources.StringRes.tt_error_redirect;
        public static final int tt_error_request_invalid = resources.shared.SharedResources.StringRes.tt_error_request_invalid;
        public static final int tt_error_slot_id_app_id_differ = resources.shared.SharedResources.StringRes.tt_error_slot_id_app_id_differ;
        public static final int tt_error_splash_ad_type = resources.shared.SharedResources.StringRes.tt_error_splash_ad_type;
        public static final int tt_error_union_os_error = resources.shared.SharedResources.StringRes.tt_error_union_os_error;
        public static final int tt_error_union_sdk_too_old = resources.shared.SharedResources.StringRes.tt_error_union_sdk_too_old;
        public static final int tt_error_unknow = resources.shared.SharedResources.StringRes.tt_error_unknow;
        public static final int tt_error_verify_reward = resources.shared.SharedResources.StringRes.tt_error_verify_reward;
        public static final int tt_feedback_experience_text = resources.shared.SharedResources.StringRes.tt_feedback_experience_text;
        public static final int tt_feedback_submit_text = resources.shared.SharedResources.StringRes.tt_feedback_submit_text;
        public static final int tt_feedback_thank_text = resources.shared.SharedResources.StringRes.tt_feedback_thank_text;
        public static final int tt_frequent_call_erroe = resources.shared.SharedResources.StringRes.tt_frequent_call_erroe;
        public static final int tt_full_screen_skip_tx = resources.shared.SharedResources.StringRes.tt_full_screen_skip_tx;
        public static final int tt_get_reward = resources.shared.SharedResources.StringRes.tt_get_reward;
        public static final int tt_init_setting_config_not_complete = resources.shared.SharedResources.StringRes.tt_init_setting_config_not_complete;
        public static final int tt_insert_ad_load_image_error = resources.shared.SharedResources.StringRes.tt_insert_ad_load_image_error;
        public static final int tt_label_cancel = resources.shared.SharedResources.StringRes.tt_label_cancel;
        public static final int tt_label_ok = resources.shared.SharedResources.StringRes.tt_label_ok;
        public static final int tt_lack_android_manifest_configuration = resources.shared.SharedResources.StringRes.tt_lack_android_manifest_configuration;
        public static final int tt_load_creative_icon_error = resources.shared.SharedResources.StringRes.tt_load_creative_icon_error;
        public static final int tt_load_creative_icon_response_error = resources.shared.SharedResources.StringRes.tt_load_creative_icon_response_error;
        public static final int tt_load_failed_text = resources.shared.SharedResources.StringRes.tt_load_failed_text;
        public static final int tt_load_success_text = resources.shared.SharedResources.StringRes.tt_load_success_text;
        public static final int tt_msgPlayable = resources.shared.SharedResources.StringRes.tt_msgPlayable;
        public static final int tt_negtiveBtnBtnText = resources.shared.SharedResources.StringRes.tt_negtiveBtnBtnText;
        public static final int tt_negtive_txt = resources.shared.SharedResources.StringRes.tt_negtive_txt;
        public static final int tt_net_error = resources.shared.SharedResources.StringRes.tt_net_error;
        public static final int tt_no_ad = resources.shared.SharedResources.StringRes.tt_no_ad;
        public static final int tt_no_ad_parse = resources.shared.SharedResources.StringRes.tt_no_ad_parse;
        public static final int tt_no_network = resources.shared.SharedResources.StringRes.tt_no_network;
        public static final int tt_parse_fail = resources.shared.SharedResources.StringRes.tt_parse_fail;
        public static final int tt_permission_denied = resources.shared.SharedResources.StringRes.tt_permission_denied;
        public static final int tt_playable_btn_play = resources.shared.SharedResources.StringRes.tt_playable_btn_play;
        public static final int tt_postiveBtnText = resources.shared.SharedResources.StringRes.tt_postiveBtnText;
        public static final int tt_postiveBtnTextPlayable = resources.shared.SharedResources.StringRes.tt_postiveBtnTextPlayable;
        public static final int tt_postive_txt = resources.shared.SharedResources.StringRes.tt_postive_txt;
        public static final int tt_reder_ad_load_timeout = resources.shared.SharedResources.StringRes.tt_reder_ad_load_timeout;
        public static final int tt_render_diff_template_invalid = resources.shared.SharedResources.StringRes.tt_render_diff_template_invalid;
        public static final int tt_render_fail_meta_invalid = resources.shared.SharedResources.StringRes.tt_render_fail_meta_invalid;
        public static final int tt_render_fail_template_parse_error = resources.shared.SharedResources.StringRes.tt_render_fail_template_parse_error;
        public static final int tt_render_fail_timeout = resources.shared.SharedResources.StringRes.tt_render_fail_timeout;
        public static final int tt_render_fail_unknown = resources.shared.SharedResources.StringRes.tt_render_fail_unknown;
        public static final int tt_render_main_template_invalid = resources.shared.SharedResources.StringRes.tt_render_main_template_invalid;
        public static final int tt_render_render_parse_error = resources.shared.SharedResources.StringRes.tt_render_render_parse_error;
        public static final int tt_request_body_error = resources.shared.SharedResources.StringRes.tt_request_body_error;
        public static final int tt_request_pb_error = resources.shared.SharedResources.StringRes.tt_request_pb_error;
        public static final int tt_reward_feedback = resources.shared.SharedResources.StringRes.tt_reward_feedback;
        public static final int tt_reward_msg = resources.shared.SharedResources.StringRes.tt_reward_msg;
        public static final int tt_reward_screen_skip_tx = resources.shared.SharedResources.StringRes.tt_reward_screen_skip_tx;
        public static final int tt_reward_video_show_error = resources.shared.SharedResources.StringRes.tt_reward_video_show_error;
        public static final int tt_ror_code_show_event_error = resources.shared.SharedResources.StringRes.tt_ror_code_show_event_error;
        public static final int tt_skip_ad_time_text = resources.shared.SharedResources.StringRes.tt_skip_ad_time_text;
        public static final int tt_splash_ad_load_image_error = resources.shared.SharedResources.StringRes.tt_splash_ad_load_image_error;
        public static final int tt_splash_cache_expired_error = resources.shared.SharedResources.StringRes.tt_splash_cache_expired_error;
        public static final int tt_splash_cache_parse_error = resources.shared.SharedResources.StringRes.tt_splash_cache_parse_error;
        public static final int tt_splash_not_have_cache_error = resources.shared.SharedResources.StringRes.tt_splash_not_have_cache_error;
        public static final int tt_splash_skip_tv = resources.shared.SharedResources.StringRes.tt_splash_skip_tv;
        public static final int tt_sys_error = resources.shared.SharedResources.StringRes.tt_sys_error;
        public static final int tt_template_load_fail = resources.shared.SharedResources.StringRes.tt_template_load_fail;
        public static final int tt_tip = resources.shared.SharedResources.StringRes.tt_tip;
        public static final int tt_toast_ad_on_rewarded = resources.shared.SharedResources.StringRes.tt_toast_ad_on_rewarded;
        public static final int tt_toast_later_download = resources.shared.SharedResources.StringRes.tt_toast_later_download;
        public static final int tt_toast_no_ad = resources.shared.SharedResources.StringRes.tt_toast_no_ad;
        public static final int tt_toast_start_loading = resources.shared.SharedResources.StringRes.tt_toast_start_loading;
        public static final int tt_toast_tiktok_ad_failed = resources.shared.SharedResources.StringRes.tt_toast_tiktok_ad_failed;
        public static final int tt_try_now = resources.shared.SharedResources.StringRes.tt_try_now;
        public static final int tt_txt_skip = resources.shared.SharedResources.StringRes.tt_txt_skip;
        public static final int tt_unlike = resources.shared.SharedResources.StringRes.tt_unlike;
        /**
         * The three tt_video_bytesize entries differ only by suffix, yet each reads its own
         * StringRes field. Callers must pick the exact one they mean, because no lookup here maps
         * one name to another.
         */
        public static final int tt_video_bytesize = resources.shared.SharedResources.StringRes.tt_video_bytesize;
        public static final int tt_video_bytesize_M = resources.shared.SharedResources.StringRes.tt_video_bytesize_M;
        public static final int tt_video_bytesize_MB = resources.shared.SharedResources.StringRes.tt_video_bytesize_MB;
        public static final int tt_video_continue_play = resources.shared.SharedResources.StringRes.tt_video_continue_play;
        public static final int tt_video_dial_phone = resources.shared.SharedResources.StringRes.tt_video_dial_phone;
        public static final int tt_video_download_apk = resources.shared.SharedResources.StringRes.tt_video_download_apk;
        public static final int tt_video_mobile_go_detail = resources.shared.SharedResources.StringRes.tt_video_mobile_go_detail;
        /**
         * tt_video_retry_des also appears in ViewIds. Each copy reads a different SharedResources
         * nested class, so the two may hold different values. A caller that static-imports both
         * StringIds.* and ViewIds.* gets an ambiguity compile error wherever it uses the bare
         * name, so refer to it through its holder class.
         */
        public static final int tt_video_retry_des = resources.shared.SharedResources.StringRes.tt_video_retry_des;
        public static final int tt_video_retry_des_txt = resources.shared.SharedResources.StringRes.tt_video_retry_des_txt;
        public static final int tt_video_without_wifi_tips = resources.shared.SharedResources.StringRes.tt_video_without_wifi_tips;
        public static final int tt_wap_empty = resources.shared.SharedResources.StringRes.tt_wap_empty;
        public static final int tt_web_title_default = resources.shared.SharedResources.StringRes.tt_web_title_default;
        public static final int tt_will_play = resources.shared.SharedResources.StringRes.tt_will_play;
        public static final int yes_i_agree = resources.shared.SharedResources.StringRes.yes_i_agree;
    }

    /**
     * Holds layout entries copied from SharedResources.LayoutRes. Sizes or ratios in names such as
     * tt_banner_ad_closed_300_250 or tt_backup_insert_layout3_2_image_191_1 play no part in any
     * value here, and each variant is a separate field. Code choosing among them must do so by
     * name, because nothing in this class picks a variant.
     */
    public static final class LayoutIds {
        public static final int tt_activity_ttlandingpage = resources.shared.SharedResources.LayoutRes.tt_activity_ttlandingpage;
        public static final int tt_activity_ttlandingpage_playable = resources.shared.SharedResources.LayoutRes.tt_activity_ttlandingpage_playable;
        public static final int tt_activity_videolandingpage = resources.shared.SharedResources.LayoutRes.tt_activity_videolandingpage;
        public static final int tt_activity_website = resources.shared.SharedResources.LayoutRes.tt_activity_website;
        public static final int tt_backup_ad = resources.shared.SharedResources.LayoutRes.tt_backup_ad;
        public static final int tt_backup_ad1 = resources.shared.SharedResources.LayoutRes.tt_backup_ad1;
        public static final int tt_backup_ad2 = resources.shared.SharedResources.LayoutRes.tt_backup_ad2;
        public static final int tt_backup_ad_round_top_right = resources.shared.SharedResources.LayoutRes.tt_backup_ad_round_top_right;
        public static final int tt_backup_banner_layout1 = resources.shared.SharedResources.LayoutRes.tt_backup_banner_layout1;
        public static final int tt_backup_banner_layout2 = resources.shared.SharedResources.LayoutRes.tt_backup_banner_layout2;
        public static final int tt_backup_banner_layout3 = resources.shared.SharedResources.LayoutRes.tt_backup_banner_layout3;
        public static final int tt_backup_banner_layout4 = resources.shared.SharedResources.LayoutRes.tt_backup_banner_layout4;
        public static final int tt_backup_banner_layout4_video = resources.shared.SharedResources.LayoutRes.tt_backup_banner_layout4_video;
        public static final int tt_backup_draw = resources.shared.SharedResources.LayoutRes.tt_backup_draw;
        public static final int tt_backup_feed_horizontal = resources.shared.SharedResources.LayoutRes.tt_backup_feed_horizontal;
        public static final int tt_backup_feed_img_group = resources.shared.SharedResources.LayoutRes.tt_backup_feed_img_group;
        public static final int tt_backup_feed_img_small = resources.shared.SharedResources.LayoutRes.tt_backup_feed_img_small;
        public static final int tt_backup_feed_vertical = resources.shared.SharedResources.LayoutRes.tt_backup_feed_vertical;
        public static final int tt_backup_feed_video = resources.shared.SharedResources.LayoutRes.tt_backup_feed_video;
        public static final int tt_backup_full_reward = resources.shared.SharedResources.LayoutRes.tt_backup_full_reward;
        public static final int tt_backup_insert_layout1 = resources.shared.SharedResources.LayoutRes.tt_backup_insert_layout1;
        public static final int tt_backup_insert_layout2 = resources.shared.SharedResources.LayoutRes.tt_backup_insert_layout2;
        public static final int tt_backup_insert_layout2_3 = resources.shared.SharedResources.LayoutRes.tt_backup_insert_layout2_3;
        public static final int tt_backup_insert_layout2_image_1_1 = resources.shared.SharedResources.LayoutRes.tt_backup_insert_layout2_image_1_1;
        public static final int tt_backup_insert_layout3 = resources.shared.SharedResources.LayoutRes.tt_backup_insert_layout3;
        public static final int tt_backup_insert_layout3_2_image_191_1 = resources.shared.SharedResources.LayoutRes.tt_backup_insert_layout3_2_image_191_1;
        public static final int tt_backup_insert_layout3_2_image_1_1 = resources.shared.SharedResources.LayoutRes.tt_backup_insert_layout3_2_image_1_1;
        /**
         * The _300_250 and _320_50 pair here match the pair of names in DrawableIds,
         * tt_ad_closed_background_300_250 and tt_ad_closed_background_320_50. They are still four
         * independent fields from two different source classes, and nothing here ties a layout to
         * its drawable.
         */
        public static final int tt_banner_ad_closed_300_250 = resources.shared.SharedResources.LayoutRes.tt_banner_ad_closed_300_250;
        public static final int tt_banner_ad_closed_320_50 = resources.shared.SharedResources.LayoutRes.tt_banner_ad_closed_320_50;
        public static final int tt_browser_download_layout = resources.shared.SharedResources.LayoutRes.tt_browser_download_layout;
        public static final int tt_browser_titlebar = resources.shared.SharedResources.LayoutRes.tt_browser_titlebar;
        public static final int tt_browser_titlebar_for_dark = resources.shared.SharedResources.LayoutRes.tt_browser_titlebar_for_dark;
        public static final int tt_custom_dailog_layout = resources.shared.SharedResources.LayoutRes.tt_custom_dailog_layout;
        public static final int tt_dialog_listview_item = resources.shared.SharedResources.LayoutRes.tt_dialog_listview_item;
        public static final int tt_dislike_dialog_layout = resources.shared.SharedResources.LayoutRes.tt_dislike_dialog_layout;
        public static final int tt_insert_ad_layout = resources.shared.SharedResources.LayoutRes.tt_insert_ad_layout;
        public static final int tt_install_dialog_layout = resources.shared.SharedResources.LayoutRes.tt_install_dialog_layout;
        public static final int tt_native_video_ad_view = resources.shared.SharedResources.LayoutRes.tt_native_video_ad_view;
        public static final int tt_native_video_img_cover_layout = resources.shared.SharedResources.LayoutRes.tt_native_video_img_cover_layout;
        public static final int tt_pangle_ad_banner_layout_600_150 = resources.shared.SharedResources.LayoutRes.tt_pangle_ad_banner_layout_600_150;
        public static final int tt_pangle_ad_banner_layout_600_300 = resources.shared.SharedResources.LayoutRes.tt_pangle_ad_banner_layout_600_300;
        public static final int tt_pangle_ad_instersitial_layout_2_3 = resources.shared.SharedResources.LayoutRes.tt_pangle_ad_instersitial_layout_2_3;
        public static final int tt_pangle_ad_instersitial_layout_3_2 = resources.shared.SharedResources.LayoutRes.tt_pangle_ad_instersitial_layout_3_2;
        public static final int tt_pangle_ad_instersitial_layout_3_2_1_1 = resources.shared.SharedResources.LayoutRes.tt_pangle_ad_instersitial_layout_3_2_1_1;
        public static final int tt_pangle_native_image_video_layout = resources.shared.SharedResources.LayoutRes.tt_pangle_native_image_video_layout;
        public static final int tt_privacy_dialog = resources.shared.SharedResources.LayoutRes.tt_privacy_dialog;
        public static final int tt_splash_view = resources.shared.SharedResources.LayoutRes.tt_splash_view;
        public static final int tt_video_ad_cover_layout = resources.shared.SharedResources.LayoutRes.tt_video_ad_cover_layout;
        public static final int tt_video_detail_layout = resources.shared.SharedResources.LayoutRes.tt_video_detail_layout;
        public static final int tt_video_draw_btn_layout = resources.shared.SharedResources.LayoutRes.tt_video_draw_btn_layout;
        public static final int tt_video_play_layout_for_live = resources.shared.SharedResources.LayoutRes.tt_video_play_layout_for_live;
        public static final int tt_video_traffic_tip = resources.shared.SharedResources.LayoutRes.tt_video_traffic_tip;
        public static final int tt_video_traffic_tips_layout = resources.shared.SharedResources.LayoutRes.tt_video_traffic_tips_layout;
    }

    /**
     * The integer category has a single member. As with every other holder, the value is taken
     * from SharedResources.IntegerRes without bounds or validation, so any range a caller relies
     * on comes from the source field, not from this class.
     */
    public static final class IntegerIds {
        public static final int tt_video_progress_max = resources.shared.SharedResources.IntegerRes.tt_video_progress_max;
    }

    /**
     * Holds view entries copied from SharedResources.ViewRes. Several simple names also occur in
     * DrawableIds, among them tt_ad_logo, tt_titlebar_close, tt_video_close and tt_video_progress.
     * Each pair reads two different source classes, so a view value and a drawable value of the
     * same name need not be equal. Pass the one whose category matches the call that consumes it.
     */
    public static final class ViewIds {
        public static final int pangle_banner_root_view = resources.shared.SharedResources.ViewRes.pangle_banner_root_view;
        public static final int ratio_frame_layout = resources.shared.SharedResources.ViewRes.ratio_frame_layout;
        public static final int ratio_image_view = resources.shared.SharedResources.ViewRes.ratio_image_view;
        public static final int tt_ad_close = resources.shared.SharedResources.ViewRes.tt_ad_close;
        public static final int tt_ad_closed_page_logo = resources.shared.SharedResources.ViewRes.tt_ad_closed_page_logo;
        public static final int tt_ad_closed_text = resources.shared.SharedResources.ViewRes.tt_ad_closed_text;
        /**
         * ViewIds.tt_ad_logo and DrawableIds.tt_ad_logo share a name but come from ViewRes and
         * DrawableRes. Qualifying with the holder class is the only way to tell them apart in code
         * that uses both.
         */
        public static final int tt_ad_logo = resources.shared.SharedResources.ViewRes.tt_ad_logo;
        public static final int tt_ad_logo_layout = resources.shared.SharedResources.ViewRes.tt_ad_logo_layout;
        public static final int tt_ad_website = resources.shared.SharedResources.ViewRes.tt_ad_website;
        public static final int tt_backup_draw_bg = resources.shared.SharedResources.ViewRes.tt_backup_draw_bg;
        public static final int tt_backup_logoLayout = resources.shared.SharedResources.ViewRes.tt_backup_logoLayout;
        public static final int tt_battery_time_layout = resources.shared.SharedResources.ViewRes.tt_battery_time_layout;
        public static final int tt_browser_download_btn = resources.shared.SharedResources.ViewRes.tt_browser_download_btn;
        /**
         * Entries whose names end in stub or viewStub are copied in exactly the same way as their
         * neighbours. This class gives them no special treatment.
         */
        public static final int tt_browser_download_btn_stub = resources.shared.SharedResources.ViewRes.tt_browser_download_btn_stub;
        public static final int tt_browser_progress = resources.shared.SharedResources.ViewRes.tt_browser_progress;
        public static final int tt_browser_titlebar_dark_view_stub = resources.shared.SharedResources.ViewRes.tt_browser_titlebar_dark_view_stub;
        public static final int tt_browser_titlebar_view_stub = resources.shared.SharedResources.ViewRes.tt_browser_titlebar_view_stub;
        public static final int tt_browser_webview = resources.shared.SharedResources.ViewRes.tt_browser_webview;
        public static final int tt_browser_webview_loading = resources.shared.SharedResources.ViewRes.tt_browser_webview_loading;
        public static final int tt_bu_close = resources.shared.SharedResources.ViewRes.tt_bu_close;
        public static final int tt_bu_desc = resources.shared.SharedResources.ViewRes.tt_bu_desc;
        public static final int tt_bu_dislike = resources.shared.SharedResources.ViewRes.tt_bu_dislike;
        public static final int tt_bu_download = resources.shared.SharedResources.ViewRes.tt_bu_download;
        public static final int tt_bu_icon = resources.shared.SharedResources.ViewRes.tt_bu_icon;
        public static final int tt_bu_img = resources.shared.SharedResources.ViewRes.tt_bu_img;
        public static final int tt_bu_img_1 = resources.shared.SharedResources.ViewRes.tt_bu_img_1;
        public static final int tt_bu_img_2 = resources.shared.SharedResources.ViewRes.tt_bu_img_2;
        public static final int tt_bu_img_3 = resources.shared.SharedResources.ViewRes.tt_bu_img_3;
        public static final int tt_bu_img_container = resources.shared.SharedResources.ViewRes.tt_bu_img_container;
        public static final int tt_bu_img_content = resources.shared.SharedResources.ViewRes.tt_bu_img_content;
        public static final int tt_bu_name = resources.shared.SharedResources.ViewRes.tt_bu_name;
        public static final int tt_bu_score = resources.shared.SharedResources.ViewRes.tt_bu_score;
        public static final int tt_bu_score_bar = resources.shared.SharedResources.ViewRes.tt_bu_score_bar;
        public static final int tt_bu_title = resources.shared.SharedResources.ViewRes.tt_bu_title;
        public static final int tt_bu_total_title = resources.shared.SharedResources.ViewRes.tt_bu_total_title;
        public static final int tt_bu_video_container = resources.shared.SharedResources.ViewRes.tt_bu_video_container;
        public static final int tt_bu_video_container_inner = resources.shared.SharedResources.ViewRes.tt_bu_video_container_inner;
        public static final int tt_bu_video_icon = resources.shared.SharedResources.ViewRes.tt_bu_video_icon;
        public static final int tt_bu_video_name1 = resources.shared.SharedResources.ViewRes.tt_bu_video_name1;
        public static final int tt_bu_video_name2 = resources.shared.SharedResources.ViewRes.tt_bu_video_name2;
        public static final int tt_bu_video_score = resources.shared.SharedResources.ViewRes.tt_bu_video_score;
        public static final int tt_bu_video_score_bar = resources.shared.SharedResources.ViewRes.tt_bu_video_score_bar;
        public static final int tt_column_line = resources.shared.SharedResources.ViewRes.tt_column_line;
        public static final int tt_dislike_header_back = resources.shared.SharedResources.ViewRes.tt_dislike_header_back;
        public static final int tt_dislike_header_tv = resources.shared.SharedResources.ViewRes.tt_dislike_header_tv;
        public static final int tt_dislike_line1 = resources.shared.SharedResources.ViewRes.tt_dislike_line1;
        public static final int tt_dislike_title_content = resources.shared.SharedResources.ViewRes.tt_dislike_title_content;
        public static final int tt_filer_words_lv = resources.shared.SharedResources.ViewRes.tt_filer_words_lv;
        public static final int tt_filer_words_lv_second = resources.shared.SharedResources.ViewRes.tt_filer_words_lv_second;
        public static final int tt_group_image1 = resources.shared.SharedResources.ViewRes.tt_group_image1;
        public static final int tt_group_image2 = resources.shared.SharedResources.ViewRes.tt_group_image2;
        public static final int tt_group_image3 = resources.shared.SharedResources.ViewRes.tt_group_image3;
        public static final int tt_image = resources.shared.SharedResources.ViewRes.tt_image;
        public static final int tt_image_layout = resources.shared.SharedResources.ViewRes.tt_image_layout;
        public static final int tt_info_layout = resources.shared.SharedResources.ViewRes.tt_info_layout;
        public static final int tt_insert_ad_img = resources.shared.SharedResources.ViewRes.tt_insert_ad_img;
        public static final int tt_insert_ad_logo = resources.shared.SharedResources.ViewRes.tt_insert_ad_logo;
        public static final int tt_insert_ad_text = resources.shared.SharedResources.ViewRes.tt_insert_ad_text;
        public static final int tt_insert_dislike_icon_img = resources.shared.SharedResources.ViewRes.tt_insert_dislike_icon_img;
        public static final int tt_insert_express_ad_fl = resources.shared.SharedResources.ViewRes.tt_insert_express_ad_fl;
        public static final int tt_install_btn_no = resources.shared.SharedResources.ViewRes.tt_install_btn_no;
        public static final int tt_install_btn_yes = resources.shared.SharedResources.ViewRes.tt_install_btn_yes;
        public static final int tt_install_content = resources.shared.SharedResources.ViewRes.tt_install_content;
        public static final int tt_install_title = resources.shared.SharedResources.ViewRes.tt_install_title;
        public static final int tt_item_arrow = resources.shared.SharedResources.ViewRes.tt_item_arrow;
        public static final int tt_item_tv = resources.shared.SharedResources.ViewRes.tt_item_tv;
        public static final int tt_layout_image_group = resources.shared.SharedResources.ViewRes.tt_layout_image_group;
        public static final int tt_main_image = resources.shared.SharedResources.ViewRes.tt_main_image;
        public static final int tt_message = resources.shared.SharedResources.ViewRes.tt_message;
        public static final int tt_native_video_container = resources.shared.SharedResources.ViewRes.tt_native_video_container;
        public static final int tt_native_video_frame = resources.shared.SharedResources.ViewRes.tt_native_video_frame;
        public static final int tt_native_video_img_cover = resources.shared.SharedResources.ViewRes.tt_native_video_img_cover;
        public static final int tt_native_video_img_cover_viewStub = resources.shared.SharedResources.ViewRes.tt_native_video_img_cover_viewStub;
        public static final int tt_native_video_img_id = resources.shared.SharedResources.ViewRes.tt_native_video_img_id;
        public static final int tt_native_video_layout = resources.shared.SharedResources.ViewRes.tt_native_video_layout;
        public static final int tt_native_video_play = resources.shared.SharedResources.ViewRes.tt_native_video_play;
        public static final int tt_native_video_titlebar = resources.shared.SharedResources.ViewRes.tt_native_video_titlebar;
        public static final int tt_negtive = resources.shared.SharedResources.ViewRes.tt_negtive;
        public static final int tt_pangle_ad_btn = resources.shared.SharedResources.ViewRes.tt_pangle_ad_btn;
        public static final int tt_pangle_ad_close_layout = resources.shared.SharedResources.ViewRes.tt_pangle_ad_close_layout;
        public static final int tt_pangle_ad_content = resources.shared.SharedResources.ViewRes.tt_pangle_ad_content;
        public static final int tt_pangle_ad_content_layout = resources.shared.SharedResources.ViewRes.tt_pangle_ad_content_layout;
        public static final int tt_pangle_ad_icon = resources.shared.SharedResources.ViewRes.tt_pangle_ad_icon;
        public static final int tt_pangle_ad_icon_adapter = resources.shared.SharedResources.ViewRes.tt_pangle_ad_icon_adapter;
        public static final int tt_pangle_ad_image_layout = resources.shared.SharedResources.ViewRes.tt_pangle_ad_image_layout;
        public static final int tt_pangle_ad_logo = resources.shared.SharedResources.ViewRes.tt_pangle_ad_logo;
        public static final int tt_pangle_ad_main_img = resources.shared.SharedResources.ViewRes.tt_pangle_ad_main_img;
        public static final int tt_pangle_ad_root = resources.shared.SharedResources.ViewRes.tt_pangle_ad_root;
        public static final int tt_pangle_ad_score = resources.shared.SharedResources.ViewRes.tt_pangle_ad_score;
        public static final int tt_pangle_ad_score_num = resources.shared.SharedResources.ViewRes.tt_pangle_ad_score_num;
        public static final int tt_pangle_ad_title = resources.shared.SharedResources.ViewRes.tt_pangle_ad_title;
        public static final int tt_playable_ad_close = resources.shared.SharedResources.ViewRes.tt_playable_ad_close;
        public static final int tt_playable_ad_close_layout = resources.shared.SharedResources.ViewRes.tt_playable_ad_close_layout;
        public static final int tt_playable_ad_dislike = resources.shared.SharedResources.ViewRes.tt_playable_ad_dislike;
        public static final int tt_playable_ad_mute = resources.shared.SharedResources.ViewRes.tt_playable_ad_mute;
        public static final int tt_playable_loading = resources.shared.SharedResources.ViewRes.tt_playable_loading;
        public static final int tt_positive = resources.shared.SharedResources.ViewRes.tt_positive;
        public static final int tt_privacy_accept_btn = resources.shared.SharedResources.ViewRes.tt_privacy_accept_btn;
        public static final int tt_privacy_back = resources.shared.SharedResources.ViewRes.tt_privacy_back;
        public static final int tt_privacy_back_layout = resources.shared.SharedResources.ViewRes.tt_privacy_back_layout;
        public static final int tt_privacy_introduce_msg = resources.shared.SharedResources.ViewRes.tt_privacy_introduce_msg;
        public static final int tt_privacy_reject_btn = resources.shared.SharedResources.ViewRes.tt_privacy_reject_btn;
        public static final int tt_privacy_webview = resources.shared.SharedResources.ViewRes.tt_privacy_webview;
        public static final int tt_rl_download = resources.shared.SharedResources.ViewRes.tt_rl_download;
        public static final int tt_root_view = resources.shared.SharedResources.ViewRes.tt_root_view;
        public static final int tt_score_val = resources.shared.SharedResources.ViewRes.tt_score_val;
        public static final int tt_splash_ad_gif = resources.shared.SharedResources.ViewRes.tt_splash_ad_gif;
        public static final int tt_splash_express_container = resources.shared.SharedResources.ViewRes.tt_splash_express_container;
        public static final int tt_splash_skip_btn = resources.shared.SharedResources.ViewRes.tt_splash_skip_btn;
        public static final int tt_splash_video_ad_mute = resources.shared.SharedResources.ViewRes.tt_splash_video_ad_mute;
        public static final int tt_splash_video_container = resources.shared.SharedResources.ViewRes.tt_splash_video_container;
        public static final int tt_title = resources.shared.SharedResources.ViewRes.tt_title;
        public static final int tt_titlebar_back = resources.shared.SharedResources.ViewRes.tt_titlebar_back;
        /**
         * Also declared in DrawableIds, where it reads DrawableRes.tt_titlebar_close instead of
         * ViewRes. The DrawableIds class has further variants, _drawable, _for_dark, _press and
         * _seletor, and each of those is an independent field as well.
         */
        public static final int tt_titlebar_close = resources.shared.SharedResources.ViewRes.tt_titlebar_close;
        public static final int tt_titlebar_title = resources.shared.SharedResources.ViewRes.tt_titlebar_title;
        public static final int tt_video_ad_bottom_layout = resources.shared.SharedResources.ViewRes.tt_video_ad_bottom_layout;
        public static final int tt_video_ad_button = resources.shared.SharedResources.ViewRes.tt_video_ad_button;
        public static final int tt_video_ad_button_draw = resources.shared.SharedResources.ViewRes.tt_video_ad_button_draw;
        public static final int tt_video_ad_close = resources.shared.SharedResources.ViewRes.tt_video_ad_close;
        public static final int tt_video_ad_cover = resources.shared.SharedResources.ViewRes.tt_video_ad_cover;
        public static final int tt_video_ad_cover_center_layout = resources.shared.SharedResources.ViewRes.tt_video_ad_cover_center_layout;
        public static final int tt_video_ad_cover_center_layout_draw = resources.shared.SharedResources.ViewRes.tt_video_ad_cover_center_layout_draw;
        public static final int tt_video_ad_covers = resources.shared.SharedResources.ViewRes.tt_video_ad_covers;
        public static final int tt_video_ad_finish_cover_image = resources.shared.SharedResources.ViewRes.tt_video_ad_finish_cover_image;
        public static final int tt_video_ad_full_screen = resources.shared.SharedResources.ViewRes.tt_video_ad_full_screen;
        public static final int tt_video_ad_logo_image = resources.shared.SharedResources.ViewRes.tt_video_ad_logo_image;
        public static final int tt_video_ad_name = resources.shared.SharedResources.ViewRes.tt_video_ad_name;
        public static final int tt_video_ad_replay = resources.shared.SharedResources.ViewRes.tt_video_ad_replay;
        public static final int tt_video_back = resources.shared.SharedResources.ViewRes.tt_video_back;
        public static final int tt_video_btn_ad_image_tv = resources.shared.SharedResources.ViewRes.tt_video_btn_ad_image_tv;
        public static final int tt_video_close = resources.shared.SharedResources.ViewRes.tt_video_close;
        public static final int tt_video_current_time = resources.shared.SharedResources.ViewRes.tt_video_current_time;
        public static final int tt_video_draw_layout_viewStub = resources.shared.SharedResources.ViewRes.tt_video_draw_layout_viewStub;
        public static final int tt_video_fullscreen_back = resources.shared.SharedResources.ViewRes.tt_video_fullscreen_back;
        public static final int tt_video_loading_cover_image = resources.shared.SharedResources.ViewRes.tt_video_loading_cover_image;
        public static final int tt_video_loading_progress = resources.shared.SharedResources.ViewRes.tt_video_loading_progress;
        public static final int tt_video_loading_retry = resources.shared.SharedResources.ViewRes.tt_video_loading_retry;
        public static final int tt_video_loading_retry_layout = resources.shared.SharedResources.ViewRes.tt_video_loading_retry_layout;
        public static final int tt_video_play = resources.shared.SharedResources.ViewRes.tt_video_play;
        /**
         * Shares its name with DrawableIds.tt_video_progress, and DrawableIds also has
         * tt_video_progress_drawable. That makes three separate sources across two classes, so
         * changing one does not change the others.
         */
        public static final int tt_video_progress = resources.shared.SharedResources.ViewRes.tt_video_progress;
        public static final int tt_video_retry = resources.shared.SharedResources.ViewRes.tt_video_retry;
        public static final int tt_video_retry_des = resources.shared.SharedResources.ViewRes.tt_video_retry_des;
        public static final int tt_video_seekbar = resources.shared.SharedResources.ViewRes.tt_video_seekbar;
        public static final int tt_video_time_left_time = resources.shared.SharedResources.ViewRes.tt_video_time_left_time;
        public static final int tt_video_time_play = resources.shared.SharedResources.ViewRes.tt_video_time_play;
        public static final int tt_video_title = resources.shared.SharedResources.ViewRes.tt_video_title;
        public static final int tt_video_top_layout = resources.shared.SharedResources.ViewRes.tt_video_top_layout;
        public static final int tt_video_top_title = resources.shared.SharedResources.ViewRes.tt_video_top_title;
        public static final int tt_video_traffic_continue_play_btn = resources.shared.SharedResources.ViewRes.tt_video_traffic_continue_play_btn;
        public static final int tt_video_traffic_continue_play_tv = resources.shared.SharedResources.ViewRes.tt_video_traffic_continue_play_tv;
        public static final int tt_video_traffic_tip_layout = resources.shared.SharedResources.ViewRes.tt_video_traffic_tip_layout;
        public static final int tt_video_traffic_tip_layout_viewStub = resources.shared.SharedResources.ViewRes.tt_video_traffic_tip_layout_viewStub;
        public static final int tt_video_traffic_tip_tv = resources.shared.SharedResources.ViewRes.tt_video_traffic_tip_tv;
    }

    /**
     * Holds drawable entries copied from SharedResources.DrawableRes. Names that differ only by a
     * suffix such as _press, _normal, _for_dark or _withoutnight are separate fields with separate
     * sources. This class performs no state or theme selection among them.
     */
    public static final class DrawableIds {
        public static final int tt_ad_backup_bg_top_right = resources.shared.SharedResources.DrawableRes.tt_ad_backup_bg_top_right;
        public static final int tt_ad_backup_bk = resources.shared.SharedResources.DrawableRes.tt_ad_backup_bk;
        public static final int tt_ad_backup_bk2 = resources.shared.SharedResources.DrawableRes.tt_ad_backup_bk2;
        public static final int tt_ad_closed_background_300_250 = resources.shared.SharedResources.DrawableRes.tt_ad_closed_background_300_250;
        public static final int tt_ad_closed_background_320_50 = resources.shared.SharedResources.DrawableRes.tt_ad_closed_background_320_50;
        public static final int tt_ad_closed_logo_red = resources.shared.SharedResources.DrawableRes.tt_ad_closed_logo_red;
        public static final int tt_ad_cover_btn_begin_bg = resources.shared.SharedResources.DrawableRes.tt_ad_cover_btn_begin_bg;
        public static final int tt_ad_cover_btn_draw_begin_bg = resources.shared.SharedResources.DrawableRes.tt_ad_cover_btn_draw_begin_bg;
        public static final int tt_ad_download_progress_bar_horizontal = resources.shared.SharedResources.DrawableRes.tt_ad_download_progress_bar_horizontal;
        /**
         * The same name exists in ViewIds; see the note there. Only the DrawableRes value is read
         * here.
         */
        public static final int tt_ad_logo = resources.shared.SharedResources.DrawableRes.tt_ad_logo;
        public static final int tt_ad_logo_background = resources.shared.SharedResources.DrawableRes.tt_ad_logo_background;
        public static final int tt_ad_logo_new = resources.shared.SharedResources.DrawableRes.tt_ad_logo_new;
        public static final int tt_ad_logo_reward_full = resources.shared.SharedResources.DrawableRes.tt_ad_logo_reward_full;
        public static final int tt_ad_skip_btn_bg = resources.shared.SharedResources.DrawableRes.tt_ad_skip_btn_bg;
        public static final int tt_back_video = resources.shared.SharedResources.DrawableRes.tt_back_video;
        public static final int tt_backup_btn_1 = resources.shared.SharedResources.DrawableRes.tt_backup_btn_1;
        public static final int tt_backup_btn_2 = resources.shared.SharedResources.DrawableRes.tt_backup_btn_2;
        public static final int tt_browser_download_selector = resources.shared.SharedResources.DrawableRes.tt_browser_download_selector;
        public static final int tt_browser_progress_style = resources.shared.SharedResources.DrawableRes.tt_browser_progress_style;
        public static final int tt_circle_solid_mian = resources.shared.SharedResources.DrawableRes.tt_circle_solid_mian;
        public static final int tt_close_move_detail = resources.shared.SharedResources.DrawableRes.tt_close_move_detail;
        public static final int tt_close_move_details_normal = resources.shared.SharedResources.DrawableRes.tt_close_move_details_normal;
        public static final int tt_close_move_details_pressed = resources.shared.SharedResources.DrawableRes.tt_close_move_details_pressed;
        public static final int tt_comment_tv = resources.shared.SharedResources.DrawableRes.tt_comment_tv;
        public static final int tt_custom_dialog_bg = resources.shared.SharedResources.DrawableRes.tt_custom_dialog_bg;
        public static final int tt_detail_video_btn_bg = resources.shared.SharedResources.DrawableRes.tt_detail_video_btn_bg;
        public static final int tt_dislike_bottom_seletor = resources.shared.SharedResources.DrawableRes.tt_dislike_bottom_seletor;
        public static final int tt_dislike_cancle_bg_selector = resources.shared.SharedResources.DrawableRes.tt_dislike_cancle_bg_selector;
        public static final int tt_dislike_dialog_bg = resources.shared.SharedResources.DrawableRes.tt_dislike_dialog_bg;
        public static final int tt_dislike_icon = resources.shared.SharedResources.DrawableRes.tt_dislike_icon;
        public static final int tt_dislike_icon2 = resources.shared.SharedResources.DrawableRes.tt_dislike_icon2;
        public static final int tt_dislike_middle_seletor = resources.shared.SharedResources.DrawableRes.tt_dislike_middle_seletor;
        public static final int tt_dislike_top_bg = resources.shared.SharedResources.DrawableRes.tt_dislike_top_bg;
        public static final int tt_dislike_top_seletor = resources.shared.SharedResources.DrawableRes.tt_dislike_top_seletor;
        public static final int tt_download_corner_bg = resources.shared.SharedResources.DrawableRes.tt_download_corner_bg;
        public static final int tt_draw_back_bg = resources.shared.SharedResources.DrawableRes.tt_draw_back_bg;
        public static final int tt_enlarge_video = resources.shared.SharedResources.DrawableRes.tt_enlarge_video;
        public static final int tt_forward_video = resources.shared.SharedResources.DrawableRes.tt_forward_video;
        public static final int tt_install_bk = resources.shared.SharedResources.DrawableRes.tt_install_bk;
        public static final int tt_install_btn_bk = resources.shared.SharedResources.DrawableRes.tt_install_btn_bk;
        public static final int tt_leftbackbutton_titlebar_photo_preview = resources.shared.SharedResources.DrawableRes.tt_leftbackbutton_titlebar_photo_preview;
        public static final int tt_leftbackicon_selector = resources.shared.SharedResources.DrawableRes.tt_leftbackicon_selector;
        public static final int tt_leftbackicon_selector_for_dark = resources.shared.SharedResources.DrawableRes.tt_leftbackicon_selector_for_dark;
        public static final int tt_lefterbackicon_titlebar = resources.shared.SharedResources.DrawableRes.tt_lefterbackicon_titlebar;
        public static final int tt_lefterbackicon_titlebar_for_dark = resources.shared.SharedResources.DrawableRes.tt_lefterbackicon_titlebar_for_dark;
        public static final int tt_lefterbackicon_titlebar_press = resources.shared.SharedResources.DrawableRes.tt_lefterbackicon_titlebar_press;
        public static final int tt_lefterbackicon_titlebar_press_for_dark = resources.shared.SharedResources.DrawableRes.tt_lefterbackicon_titlebar_press_for_dark;
        public static final int tt_mute = resources.shared.SharedResources.DrawableRes.tt_mute;
        public static final int tt_mute_btn_bg = resources.shared.SharedResources.DrawableRes.tt_mute_btn_bg;
        public static final int tt_new_pause_video = resources.shared.SharedResources.DrawableRes.tt_new_pause_video;
        public static final int tt_new_pause_video_press = resources.shared.SharedResources.DrawableRes.tt_new_pause_video_press;
        public static final int tt_new_play_video = resources.shared.SharedResources.DrawableRes.tt_new_play_video;
        public static final int tt_normalscreen_loading = resources.shared.SharedResources.DrawableRes.tt_normalscreen_loading;
        public static final int tt_pangle_ad_banner_logo_bg = resources.shared.SharedResources.DrawableRes.tt_pangle_ad_banner_logo_bg;
        public static final int tt_pangle_ad_close_btn_bg = resources.shared.SharedResources.DrawableRes.tt_pangle_ad_close_btn_bg;
        public static final int tt_pangle_ad_close_drawable = resources.shared.SharedResources.DrawableRes.tt_pangle_ad_close_drawable;
        public static final int tt_pangle_ad_logo_bg = resources.shared.SharedResources.DrawableRes.tt_pangle_ad_logo_bg;
        public static final int tt_pangle_ad_mute_btn_bg = resources.shared.SharedResources.DrawableRes.tt_pangle_ad_mute_btn_bg;
        public static final int tt_pangle_ad_ratingbar_style = resources.shared.SharedResources.DrawableRes.tt_pangle_ad_ratingbar_style;
        public static final int tt_pangle_banner_btn_bg = resources.shared.SharedResources.DrawableRes.tt_pangle_banner_btn_bg;
        public static final int tt_pangle_btn_bg = resources.shared.SharedResources.DrawableRes.tt_pangle_btn_bg;
        public static final int tt_pangle_close_icon = resources.shared.SharedResources.DrawableRes.tt_pangle_close_icon;
        public static final int tt_pangle_logo_white = resources.shared.SharedResources.DrawableRes.tt_pangle_logo_white;
        public static final int tt_pangle_star_empty_bg = resources.shared.SharedResources.DrawableRes.tt_pangle_star_empty_bg;
        public static final int tt_pangle_star_full_bg = resources.shared.SharedResources.DrawableRes.tt_pangle_star_full_bg;
        public static final int tt_play_movebar_textpage = resources.shared.SharedResources.DrawableRes.tt_play_movebar_textpage;
        public static final int tt_playable_btn_bk = resources.shared.SharedResources.DrawableRes.tt_playable_btn_bk;
        public static final int tt_playable_progress_style = resources.shared.SharedResources.DrawableRes.tt_playable_progress_style;
        public static final int tt_privacy_back_icon = resources.shared.SharedResources.DrawableRes.tt_privacy_back_icon;
        public static final int tt_privacy_bg = resources.shared.SharedResources.DrawableRes.tt_privacy_bg;
        public static final int tt_privacy_btn_bg = resources.shared.SharedResources.DrawableRes.tt_privacy_btn_bg;
        public static final int tt_privacy_webview_bg = resources.shared.SharedResources.DrawableRes.tt_privacy_webview_bg;
        public static final int tt_refreshing_video_textpage = resources.shared.SharedResources.DrawableRes.tt_refreshing_video_textpage;
        public static final int tt_refreshing_video_textpage_normal = resources.shared.SharedResources.DrawableRes.tt_refreshing_video_textpage_normal;
        public static final int tt_refreshing_video_textpage_pressed = resources.shared.SharedResources.DrawableRes.tt_refreshing_video_textpage_pressed;
        public static final int tt_reward_countdown_bg = resources.shared.SharedResources.DrawableRes.tt_reward_countdown_bg;
        public static final int tt_reward_dislike_icon = resources.shared.SharedResources.DrawableRes.tt_reward_dislike_icon;
        public static final int tt_reward_full_new_bar_bg = resources.shared.SharedResources.DrawableRes.tt_reward_full_new_bar_bg;
        public static final int tt_reward_full_new_bar_btn_bg = resources.shared.SharedResources.DrawableRes.tt_reward_full_new_bar_btn_bg;
        public static final int tt_reward_full_video_backup_btn_bg = resources.shared.SharedResources.DrawableRes.tt_reward_full_video_backup_btn_bg;
        public static final int tt_reward_video_download_btn_bg = resources.shared.SharedResources.DrawableRes.tt_reward_video_download_btn_bg;
        public static final int tt_seek_progress = resources.shared.SharedResources.DrawableRes.tt_seek_progress;
        public static final int tt_seek_thumb = resources.shared.SharedResources.DrawableRes.tt_seek_thumb;
        public static final int tt_seek_thumb_fullscreen = resources.shared.SharedResources.DrawableRes.tt_seek_thumb_fullscreen;
        public static final int tt_seek_thumb_fullscreen_press = resources.shared.SharedResources.DrawableRes.tt_seek_thumb_fullscreen_press;
        public static final int tt_seek_thumb_fullscreen_selector = resources.shared.SharedResources.DrawableRes.tt_seek_thumb_fullscreen_selector;
        public static final int tt_seek_thumb_normal = resources.shared.SharedResources.DrawableRes.tt_seek_thumb_normal;
        public static final int tt_seek_thumb_press = resources.shared.SharedResources.DrawableRes.tt_seek_thumb_press;
        public static final int tt_shadow_btn_back = resources.shared.SharedResources.DrawableRes.tt_shadow_btn_back;
        public static final int tt_shadow_btn_back_withoutnight = resources.shared.SharedResources.DrawableRes.tt_shadow_btn_back_withoutnight;
        public static final int tt_shadow_fullscreen_top = resources.shared.SharedResources.DrawableRes.tt_shadow_fullscreen_top;
        public static final int tt_shadow_lefterback_titlebar = resources.shared.SharedResources.DrawableRes.tt_shadow_lefterback_titlebar;
        public static final int tt_shadow_lefterback_titlebar_press = resources.shared.SharedResources.DrawableRes.tt_shadow_lefterback_titlebar_press;
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = resources.shared.SharedResources.DrawableRes.tt_shadow_lefterback_titlebar_press_withoutnight;
        public static final int tt_shadow_lefterback_titlebar_withoutnight = resources.shared.SharedResources.DrawableRes.tt_shadow_lefterback_titlebar_withoutnight;
        public static final int tt_shrink_fullscreen = resources.shared.SharedResources.DrawableRes.tt_shrink_fullscreen;
        public static final int tt_shrink_video = resources.shared.SharedResources.DrawableRes.tt_shrink_video;
        public static final int tt_skip_text_bg = resources.shared.SharedResources.DrawableRes.tt_skip_text_bg;
        public static final int tt_splash_mute = resources.shared.SharedResources.DrawableRes.tt_splash_mute;
        public static final int tt_splash_unmute = resources.shared.SharedResources.DrawableRes.tt_splash_unmute;
        public static final int tt_star = resources.shared.SharedResources.DrawableRes.tt_star;
        public static final int tt_star_empty_bg = resources.shared.SharedResources.DrawableRes.tt_star_empty_bg;
        public static final int tt_star_full_bg = resources.shared.SharedResources.DrawableRes.tt_star_full_bg;
        public static final int tt_star_thick = resources.shared.SharedResources.DrawableRes.tt_star_thick;
        public static final int tt_stop_movebar_textpage = resources.shared.SharedResources.DrawableRes.tt_stop_movebar_textpage;
        public static final int tt_suggestion_logo = resources.shared.SharedResources.DrawableRes.tt_suggestion_logo;
        public static final int tt_titlebar_close = resources.shared.SharedResources.DrawableRes.tt_titlebar_close;
        public static final int tt_titlebar_close_drawable = resources.shared.SharedResources.DrawableRes.tt_titlebar_close_drawable;
        public static final int tt_titlebar_close_for_dark = resources.shared.SharedResources.DrawableRes.tt_titlebar_close_for_dark;
        public static final int tt_titlebar_close_press = resources.shared.SharedResources.DrawableRes.tt_titlebar_close_press;
        public static final int tt_titlebar_close_press_for_dark = resources.shared.SharedResources.DrawableRes.tt_titlebar_close_press_for_dark;
        public static final int tt_titlebar_close_seletor = resources.shared.SharedResources.DrawableRes.tt_titlebar_close_seletor;
        public static final int tt_titlebar_close_seletor_for_dark = resources.shared.SharedResources.DrawableRes.tt_titlebar_close_seletor_for_dark;
        public static final int tt_unmute = resources.shared.SharedResources.DrawableRes.tt_unmute;
        public static final int tt_user = resources.shared.SharedResources.DrawableRes.tt_user;
        public static final int tt_video_black_desc_gradient = resources.shared.SharedResources.DrawableRes.tt_video_black_desc_gradient;
        /**
         * Same name as ViewIds.tt_video_close, but read from DrawableRes, so the two values can
         * differ.
         */
        public static final int tt_video_close = resources.shared.SharedResources.DrawableRes.tt_video_close;
        public static final int tt_video_close_drawable = resources.shared.SharedResources.DrawableRes.tt_video_close_drawable;
        public static final int tt_video_loading_progress_bar = resources.shared.SharedResources.DrawableRes.tt_video_loading_progress_bar;
        public static final int tt_video_progress = resources.shared.SharedResources.DrawableRes.tt_video_progress;
        public static final int tt_video_progress_drawable = resources.shared.SharedResources.DrawableRes.tt_video_progress_drawable;
        public static final int tt_video_traffic_continue_play_bg = resources.shared.SharedResources.DrawableRes.tt_video_traffic_continue_play_bg;
        public static final int tt_white_lefterbackicon_titlebar = resources.shared.SharedResources.DrawableRes.tt_white_lefterbackicon_titlebar;
        public static final int tt_white_lefterbackicon_titlebar_press = resources.shared.SharedResources.DrawableRes.tt_white_lefterbackicon_titlebar_press;
    }

    /**
     * Holds dimension entries copied from SharedResources.DimenRes. Names that suggest a max and
     * min pair, tt_video_container_maxheight and tt_video_container_minheight, are two unrelated
     * int copies here. Nothing in this class guarantees any ordering between their values.
     */
    public static final class DimenIds {
        public static final int tt_video_container_maxheight = resources.shared.SharedResources.DimenRes.tt_video_container_maxheight;
        public static final int tt_video_container_minheight = resources.shared.SharedResources.DimenRes.tt_video_container_minheight;
        public static final int tt_video_cover_padding_horizon = resources.shared.SharedResources.DimenRes.tt_video_cover_padding_horizon;
        public static final int tt_video_cover_padding_vertical = resources.shared.SharedResources.DimenRes.tt_video_cover_padding_vertical;
    }

    /**
     * Holds color entries copied from SharedResources.ColorRes. Names with a trailing number, like
     * tt_ssxinmian1, tt_ssxinmian11 and tt_ssxinmian15, are distinct identifiers, not indices. No
     * entry can be computed from another by changing the number.
     */
    public static final class ColorIds {
        public static final int tt_black = resources.shared.SharedResources.ColorRes.tt_black;
        public static final int tt_cancle_bg = resources.shared.SharedResources.ColorRes.tt_cancle_bg;
        public static final int tt_divider = resources.shared.SharedResources.ColorRes.tt_divider;
        public static final int tt_download_app_name = resources.shared.SharedResources.ColorRes.tt_download_app_name;
        public static final int tt_download_bar_background = resources.shared.SharedResources.ColorRes.tt_download_bar_background;
        public static final int tt_download_bar_background_new = resources.shared.SharedResources.ColorRes.tt_download_bar_background_new;
        public static final int tt_download_text_background = resources.shared.SharedResources.ColorRes.tt_download_text_background;
        public static final int tt_draw_btn_back = resources.shared.SharedResources.ColorRes.tt_draw_btn_back;
        public static final int tt_full_interaction_bar_background = resources.shared.SharedResources.ColorRes.tt_full_interaction_bar_background;
        public static final int tt_full_interaction_dialog_background = resources.shared.SharedResources.ColorRes.tt_full_interaction_dialog_background;
        public static final int tt_full_screen_skip_bg = resources.shared.SharedResources.ColorRes.tt_full_screen_skip_bg;
        public static final int tt_full_status_bar_color = resources.shared.SharedResources.ColorRes.tt_full_status_bar_color;
        public static final int tt_header_font = resources.shared.SharedResources.ColorRes.tt_header_font;
        public static final int tt_heise3 = resources.shared.SharedResources.ColorRes.tt_heise3;
        public static final int tt_listview = resources.shared.SharedResources.ColorRes.tt_listview;
        public static final int tt_listview_press = resources.shared.SharedResources.ColorRes.tt_listview_press;
        public static final int tt_rating_comment = resources.shared.SharedResources.ColorRes.tt_rating_comment;
        public static final int tt_rating_comment_vertical = resources.shared.SharedResources.ColorRes.tt_rating_comment_vertical;
        public static final int tt_rating_star = resources.shared.SharedResources.ColorRes.tt_rating_star;
        public static final int tt_skip_red = resources.shared.SharedResources.ColorRes.tt_skip_red;
        public static final int tt_ssxinbaise4 = resources.shared.SharedResources.ColorRes.tt_ssxinbaise4;
        public static final int tt_ssxinbaise4_press = resources.shared.SharedResources.ColorRes.tt_ssxinbaise4_press;
        public static final int tt_ssxinheihui3 = resources.shared.SharedResources.ColorRes.tt_ssxinheihui3;
        public static final int tt_ssxinhongse1 = resources.shared.SharedResources.ColorRes.tt_ssxinhongse1;
        public static final int tt_ssxinmian1 = resources.shared.SharedResources.ColorRes.tt_ssxinmian1;
        public static final int tt_ssxinmian11 = resources.shared.SharedResources.ColorRes.tt_ssxinmian11;
        public static final int tt_ssxinmian15 = resources.shared.SharedResources.ColorRes.tt_ssxinmian15;
        public static final int tt_ssxinmian6 = resources.shared.SharedResources.ColorRes.tt_ssxinmian6;
        public static final int tt_ssxinmian7 = resources.shared.SharedResources.ColorRes.tt_ssxinmian7;
        public static final int tt_ssxinmian8 = resources.shared.SharedResources.ColorRes.tt_ssxinmian8;
        public static final int tt_ssxinxian11 = resources.shared.SharedResources.ColorRes.tt_ssxinxian11;
        public static final int tt_ssxinxian11_selected = resources.shared.SharedResources.ColorRes.tt_ssxinxian11_selected;
        public static final int tt_ssxinxian3 = resources.shared.SharedResources.ColorRes.tt_ssxinxian3;
        public static final int tt_ssxinxian3_press = resources.shared.SharedResources.ColorRes.tt_ssxinxian3_press;
        public static final int tt_ssxinzi12 = resources.shared.SharedResources.ColorRes.tt_ssxinzi12;
        public static final int tt_ssxinzi15 = resources.shared.SharedResources.ColorRes.tt_ssxinzi15;
        public static final int tt_ssxinzi4 = resources.shared.SharedResources.ColorRes.tt_ssxinzi4;
        public static final int tt_ssxinzi9 = resources.shared.SharedResources.ColorRes.tt_ssxinzi9;
        public static final int tt_text_font = resources.shared.SharedResources.ColorRes.tt_text_font;
        public static final int tt_titlebar_background_dark = resources.shared.SharedResources.ColorRes.tt_titlebar_background_dark;
        /**
         * The three tt_titlebar_background entries read three separate ColorRes fields. A caller
         * that switches between them has to choose the name itself, because this class offers no
         * method that picks one.
         */
        public static final int tt_titlebar_background_ffffff = resources.shared.SharedResources.ColorRes.tt_titlebar_background_ffffff;
        public static final int tt_titlebar_background_light = resources.shared.SharedResources.ColorRes.tt_titlebar_background_light;
        public static final int tt_trans_black = resources.shared.SharedResources.ColorRes.tt_trans_black;
        public static final int tt_trans_half_black = resources.shared.SharedResources.ColorRes.tt_trans_half_black;
        public static final int tt_transparent = resources.shared.SharedResources.ColorRes.tt_transparent;
        public static final int tt_video_player_text = resources.shared.SharedResources.ColorRes.tt_video_player_text;
        public static final int tt_video_player_text_withoutnight = resources.shared.SharedResources.ColorRes.tt_video_player_text_withoutnight;
        public static final int tt_video_playerbg_color = resources.shared.SharedResources.ColorRes.tt_video_playerbg_color;
        public static final int tt_video_shadow_color = resources.shared.SharedResources.ColorRes.tt_video_shadow_color;
        public static final int tt_video_shaoow_color_fullscreen = resources.shared.SharedResources.ColorRes.tt_video_shaoow_color_fullscreen;
        public static final int tt_video_time_color = resources.shared.SharedResources.ColorRes.tt_video_time_color;
        public static final int tt_video_traffic_tip_background_color = resources.shared.SharedResources.ColorRes.tt_video_traffic_tip_background_color;
        public static final int tt_video_transparent = resources.shared.SharedResources.ColorRes.tt_video_transparent;
        public static final int tt_white = resources.shared.SharedResources.ColorRes.tt_white;
    }

    /**
     * Holds the two animation entries copied from SharedResources.AnimRes. As elsewhere, each one
     * is fixed once its value is set, because the field is final.
     */
    public static final class AnimIds {
        public static final int tt_dislike_animation_dismiss = resources.shared.SharedResources.AnimRes.tt_dislike_animation_dismiss;
        public static final int tt_dislike_animation_show = resources.shared.SharedResources.AnimRes.tt_dislike_animation_show;
    }

    /**
     * Holds style entries copied from SharedResources.StyleRes. Some names start with a capital
     * letter, such as EditTextStyle and Theme_Dialog_TTDownload. They keep that form because each
     * field here must match its source field's exact spelling to compile.
     */
    public static final class StyleIds {
        /**
         * Whether any field in this file can serve as a switch case label or an annotation
         * argument depends on the source. Java allows that only when the source field is itself a
         * constant variable, and this file does not control that.
         */
        public static final int EditTextStyle = resources.shared.SharedResources.StyleRes.EditTextStyle;
        public static final int Theme_Dialog_TTDownload = resources.shared.SharedResources.StyleRes.Theme_Dialog_TTDownload;
        public static final int Theme_Dialog_TTDownloadOld = resources.shared.SharedResources.StyleRes.Theme_Dialog_TTDownloadOld;
        public static final int quick_option_dialog = resources.shared.SharedResources.StyleRes.quick_option_dialog;
        public static final int tt_Widget_ProgressBar_Horizontal = resources.shared.SharedResources.StyleRes.tt_Widget_ProgressBar_Horizontal;
        public static final int tt_back_view = resources.shared.SharedResources.StyleRes.tt_back_view;
        public static final int tt_custom_dialog = resources.shared.SharedResources.StyleRes.tt_custom_dialog;
        public static final int tt_dislikeDialog = resources.shared.SharedResources.StyleRes.tt_dislikeDialog;
        public static final int tt_dislikeDialogAnimation = resources.shared.SharedResources.StyleRes.tt_dislikeDialogAnimation;
        public static final int tt_dislikeDialog_new = resources.shared.SharedResources.StyleRes.tt_dislikeDialog_new;
        public static final int tt_full_screen = resources.shared.SharedResources.StyleRes.tt_full_screen;
        public static final int tt_full_screen_interaction = resources.shared.SharedResources.StyleRes.tt_full_screen_interaction;
        public static final int tt_landing_page = resources.shared.SharedResources.StyleRes.tt_landing_page;
        public static final int tt_privacy_dialogTheme = resources.shared.SharedResources.StyleRes.tt_privacy_dialogTheme;
        public static final int tt_ss_popup_toast_anim = resources.shared.SharedResources.StyleRes.tt_ss_popup_toast_anim;
        public static final int tt_wg_insert_dialog = resources.shared.SharedResources.StyleRes.tt_wg_insert_dialog;
        /**
         * Last entry of the last holder. A new category needs its own nested class here and a
         * matching nested class in SharedResources, following the same one-line-per-field pattern.
         */
        public static final int tt_widget_gifView = resources.shared.SharedResources.StyleRes.tt_widget_gifView;
    }
}
