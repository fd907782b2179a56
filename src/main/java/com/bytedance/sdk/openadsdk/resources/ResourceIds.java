/*
 * Copies resource ids from nine source classes in base.res.values into nine nested holder classes,
 * one per source, so callers can reach every id as ResourceIds.Group.name. Each field is a public
 * static final int set once from the same-named field of its source class. The file declares no
 * methods, holds no changing state and needs no order of calls. When a source field is a
 * compile-time constant, javac folds its number into this class and into every caller; otherwise
 * the number is read when the nested holder is first initialized.
 */
package com.bytedance.sdk.openadsdk.resources;

import base.res.values.AnimRes;
import base.res.values.ColorRes;
import base.res.values.DimenRes;
import base.res.values.DrawableRes;
import base.res.values.IntegerRes;
import base.res.values.LayoutRes;
import base.res.values.StringRes;
import base.res.values.StyleRes;
import base.res.values.ViewRes;

// Re-exports the resource ids of the shared resource module, grouped by resource type.
public final class ResourceIds {
  /**
   * Holds style ids, each copied from the same-named field of StyleRes. Like every holder here it
   * is a static nested class, so no ResourceIds instance is needed to reach its fields, and
   * loading it does not load any other holder. Seventeen fields are declared, and none can be
   * reassigned after class initialization.
   */
  public static final class StyleIds {
    /**
     * Names are kept exactly as in StyleRes, capital letters included, because the right-hand side
     * must match an existing member or the build fails. Renaming only the left-hand side is
     * allowed, but every caller that reads the old name then stops compiling.
     */
    public static final int EditTextStyle = StyleRes.EditTextStyle;

    /**
     * This field and the next are separate copies of two separate StyleRes fields. Nothing here
     * links them, so a caller that wants one or the other must pick the field itself.
     */
    public static final int Theme_Dialog_TTDownload = StyleRes.Theme_Dialog_TTDownload;

    public static final int Theme_Dialog_TTDownloadOld = StyleRes.Theme_Dialog_TTDownloadOld;

    public static final int quick_option_dialog = StyleRes.quick_option_dialog;

    /**
     * A name that holds dots in a resource file cannot be a Java identifier, so a field such as
     * this one carries underscores in their place. The mapping runs only from the StyleRes field
     * name, and this class adds no translation of its own.
     */
    public static final int tt_Widget_ProgressBar_Horizontal = StyleRes.tt_Widget_ProgressBar_Horizontal;

    public static final int tt_back_view = StyleRes.tt_back_view;

    public static final int tt_custom_dialog = StyleRes.tt_custom_dialog;

    public static final int tt_dislikeDialog = StyleRes.tt_dislikeDialog;

    public static final int tt_dislikeDialogAnimation = StyleRes.tt_dislikeDialogAnimation;

    public static final int tt_dislikeDialog_new = StyleRes.tt_dislikeDialog_new;

    /**
     * This field and the following one differ only in the trailing suffix. Each is copied on its
     * own, so changing the source of one leaves the other's value untouched.
     */
    public static final int tt_full_screen = StyleRes.tt_full_screen;

    public static final int tt_full_screen_interaction = StyleRes.tt_full_screen_interaction;

    public static final int tt_landing_page = StyleRes.tt_landing_page;

    public static final int tt_privacy_dialogTheme = StyleRes.tt_privacy_dialogTheme;

    public static final int tt_ss_popup_toast_anim = StyleRes.tt_ss_popup_toast_anim;

    public static final int tt_wg_insert_dialog = StyleRes.tt_wg_insert_dialog;

    /**
     * Last style entry. A new style id belongs in this holder only if StyleRes already declares a
     * field of that name with a type that can be assigned to int.
     */
    public static final int tt_widget_gifView = StyleRes.tt_widget_gifView;
  }

  /**
   * Holds string ids copied from StringRes, 128 fields in all. Names sort by character code:
   * underscore before lowercase letters and uppercase letters before underscore, as the order of
   * tt_negtiveBtnBtnText before tt_negtive_txt shows. Keeping new entries in that spot makes a
   * missing or doubled entry easy to see.
   */
  public static final class StringIds {
    /**
     * A plain name with no tt_ prefix is copied just like the rest. The prefix has no effect on
     * how the value is obtained here.
     */
    public static final int ad = StringRes.ad;

    public static final int app_name = StringRes.app_name;

    public static final int no_thank_you = StringRes.no_thank_you;

    public static final int star_4_8 = StringRes.star_4_8;

    /**
     * Names may begin with a digit after the prefix because the prefix already makes a valid Java
     * identifier. A name that started with a digit could not be declared at all.
     */
    public static final int tt_00_00 = StringRes.tt_00_00;

    public static final int tt_ad = StringRes.tt_ad;

    public static final int tt_ad_clicked_text = StringRes.tt_ad_clicked_text;

    public static final int tt_ad_close_text = StringRes.tt_ad_close_text;

    public static final int tt_ad_data_error = StringRes.tt_ad_data_error;

    public static final int tt_ad_is_closed = StringRes.tt_ad_is_closed;

    public static final int tt_ad_logo_txt = StringRes.tt_ad_logo_txt;

    public static final int tt_ad_showed_text = StringRes.tt_ad_showed_text;

    public static final int tt_adslot_empty = StringRes.tt_adslot_empty;

    public static final int tt_adslot_id_error = StringRes.tt_adslot_id_error;

    public static final int tt_adslot_size_empty = StringRes.tt_adslot_size_empty;

    public static final int tt_adtype_not_match_rit = StringRes.tt_adtype_not_match_rit;

    public static final int tt_app_empty = StringRes.tt_app_empty;

    public static final int tt_app_name = StringRes.tt_app_name;

    public static final int tt_auto_play_cancel_text = StringRes.tt_auto_play_cancel_text;

    public static final int tt_banner_ad_load_image_error = StringRes.tt_banner_ad_load_image_error;

    public static final int tt_cancel = StringRes.tt_cancel;

    public static final int tt_choose_language = StringRes.tt_choose_language;

    public static final int tt_click_to_replay = StringRes.tt_click_to_replay;

    public static final int tt_comment_num = StringRes.tt_comment_num;

    public static final int tt_comment_num_backup = StringRes.tt_comment_num_backup;

    public static final int tt_comment_score = StringRes.tt_comment_score;

    public static final int tt_confirm_download = StringRes.tt_confirm_download;

    public static final int tt_confirm_download_have_app_name = StringRes.tt_confirm_download_have_app_name;

    public static final int tt_content_type = StringRes.tt_content_type;

    public static final int tt_count_down_view = StringRes.tt_count_down_view;

    public static final int tt_dislike_header_tv_back = StringRes.tt_dislike_header_tv_back;

    public static final int tt_dislike_header_tv_title = StringRes.tt_dislike_header_tv_title;

    /**
     * The run of error-message ids from here onward holds only ids copied from StringRes, not the
     * text behind them. Turning an id into text is the caller's job, and nothing in this holder
     * looks up or formats any message.
     */
    public static final int tt_error_access_method_pass = StringRes.tt_error_access_method_pass;

    public static final int tt_error_ad_able_false_msg = StringRes.tt_error_ad_able_false_msg;

    public static final int tt_error_ad_sec_false_msg = StringRes.tt_error_ad_sec_false_msg;

    public static final int tt_error_ad_type = StringRes.tt_error_ad_type;

    public static final int tt_error_adtype_differ = StringRes.tt_error_adtype_differ;

    public static final int tt_error_apk_sign_check_error = StringRes.tt_error_apk_sign_check_error;

    public static final int tt_error_code_adcount_error = StringRes.tt_error_code_adcount_error;

    public static final int tt_error_code_click_event_error = StringRes.tt_error_code_click_event_error;

    public static final int tt_error_image_size = StringRes.tt_error_image_size;

    public static final int tt_error_media_id = StringRes.tt_error_media_id;

    public static final int tt_error_media_type = StringRes.tt_error_media_type;

    public static final int tt_error_new_register_limit = StringRes.tt_error_new_register_limit;

    public static final int tt_error_origin_ad_error = StringRes.tt_error_origin_ad_error;

    public static final int tt_error_package_name = StringRes.tt_error_package_name;

    public static final int tt_error_redirect = StringRes.tt_error_redirect;

    public static final int tt_error_request_invalid = StringRes.tt_error_request_invalid;

    public static final int tt_error_slot_id_app_id_differ = StringRes.tt_error_slot_id_app_id_differ;

    public static final int tt_error_splash_ad_type = StringRes.tt_error_splash_ad_type;

    public static final int tt_error_union_os_error = StringRes.tt_error_union_os_error;

    public static final int tt_error_union_sdk_too_old = StringRes.tt_error_union_sdk_too_old;

    public static final int tt_error_unknow = StringRes.tt_error_unknow;

    public static final int tt_error_verify_reward = StringRes.tt_error_verify_reward;

    public static final int tt_feedback_experience_text = StringRes.tt_feedback_experience_text;

    public static final int tt_feedback_submit_text = StringRes.tt_feedback_submit_text;

    public static final int tt_feedback_thank_text = StringRes.tt_feedback_thank_text;

    /**
     * The field name is copied from StringRes as it stands. Changing it here alone would leave the
     * right-hand side pointing at the old StringRes member, which is legal but splits the two
     * names apart.
     */
    public static final int tt_frequent_call_erroe = StringRes.tt_frequent_call_erroe;

    public static final int tt_full_screen_skip_tx = StringRes.tt_full_screen_skip_tx;

    public static final int tt_get_reward = StringRes.tt_get_reward;

    public static final int tt_init_setting_config_not_complete = StringRes.tt_init_setting_config_not_complete;

    public static final int tt_insert_ad_load_image_error = StringRes.tt_insert_ad_load_image_error;

    public static final int tt_label_cancel = StringRes.tt_label_cancel;

    public static final int tt_label_ok = StringRes.tt_label_ok;

    public static final int tt_lack_android_manifest_configuration = StringRes.tt_lack_android_manifest_configuration;

    public static final int tt_load_creative_icon_error = StringRes.tt_load_creative_icon_error;

    public static final int tt_load_creative_icon_response_error = StringRes.tt_load_creative_icon_response_error;

    public static final int tt_load_failed_text = StringRes.tt_load_failed_text;

    public static final int tt_load_success_text = StringRes.tt_load_success_text;

    public static final int tt_msgPlayable = StringRes.tt_msgPlayable;

    public static final int tt_negtiveBtnBtnText = StringRes.tt_negtiveBtnBtnText;

    public static final int tt_negtive_txt = StringRes.tt_negtive_txt;

    public static final int tt_net_error = StringRes.tt_net_error;

    public static final int tt_no_ad = StringRes.tt_no_ad;

    public static final int tt_no_ad_parse = StringRes.tt_no_ad_parse;

    public static final int tt_no_network = StringRes.tt_no_network;

    public static final int tt_parse_fail = StringRes.tt_parse_fail;

    public static final int tt_permission_denied = StringRes.tt_permission_denied;

    public static final int tt_playable_btn_play = StringRes.tt_playable_btn_play;

    public static final int tt_postiveBtnText = StringRes.tt_postiveBtnText;

    public static final int tt_postiveBtnTextPlayable = StringRes.tt_postiveBtnTextPlayable;

    public static final int tt_postive_txt = StringRes.tt_postive_txt;

    public static final int tt_reder_ad_load_timeout = StringRes.tt_reder_ad_load_timeout;

    /**
     * The render-failure ids sit together only because of the sort order of their names. This
     * class gives them no grouping, order of use or priority.
     */
    public static final int tt_render_diff_template_invalid = StringRes.tt_render_diff_template_invalid;

    public static final int tt_render_fail_meta_invalid = StringRes.tt_render_fail_meta_invalid;

    public static final int tt_render_fail_template_parse_error = StringRes.tt_render_fail_template_parse_error;

    public static final int tt_render_fail_timeout = StringRes.tt_render_fail_timeout;

    public static final int tt_render_fail_unknown = StringRes.tt_render_fail_unknown;

    public static final int tt_render_main_template_invalid = StringRes.tt_render_main_template_invalid;

    /**
     * Names may repeat a word, as here, without any special handling. The identifier only has to
     * be unique within StringIds, since another holder may declare the same name.
     */
    public static final int tt_render_render_parse_error = StringRes.tt_render_render_parse_error;

    public static final int tt_request_body_error = StringRes.tt_request_body_error;

    public static final int tt_request_pb_error = StringRes.tt_request_pb_error;

    public static final int tt_reward_feedback = StringRes.tt_reward_feedback;

    public static final int tt_reward_msg = StringRes.tt_reward_msg;

    public static final int tt_reward_screen_skip_tx = StringRes.tt_reward_screen_skip_tx;

    public static final int tt_reward_video_show_error = StringRes.tt_reward_video_show_error;

    /**
     * The entry is copied as named, and nothing in this holder ties it to the tt_error_ entries
     * above it. A caller reaching for the show-event message must use this exact name.
     */
    public static final int tt_ror_code_show_event_error = StringRes.tt_ror_code_show_event_error;

    public static final int tt_skip_ad_time_text = StringRes.tt_skip_ad_time_text;

    public static final int tt_splash_ad_load_image_error = StringRes.tt_splash_ad_load_image_error;

    public static final int tt_splash_cache_expired_error = StringRes.tt_splash_cache_expired_error;

    public static final int tt_splash_cache_parse_error = StringRes.tt_splash_cache_parse_error;

    public static final int tt_splash_not_have_cache_error = StringRes.tt_splash_not_have_cache_error;

    public static final int tt_splash_skip_tv = StringRes.tt_splash_skip_tv;

    public static final int tt_sys_error = StringRes.tt_sys_error;

    public static final int tt_template_load_fail = StringRes.tt_template_load_fail;

    public static final int tt_tip = StringRes.tt_tip;

    public static final int tt_toast_ad_on_rewarded = StringRes.tt_toast_ad_on_rewarded;

    public static final int tt_toast_later_download = StringRes.tt_toast_later_download;

    public static final int tt_toast_no_ad = StringRes.tt_toast_no_ad;

    public static final int tt_toast_start_loading = StringRes.tt_toast_start_loading;

    public static final int tt_toast_tiktok_ad_failed = StringRes.tt_toast_tiktok_ad_failed;

    public static final int tt_try_now = StringRes.tt_try_now;

    public static final int tt_txt_skip = StringRes.tt_txt_skip;

    public static final int tt_unlike = StringRes.tt_unlike;

    /**
     * This id and the next two differ only by the suffix _M and _MB. Three separate StringRes
     * fields feed them, so a caller choosing among them gets three independent values.
     */
    public static final int tt_video_bytesize = StringRes.tt_video_bytesize;

    public static final int tt_video_bytesize_M = StringRes.tt_video_bytesize_M;

    public static final int tt_video_bytesize_MB = StringRes.tt_video_bytesize_MB;

    public static final int tt_video_continue_play = StringRes.tt_video_continue_play;

    public static final int tt_video_dial_phone = StringRes.tt_video_dial_phone;

    public static final int tt_video_download_apk = StringRes.tt_video_download_apk;

    public static final int tt_video_mobile_go_detail = StringRes.tt_video_mobile_go_detail;

    /**
     * StringIds.tt_video_retry_des and ViewIds.tt_video_retry_des share a simple name yet come
     * from different sources, StringRes and ViewRes. A static import of both holders' members
     * would make the bare name ambiguous, and the compiler rejects any use of it, so callers
     * qualify it with the holder name.
     */
    public static final int tt_video_retry_des = StringRes.tt_video_retry_des;

    public static final int tt_video_retry_des_txt = StringRes.tt_video_retry_des_txt;

    public static final int tt_video_without_wifi_tips = StringRes.tt_video_without_wifi_tips;

    public static final int tt_wap_empty = StringRes.tt_wap_empty;

    public static final int tt_web_title_default = StringRes.tt_web_title_default;

    public static final int tt_will_play = StringRes.tt_will_play;

    /**
     * Last string entry; it sorts after every tt_ name because y follows t. A new string id added
     * without a matching StringRes field fails compilation here rather than at run time.
     */
    public static final int yes_i_agree = StringRes.yes_i_agree;
  }

  /**
   * Holds layout ids from LayoutRes, 82 fields in all. A caller passes one of these numbers
   * wherever a layout id is expected; the holder itself inflates nothing and checks nothing.
   */
  public static final class LayoutIds {
    /**
     * Many layout names here come in pairs ending in _h and _v. Each member of a pair is copied on
     * its own, so adding one suffix without the other still compiles, and callers that pick one by
     * suffix must handle a missing partner themselves.
     */
    public static final int tt_activity_full_image_mode_3_h = LayoutRes.tt_activity_full_image_mode_3_h;

    public static final int tt_activity_full_image_mode_3_v = LayoutRes.tt_activity_full_image_mode_3_v;

    /**
     * The digits inside these names are part of the identifier and are never parsed. Code that
     * needs a number must not derive it from the field name, because only the int value is
     * exposed.
     */
    public static final int tt_activity_full_image_model_173_h = LayoutRes.tt_activity_full_image_model_173_h;

    public static final int tt_activity_full_image_model_173_v = LayoutRes.tt_activity_full_image_model_173_v;

    public static final int tt_activity_full_image_model_33_h = LayoutRes.tt_activity_full_image_model_33_h;

    public static final int tt_activity_full_image_model_33_v = LayoutRes.tt_activity_full_image_model_33_v;

    public static final int tt_activity_full_image_model_3_178_h = LayoutRes.tt_activity_full_image_model_3_178_h;

    public static final int tt_activity_full_image_model_3_178_v = LayoutRes.tt_activity_full_image_model_3_178_v;

    public static final int tt_activity_full_image_model_3_191_h = LayoutRes.tt_activity_full_image_model_3_191_h;

    public static final int tt_activity_full_image_model_3_191_v = LayoutRes.tt_activity_full_image_model_3_191_v;

    /**
     * The three _style entries beginning here are separate ids. Choosing among them is left to
     * callers, since this holder keeps no default and no selection logic.
     */
    public static final int tt_activity_full_reward_video_default_style = LayoutRes.tt_activity_full_reward_video_default_style;

    public static final int tt_activity_full_reward_video_new_bar_style = LayoutRes.tt_activity_full_reward_video_new_bar_style;

    public static final int tt_activity_full_reward_video_no_bar_style = LayoutRes.tt_activity_full_reward_video_no_bar_style;

    public static final int tt_activity_reward_and_full_endcard = LayoutRes.tt_activity_reward_and_full_endcard;

    public static final int tt_activity_reward_and_full_video_bar = LayoutRes.tt_activity_reward_and_full_video_bar;

    public static final int tt_activity_reward_and_full_video_new_bar = LayoutRes.tt_activity_reward_and_full_video_new_bar;

    public static final int tt_activity_ttlandingpage = LayoutRes.tt_activity_ttlandingpage;

    public static final int tt_activity_ttlandingpage_playable = LayoutRes.tt_activity_ttlandingpage_playable;

    public static final int tt_activity_videolandingpage = LayoutRes.tt_activity_videolandingpage;

    public static final int tt_activity_website = LayoutRes.tt_activity_website;

    /**
     * The tt_backup_ family that follows is copied entry by entry. Numbered siblings such as
     * tt_backup_ad, tt_backup_ad1 and tt_backup_ad2 have no computed link, so code that builds a
     * name with a trailing index cannot reach them through this class.
     */
    public static final int tt_backup_ad = LayoutRes.tt_backup_ad;

    public static final int tt_backup_ad1 = LayoutRes.tt_backup_ad1;

    public static final int tt_backup_ad2 = LayoutRes.tt_backup_ad2;

    public static final int tt_backup_ad_round_top_right = LayoutRes.tt_backup_ad_round_top_right;

    public static final int tt_backup_banner_layout1 = LayoutRes.tt_backup_banner_layout1;

    public static final int tt_backup_banner_layout2 = LayoutRes.tt_backup_banner_layout2;

    public static final int tt_backup_banner_layout3 = LayoutRes.tt_backup_banner_layout3;

    public static final int tt_backup_banner_layout4 = LayoutRes.tt_backup_banner_layout4;

    /**
     * A name can extend another name, as this one extends tt_backup_banner_layout4. The two stay
     * distinct fields, and renaming the shorter one does not touch the longer.
     */
    public static final int tt_backup_banner_layout4_video = LayoutRes.tt_backup_banner_layout4_video;

    public static final int tt_backup_draw = LayoutRes.tt_backup_draw;

    public static final int tt_backup_feed_horizontal = LayoutRes.tt_backup_feed_horizontal;

    public static final int tt_backup_feed_img_group = LayoutRes.tt_backup_feed_img_group;

    public static final int tt_backup_feed_img_small = LayoutRes.tt_backup_feed_img_small;

    public static final int tt_backup_feed_vertical = LayoutRes.tt_backup_feed_vertical;

    public static final int tt_backup_feed_video = LayoutRes.tt_backup_feed_video;

    public static final int tt_backup_full_reward = LayoutRes.tt_backup_full_reward;

    public static final int tt_backup_insert_layout1 = LayoutRes.tt_backup_insert_layout1;

    public static final int tt_backup_insert_layout2 = LayoutRes.tt_backup_insert_layout2;

    public static final int tt_backup_insert_layout2_3 = LayoutRes.tt_backup_insert_layout2_3;

    public static final int tt_backup_insert_layout2_image_1_1 = LayoutRes.tt_backup_insert_layout2_image_1_1;

    public static final int tt_backup_insert_layout3 = LayoutRes.tt_backup_insert_layout3;

    public static final int tt_backup_insert_layout3_2_image_191_1 = LayoutRes.tt_backup_insert_layout3_2_image_191_1;

    public static final int tt_backup_insert_layout3_2_image_1_1 = LayoutRes.tt_backup_insert_layout3_2_image_1_1;

    /**
     * Size-like digits in the name are text only. The holder does no scaling or lookup from those
     * numbers.
     */
    public static final int tt_banner_ad_closed_300_250 = LayoutRes.tt_banner_ad_closed_300_250;

    public static final int tt_banner_ad_closed_320_50 = LayoutRes.tt_banner_ad_closed_320_50;

    public static final int tt_browser_download_layout = LayoutRes.tt_browser_download_layout;

    public static final int tt_browser_titlebar = LayoutRes.tt_browser_titlebar;

    public static final int tt_browser_titlebar_for_dark = LayoutRes.tt_browser_titlebar_for_dark;

    /**
     * The field name copies the spelling used in LayoutRes, so it must be searched for as written.
     */
    public static final int tt_custom_dailog_layout = LayoutRes.tt_custom_dailog_layout;

    public static final int tt_dialog_listview_item = LayoutRes.tt_dialog_listview_item;

    public static final int tt_dislike_dialog_layout = LayoutRes.tt_dislike_dialog_layout;

    public static final int tt_insert_ad_layout = LayoutRes.tt_insert_ad_layout;

    public static final int tt_install_dialog_layout = LayoutRes.tt_install_dialog_layout;

    /**
     * Aspect-style interaction layouts start here. Only some of them carry an _h or _v variant, so
     * a caller mapping a ratio to a layout must cope with a ratio that has only one entry.
     */
    public static final int tt_interaction_style_16_9_h = LayoutRes.tt_interaction_style_16_9_h;

    public static final int tt_interaction_style_16_9_v = LayoutRes.tt_interaction_style_16_9_v;

    public static final int tt_interaction_style_1_1 = LayoutRes.tt_interaction_style_1_1;

    public static final int tt_interaction_style_2_3 = LayoutRes.tt_interaction_style_2_3;

    public static final int tt_interaction_style_2_3_h = LayoutRes.tt_interaction_style_2_3_h;

    public static final int tt_interaction_style_3_2 = LayoutRes.tt_interaction_style_3_2;

    public static final int tt_interaction_style_3_2_h = LayoutRes.tt_interaction_style_3_2_h;

    public static final int tt_interaction_style_9_16_h = LayoutRes.tt_interaction_style_9_16_h;

    public static final int tt_interaction_style_9_16_v = LayoutRes.tt_interaction_style_9_16_v;

    public static final int tt_native_video_ad_view = LayoutRes.tt_native_video_ad_view;

    public static final int tt_native_video_img_cover_layout = LayoutRes.tt_native_video_img_cover_layout;

    public static final int tt_pangle_ad_banner_layout_600_150 = LayoutRes.tt_pangle_ad_banner_layout_600_150;

    public static final int tt_pangle_ad_banner_layout_600_300 = LayoutRes.tt_pangle_ad_banner_layout_600_300;

    /**
     * The spelling is copied from LayoutRes as it stands. A rename on either side alone breaks
     * compilation or leaves the two names apart.
     */
    public static final int tt_pangle_ad_instersitial_layout_2_3 = LayoutRes.tt_pangle_ad_instersitial_layout_2_3;

    public static final int tt_pangle_ad_instersitial_layout_3_2 = LayoutRes.tt_pangle_ad_instersitial_layout_3_2;

    public static final int tt_pangle_ad_instersitial_layout_3_2_1_1 = LayoutRes.tt_pangle_ad_instersitial_layout_3_2_1_1;

    public static final int tt_pangle_native_image_video_layout = LayoutRes.tt_pangle_native_image_video_layout;

    public static final int tt_playable_loading_layout = LayoutRes.tt_playable_loading_layout;

    public static final int tt_privacy_dialog = LayoutRes.tt_privacy_dialog;

    public static final int tt_splash_view = LayoutRes.tt_splash_view;

    public static final int tt_top_full_1 = LayoutRes.tt_top_full_1;

    public static final int tt_top_reward_1 = LayoutRes.tt_top_reward_1;

    public static final int tt_top_reward_dislike_2 = LayoutRes.tt_top_reward_dislike_2;

    public static final int tt_video_ad_cover_layout = LayoutRes.tt_video_ad_cover_layout;

    public static final int tt_video_detail_layout = LayoutRes.tt_video_detail_layout;

    public static final int tt_video_draw_btn_layout = LayoutRes.tt_video_draw_btn_layout;

    public static final int tt_video_play_layout_for_live = LayoutRes.tt_video_play_layout_for_live;

    public static final int tt_video_traffic_tip = LayoutRes.tt_video_traffic_tip;

    /**
     * Last layout entry. Every name in this holder must exist in LayoutRes, because each
     * right-hand side is a direct static field reference checked at compile time.
     */
    public static final int tt_video_traffic_tips_layout = LayoutRes.tt_video_traffic_tips_layout;
  }

  /**
   * Holds the only integer resource id exported here. As with the other holders, callers get an
   * id, and reading the integer it names is done elsewhere.
   */
  public static final class IntegerIds {
    /**
     * Copied like every other entry. If IntegerRes.tt_video_progress_max is a compile-time
     * constant, code compiled against this field keeps the old number until it is rebuilt, even
     * after IntegerRes changes.
     */
    public static final int tt_video_progress_max = IntegerRes.tt_video_progress_max;
  }

  /**
   * Holds view ids from ViewRes, 198 fields in all, the largest holder in the class. Being static
   * and final, these fields are shared by every caller and cannot be changed at run time.
   */
  public static final class ViewIds {
    /**
     * The name carries no tt_ prefix yet is copied the same way. Prefixes make no difference to
     * the lookup.
     */
    public static final int pangle_banner_root_view = ViewRes.pangle_banner_root_view;

    public static final int ratio_frame_layout = ViewRes.ratio_frame_layout;

    public static final int ratio_image_view = ViewRes.ratio_image_view;

    public static final int tt_ad_close = ViewRes.tt_ad_close;

    public static final int tt_ad_closed_page_logo = ViewRes.tt_ad_closed_page_logo;

    public static final int tt_ad_closed_text = ViewRes.tt_ad_closed_text;

    public static final int tt_ad_container = ViewRes.tt_ad_container;

    /**
     * ViewIds.tt_ad_logo and DrawableIds.tt_ad_logo are both declared, from ViewRes and
     * DrawableRes. Referring to ResourceIds.ViewIds.tt_ad_logo instead of the drawable one hands a
     * view id to code expecting a drawable id, and javac cannot catch this because both are plain
     * int.
     */
    public static final int tt_ad_logo = ViewRes.tt_ad_logo;

    public static final int tt_ad_logo_layout = ViewRes.tt_ad_logo_layout;

    public static final int tt_ad_website = ViewRes.tt_ad_website;

    public static final int tt_backup_draw_bg = ViewRes.tt_backup_draw_bg;

    public static final int tt_backup_logoLayout = ViewRes.tt_backup_logoLayout;

    public static final int tt_battery_time_layout = ViewRes.tt_battery_time_layout;

    public static final int tt_browser_download_btn = ViewRes.tt_browser_download_btn;

    /**
     * Names ending in stub or viewStub are ordinary int fields here. This holder does not tell a
     * stub id apart from any other view id.
     */
    public static final int tt_browser_download_btn_stub = ViewRes.tt_browser_download_btn_stub;

    public static final int tt_browser_progress = ViewRes.tt_browser_progress;

    public static final int tt_browser_titlebar_dark_view_stub = ViewRes.tt_browser_titlebar_dark_view_stub;

    public static final int tt_browser_titlebar_view_stub = ViewRes.tt_browser_titlebar_view_stub;

    public static final int tt_browser_webview = ViewRes.tt_browser_webview;

    public static final int tt_browser_webview_loading = ViewRes.tt_browser_webview_loading;

    /**
     * The tt_bu_ entries that follow are independent copies. Numbered siblings such as tt_bu_img_1
     * to tt_bu_img_3 cannot be walked by index, so code that needs all three names each field
     * directly.
     */
    public static final int tt_bu_close = ViewRes.tt_bu_close;

    public static final int tt_bu_desc = ViewRes.tt_bu_desc;

    public static final int tt_bu_dislike = ViewRes.tt_bu_dislike;

    public static final int tt_bu_download = ViewRes.tt_bu_download;

    public static final int tt_bu_icon = ViewRes.tt_bu_icon;

    public static final int tt_bu_img = ViewRes.tt_bu_img;

    public static final int tt_bu_img_1 = ViewRes.tt_bu_img_1;

    public static final int tt_bu_img_2 = ViewRes.tt_bu_img_2;

    public static final int tt_bu_img_3 = ViewRes.tt_bu_img_3;

    public static final int tt_bu_img_container = ViewRes.tt_bu_img_container;

    public static final int tt_bu_img_content = ViewRes.tt_bu_img_content;

    public static final int tt_bu_name = ViewRes.tt_bu_name;

    public static final int tt_bu_score = ViewRes.tt_bu_score;

    public static final int tt_bu_score_bar = ViewRes.tt_bu_score_bar;

    public static final int tt_bu_title = ViewRes.tt_bu_title;

    public static final int tt_bu_total_title = ViewRes.tt_bu_total_title;

    public static final int tt_bu_video_container = ViewRes.tt_bu_video_container;

    public static final int tt_bu_video_container_inner = ViewRes.tt_bu_video_container_inner;

    public static final int tt_bu_video_icon = ViewRes.tt_bu_video_icon;

    public static final int tt_bu_video_name1 = ViewRes.tt_bu_video_name1;

    public static final int tt_bu_video_name2 = ViewRes.tt_bu_video_name2;

    public static final int tt_bu_video_score = ViewRes.tt_bu_video_score;

    public static final int tt_bu_video_score_bar = ViewRes.tt_bu_video_score_bar;

    public static final int tt_click_lower_non_content_layout = ViewRes.tt_click_lower_non_content_layout;

    public static final int tt_click_upper_non_content_layout = ViewRes.tt_click_upper_non_content_layout;

    public static final int tt_column_line = ViewRes.tt_column_line;

    public static final int tt_comment_backup = ViewRes.tt_comment_backup;

    public static final int tt_comment_vertical = ViewRes.tt_comment_vertical;

    public static final int tt_dislike_header_back = ViewRes.tt_dislike_header_back;

    public static final int tt_dislike_header_tv = ViewRes.tt_dislike_header_tv;

    public static final int tt_dislike_line1 = ViewRes.tt_dislike_line1;

    public static final int tt_dislike_title_content = ViewRes.tt_dislike_title_content;

    public static final int tt_filer_words_lv = ViewRes.tt_filer_words_lv;

    public static final int tt_filer_words_lv_second = ViewRes.tt_filer_words_lv_second;

    /**
     * This field and the next differ only by an underscore, and each comes from its own ViewRes
     * field. Choosing the wrong one compiles cleanly and yields a different id.
     */
    public static final int tt_full_ad_app_name = ViewRes.tt_full_ad_app_name;

    public static final int tt_full_ad_appname = ViewRes.tt_full_ad_appname;

    public static final int tt_full_ad_desc = ViewRes.tt_full_ad_desc;

    public static final int tt_full_ad_download = ViewRes.tt_full_ad_download;

    public static final int tt_full_ad_icon = ViewRes.tt_full_ad_icon;

    public static final int tt_full_comment = ViewRes.tt_full_comment;

    public static final int tt_full_desc = ViewRes.tt_full_desc;

    public static final int tt_full_image_full_bar = ViewRes.tt_full_image_full_bar;

    public static final int tt_full_image_layout = ViewRes.tt_full_image_layout;

    public static final int tt_full_image_reward_bar = ViewRes.tt_full_image_reward_bar;

    public static final int tt_full_img = ViewRes.tt_full_img;

    public static final int tt_full_rb_score = ViewRes.tt_full_rb_score;

    public static final int tt_full_root = ViewRes.tt_full_root;

    /**
     * The numbered tt_group_image fields are separate constants. Adding a fourth needs a matching
     * ViewRes member as well as a line here.
     */
    public static final int tt_group_image1 = ViewRes.tt_group_image1;

    public static final int tt_group_image2 = ViewRes.tt_group_image2;

    public static final int tt_group_image3 = ViewRes.tt_group_image3;

    public static final int tt_image = ViewRes.tt_image;

    public static final int tt_image_full_bar = ViewRes.tt_image_full_bar;

    public static final int tt_image_layout = ViewRes.tt_image_layout;

    public static final int tt_info_layout = ViewRes.tt_info_layout;

    public static final int tt_insert_ad_img = ViewRes.tt_insert_ad_img;

    public static final int tt_insert_ad_logo = ViewRes.tt_insert_ad_logo;

    public static final int tt_insert_ad_text = ViewRes.tt_insert_ad_text;

    public static final int tt_insert_dislike_icon_img = ViewRes.tt_insert_dislike_icon_img;

    public static final int tt_insert_express_ad_fl = ViewRes.tt_insert_express_ad_fl;

    public static final int tt_install_btn_no = ViewRes.tt_install_btn_no;

    public static final int tt_install_btn_yes = ViewRes.tt_install_btn_yes;

    public static final int tt_install_content = ViewRes.tt_install_content;

    public static final int tt_install_title = ViewRes.tt_install_title;

    public static final int tt_item_arrow = ViewRes.tt_item_arrow;

    public static final int tt_item_tv = ViewRes.tt_item_tv;

    public static final int tt_layout_image_group = ViewRes.tt_layout_image_group;

    public static final int tt_main_image = ViewRes.tt_main_image;

    public static final int tt_message = ViewRes.tt_message;

    public static final int tt_native_video_container = ViewRes.tt_native_video_container;

    public static final int tt_native_video_frame = ViewRes.tt_native_video_frame;

    public static final int tt_native_video_img_cover = ViewRes.tt_native_video_img_cover;

    public static final int tt_native_video_img_cover_viewStub = ViewRes.tt_native_video_img_cover_viewStub;

    public static final int tt_native_video_img_id = ViewRes.tt_native_video_img_id;

    public static final int tt_native_video_layout = ViewRes.tt_native_video_layout;

    public static final int tt_native_video_play = ViewRes.tt_native_video_play;

    public static final int tt_native_video_titlebar = ViewRes.tt_native_video_titlebar;

    /**
     * Copied from ViewRes under the same spelling. Any search for this id must use the name as
     * written.
     */
    public static final int tt_negtive = ViewRes.tt_negtive;

    public static final int tt_pangle_ad_btn = ViewRes.tt_pangle_ad_btn;

    public static final int tt_pangle_ad_close_layout = ViewRes.tt_pangle_ad_close_layout;

    public static final int tt_pangle_ad_content = ViewRes.tt_pangle_ad_content;

    public static final int tt_pangle_ad_content_layout = ViewRes.tt_pangle_ad_content_layout;

    public static final int tt_pangle_ad_icon = ViewRes.tt_pangle_ad_icon;

    public static final int tt_pangle_ad_icon_adapter = ViewRes.tt_pangle_ad_icon_adapter;

    public static final int tt_pangle_ad_image_layout = ViewRes.tt_pangle_ad_image_layout;

    public static final int tt_pangle_ad_logo = ViewRes.tt_pangle_ad_logo;

    public static final int tt_pangle_ad_main_img = ViewRes.tt_pangle_ad_main_img;

    public static final int tt_pangle_ad_root = ViewRes.tt_pangle_ad_root;

    public static final int tt_pangle_ad_score = ViewRes.tt_pangle_ad_score;

    public static final int tt_pangle_ad_score_num = ViewRes.tt_pangle_ad_score_num;

    public static final int tt_pangle_ad_title = ViewRes.tt_pangle_ad_title;

    public static final int tt_playable_ad_close = ViewRes.tt_playable_ad_close;

    public static final int tt_playable_ad_close_layout = ViewRes.tt_playable_ad_close_layout;

    public static final int tt_playable_ad_dislike = ViewRes.tt_playable_ad_dislike;

    public static final int tt_playable_ad_mute = ViewRes.tt_playable_ad_mute;

    public static final int tt_playable_loading = ViewRes.tt_playable_loading;

    public static final int tt_playable_pb_view = ViewRes.tt_playable_pb_view;

    public static final int tt_playable_play = ViewRes.tt_playable_play;

    public static final int tt_playable_progress_tip = ViewRes.tt_playable_progress_tip;

    public static final int tt_positive = ViewRes.tt_positive;

    public static final int tt_privacy_accept_btn = ViewRes.tt_privacy_accept_btn;

    public static final int tt_privacy_back = ViewRes.tt_privacy_back;

    public static final int tt_privacy_back_layout = ViewRes.tt_privacy_back_layout;

    public static final int tt_privacy_introduce_msg = ViewRes.tt_privacy_introduce_msg;

    public static final int tt_privacy_reject_btn = ViewRes.tt_privacy_reject_btn;

    public static final int tt_privacy_webview = ViewRes.tt_privacy_webview;

    public static final int tt_ratio_image_view = ViewRes.tt_ratio_image_view;

    public static final int tt_rb_score = ViewRes.tt_rb_score;

    public static final int tt_rb_score_backup = ViewRes.tt_rb_score_backup;

    /**
     * From here, several names come in plain and _backup forms. Each form is copied from its own
     * ViewRes field, so updating one does not carry over to the other.
     */
    public static final int tt_reward_ad_appname = ViewRes.tt_reward_ad_appname;

    public static final int tt_reward_ad_appname_backup = ViewRes.tt_reward_ad_appname_backup;

    public static final int tt_reward_ad_download = ViewRes.tt_reward_ad_download;

    public static final int tt_reward_ad_download_backup = ViewRes.tt_reward_ad_download_backup;

    public static final int tt_reward_ad_download_layout = ViewRes.tt_reward_ad_download_layout;

    public static final int tt_reward_ad_icon = ViewRes.tt_reward_ad_icon;

    public static final int tt_reward_ad_icon_backup = ViewRes.tt_reward_ad_icon_backup;

    public static final int tt_reward_browser_webview = ViewRes.tt_reward_browser_webview;

    public static final int tt_reward_full_endcard_backup = ViewRes.tt_reward_full_endcard_backup;

    public static final int tt_reward_playable_loading = ViewRes.tt_reward_playable_loading;

    public static final int tt_reward_root = ViewRes.tt_reward_root;

    public static final int tt_rl_download = ViewRes.tt_rl_download;

    public static final int tt_root_view = ViewRes.tt_root_view;

    public static final int tt_score_val = ViewRes.tt_score_val;

    public static final int tt_splash_ad_gif = ViewRes.tt_splash_ad_gif;

    public static final int tt_splash_express_container = ViewRes.tt_splash_express_container;

    public static final int tt_splash_skip_btn = ViewRes.tt_splash_skip_btn;

    public static final int tt_splash_video_ad_mute = ViewRes.tt_splash_video_ad_mute;

    public static final int tt_splash_video_container = ViewRes.tt_splash_video_container;

    public static final int tt_title = ViewRes.tt_title;

    public static final int tt_titlebar_back = ViewRes.tt_titlebar_back;

    /**
     * ViewIds.tt_titlebar_close shares its simple name with DrawableIds.tt_titlebar_close. Only
     * the holder name decides whether a caller gets the view id or the drawable id.
     */
    public static final int tt_titlebar_close = ViewRes.tt_titlebar_close;

    public static final int tt_titlebar_title = ViewRes.tt_titlebar_title;

    public static final int tt_top_countdown = ViewRes.tt_top_countdown;

    public static final int tt_top_dislike = ViewRes.tt_top_dislike;

    public static final int tt_top_layout_proxy = ViewRes.tt_top_layout_proxy;

    public static final int tt_top_mute = ViewRes.tt_top_mute;

    public static final int tt_top_skip = ViewRes.tt_top_skip;

    public static final int tt_video_ad_bottom_layout = ViewRes.tt_video_ad_bottom_layout;

    public static final int tt_video_ad_button = ViewRes.tt_video_ad_button;

    public static final int tt_video_ad_button_draw = ViewRes.tt_video_ad_button_draw;

    public static final int tt_video_ad_close = ViewRes.tt_video_ad_close;

    public static final int tt_video_ad_close_layout = ViewRes.tt_video_ad_close_layout;

    public static final int tt_video_ad_cover = ViewRes.tt_video_ad_cover;

    public static final int tt_video_ad_cover_center_layout = ViewRes.tt_video_ad_cover_center_layout;

    public static final int tt_video_ad_cover_center_layout_draw = ViewRes.tt_video_ad_cover_center_layout_draw;

    public static final int tt_video_ad_covers = ViewRes.tt_video_ad_covers;

    public static final int tt_video_ad_finish_cover_image = ViewRes.tt_video_ad_finish_cover_image;

    public static final int tt_video_ad_full_screen = ViewRes.tt_video_ad_full_screen;

    public static final int tt_video_ad_logo_image = ViewRes.tt_video_ad_logo_image;

    public static final int tt_video_ad_name = ViewRes.tt_video_ad_name;

    public static final int tt_video_ad_replay = ViewRes.tt_video_ad_replay;

    public static final int tt_video_back = ViewRes.tt_video_back;

    public static final int tt_video_btn_ad_image_tv = ViewRes.tt_video_btn_ad_image_tv;

    /**
     * ViewIds.tt_video_close and DrawableIds.tt_video_close are distinct fields with the same
     * simple name. An unqualified reference after importing both holders' static members is
     * ambiguous and is rejected by the compiler.
     */
    public static final int tt_video_close = ViewRes.tt_video_close;

    public static final int tt_video_container_back = ViewRes.tt_video_container_back;

    public static final int tt_video_current_time = ViewRes.tt_video_current_time;

    public static final int tt_video_draw_layout_viewStub = ViewRes.tt_video_draw_layout_viewStub;

    public static final int tt_video_fullscreen_back = ViewRes.tt_video_fullscreen_back;

    public static final int tt_video_loading_cover_image = ViewRes.tt_video_loading_cover_image;

    public static final int tt_video_loading_progress = ViewRes.tt_video_loading_progress;

    public static final int tt_video_loading_retry = ViewRes.tt_video_loading_retry;

    public static final int tt_video_loading_retry_layout = ViewRes.tt_video_loading_retry_layout;

    public static final int tt_video_play = ViewRes.tt_video_play;

    /**
     * The same name also appears in DrawableIds, fed by DrawableRes. Keep the holder qualifier
     * when passing this to code that expects a view id.
     */
    public static final int tt_video_progress = ViewRes.tt_video_progress;

    public static final int tt_video_retry = ViewRes.tt_video_retry;

    /**
     * This is the view id; the string id with the same name lives in StringIds. Mixing the two
     * compiles, since both are int.
     */
    public static final int tt_video_retry_des = ViewRes.tt_video_retry_des;

    public static final int tt_video_reward_bar = ViewRes.tt_video_reward_bar;

    public static final int tt_video_reward_container = ViewRes.tt_video_reward_container;

    public static final int tt_video_seekbar = ViewRes.tt_video_seekbar;

    public static final int tt_video_time_left_time = ViewRes.tt_video_time_left_time;

    public static final int tt_video_time_play = ViewRes.tt_video_time_play;

    public static final int tt_video_title = ViewRes.tt_video_title;

    public static final int tt_video_top_layout = ViewRes.tt_video_top_layout;

    public static final int tt_video_top_title = ViewRes.tt_video_top_title;

    public static final int tt_video_traffic_continue_play_btn = ViewRes.tt_video_traffic_continue_play_btn;

    public static final int tt_video_traffic_continue_play_tv = ViewRes.tt_video_traffic_continue_play_tv;

    public static final int tt_video_traffic_tip_layout = ViewRes.tt_video_traffic_tip_layout;

    public static final int tt_video_traffic_tip_layout_viewStub = ViewRes.tt_video_traffic_tip_layout_viewStub;

    /**
     * Last view entry. A new view id needs a same-named field in ViewRes of a type assignable to
     * int, or this line fails to compile.
     */
    public static final int tt_video_traffic_tip_tv = ViewRes.tt_video_traffic_tip_tv;
  }

  /**
   * Holds drawable ids from DrawableRes, 124 fields in all. Several names repeat names in ViewIds,
   * so callers must keep the holder qualifier to get the drawable variant.
   */
  public static final class DrawableIds {
    public static final int tt_ad_backup_bg_top_right = DrawableRes.tt_ad_backup_bg_top_right;

    public static final int tt_ad_backup_bk = DrawableRes.tt_ad_backup_bk;

    public static final int tt_ad_backup_bk2 = DrawableRes.tt_ad_backup_bk2;

    public static final int tt_ad_closed_background_300_250 = DrawableRes.tt_ad_closed_background_300_250;

    public static final int tt_ad_closed_background_320_50 = DrawableRes.tt_ad_closed_background_320_50;

    public static final int tt_ad_closed_logo_red = DrawableRes.tt_ad_closed_logo_red;

    public static final int tt_ad_cover_btn_begin_bg = DrawableRes.tt_ad_cover_btn_begin_bg;

    public static final int tt_ad_cover_btn_draw_begin_bg = DrawableRes.tt_ad_cover_btn_draw_begin_bg;

    public static final int tt_ad_download_progress_bar_horizontal = DrawableRes.tt_ad_download_progress_bar_horizontal;

    /**
     * Drawable counterpart of ViewIds.tt_ad_logo. The two fields take their values from different
     * source classes, so this class gives no reason to treat them as interchangeable.
     */
    public static final int tt_ad_logo = DrawableRes.tt_ad_logo;

    public static final int tt_ad_logo_background = DrawableRes.tt_ad_logo_background;

    public static final int tt_ad_logo_new = DrawableRes.tt_ad_logo_new;

    public static final int tt_ad_logo_reward_full = DrawableRes.tt_ad_logo_reward_full;

    public static final int tt_ad_skip_btn_bg = DrawableRes.tt_ad_skip_btn_bg;

    public static final int tt_back_video = DrawableRes.tt_back_video;

    public static final int tt_backup_btn_1 = DrawableRes.tt_backup_btn_1;

    public static final int tt_backup_btn_2 = DrawableRes.tt_backup_btn_2;

    /**
     * Names containing selector are exported like any other drawable id. This holder does no state
     * handling, and whatever the id names is resolved by the caller.
     */
    public static final int tt_browser_download_selector = DrawableRes.tt_browser_download_selector;

    public static final int tt_browser_progress_style = DrawableRes.tt_browser_progress_style;

    public static final int tt_circle_solid_mian = DrawableRes.tt_circle_solid_mian;

    public static final int tt_close_move_detail = DrawableRes.tt_close_move_detail;

    public static final int tt_close_move_details_normal = DrawableRes.tt_close_move_details_normal;

    public static final int tt_close_move_details_pressed = DrawableRes.tt_close_move_details_pressed;

    public static final int tt_comment_tv = DrawableRes.tt_comment_tv;

    public static final int tt_custom_dialog_bg = DrawableRes.tt_custom_dialog_bg;

    public static final int tt_detail_video_btn_bg = DrawableRes.tt_detail_video_btn_bg;

    /**
     * The spelling comes from DrawableRes and is kept as is, because the right-hand side must name
     * an existing member.
     */
    public static final int tt_dislike_bottom_seletor = DrawableRes.tt_dislike_bottom_seletor;

    public static final int tt_dislike_cancle_bg_selector = DrawableRes.tt_dislike_cancle_bg_selector;

    public static final int tt_dislike_dialog_bg = DrawableRes.tt_dislike_dialog_bg;

    public static final int tt_dislike_icon = DrawableRes.tt_dislike_icon;

    public static final int tt_dislike_icon2 = DrawableRes.tt_dislike_icon2;

    public static final int tt_dislike_middle_seletor = DrawableRes.tt_dislike_middle_seletor;

    public static final int tt_dislike_top_bg = DrawableRes.tt_dislike_top_bg;

    public static final int tt_dislike_top_seletor = DrawableRes.tt_dislike_top_seletor;

    public static final int tt_download_corner_bg = DrawableRes.tt_download_corner_bg;

    public static final int tt_draw_back_bg = DrawableRes.tt_draw_back_bg;

    public static final int tt_enlarge_video = DrawableRes.tt_enlarge_video;

    public static final int tt_forward_video = DrawableRes.tt_forward_video;

    public static final int tt_install_bk = DrawableRes.tt_install_bk;

    public static final int tt_install_btn_bk = DrawableRes.tt_install_btn_bk;

    public static final int tt_leftbackbutton_titlebar_photo_preview = DrawableRes.tt_leftbackbutton_titlebar_photo_preview;

    public static final int tt_leftbackicon_selector = DrawableRes.tt_leftbackicon_selector;

    public static final int tt_leftbackicon_selector_for_dark = DrawableRes.tt_leftbackicon_selector_for_dark;

    public static final int tt_lefterbackicon_titlebar = DrawableRes.tt_lefterbackicon_titlebar;

    public static final int tt_lefterbackicon_titlebar_for_dark = DrawableRes.tt_lefterbackicon_titlebar_for_dark;

    public static final int tt_lefterbackicon_titlebar_press = DrawableRes.tt_lefterbackicon_titlebar_press;

    public static final int tt_lefterbackicon_titlebar_press_for_dark = DrawableRes.tt_lefterbackicon_titlebar_press_for_dark;

    public static final int tt_mute = DrawableRes.tt_mute;

    public static final int tt_mute_btn_bg = DrawableRes.tt_mute_btn_bg;

    public static final int tt_new_pause_video = DrawableRes.tt_new_pause_video;

    public static final int tt_new_pause_video_press = DrawableRes.tt_new_pause_video_press;

    public static final int tt_new_play_video = DrawableRes.tt_new_play_video;

    public static final int tt_normalscreen_loading = DrawableRes.tt_normalscreen_loading;

    public static final int tt_pangle_ad_banner_logo_bg = DrawableRes.tt_pangle_ad_banner_logo_bg;

    public static final int tt_pangle_ad_close_btn_bg = DrawableRes.tt_pangle_ad_close_btn_bg;

    public static final int tt_pangle_ad_close_drawable = DrawableRes.tt_pangle_ad_close_drawable;

    public static final int tt_pangle_ad_logo_bg = DrawableRes.tt_pangle_ad_logo_bg;

    public static final int tt_pangle_ad_mute_btn_bg = DrawableRes.tt_pangle_ad_mute_btn_bg;

    public static final int tt_pangle_ad_ratingbar_style = DrawableRes.tt_pangle_ad_ratingbar_style;

    public static final int tt_pangle_banner_btn_bg = DrawableRes.tt_pangle_banner_btn_bg;

    public static final int tt_pangle_btn_bg = DrawableRes.tt_pangle_btn_bg;

    public static final int tt_pangle_close_icon = DrawableRes.tt_pangle_close_icon;

    public static final int tt_pangle_logo_white = DrawableRes.tt_pangle_logo_white;

    public static final int tt_pangle_star_empty_bg = DrawableRes.tt_pangle_star_empty_bg;

    public static final int tt_pangle_star_full_bg = DrawableRes.tt_pangle_star_full_bg;

    public static final int tt_play_movebar_textpage = DrawableRes.tt_play_movebar_textpage;

    public static final int tt_playable_btn_bk = DrawableRes.tt_playable_btn_bk;

    public static final int tt_playable_progress_style = DrawableRes.tt_playable_progress_style;

    public static final int tt_privacy_back_icon = DrawableRes.tt_privacy_back_icon;

    public static final int tt_privacy_bg = DrawableRes.tt_privacy_bg;

    public static final int tt_privacy_btn_bg = DrawableRes.tt_privacy_btn_bg;

    public static final int tt_privacy_webview_bg = DrawableRes.tt_privacy_webview_bg;

    public static final int tt_refreshing_video_textpage = DrawableRes.tt_refreshing_video_textpage;

    public static final int tt_refreshing_video_textpage_normal = DrawableRes.tt_refreshing_video_textpage_normal;

    public static final int tt_refreshing_video_textpage_pressed = DrawableRes.tt_refreshing_video_textpage_pressed;

    public static final int tt_reward_countdown_bg = DrawableRes.tt_reward_countdown_bg;

    public static final int tt_reward_dislike_icon = DrawableRes.tt_reward_dislike_icon;

    public static final int tt_reward_full_new_bar_bg = DrawableRes.tt_reward_full_new_bar_bg;

    public static final int tt_reward_full_new_bar_btn_bg = DrawableRes.tt_reward_full_new_bar_btn_bg;

    public static final int tt_reward_full_video_backup_btn_bg = DrawableRes.tt_reward_full_video_backup_btn_bg;

    public static final int tt_reward_video_download_btn_bg = DrawableRes.tt_reward_video_download_btn_bg;

    /**
     * The seek entries that follow include normal, press and fullscreen forms as separate ids. A
     * caller that swaps them by state must list each one, because no lookup joins them.
     */
    public static final int tt_seek_progress = DrawableRes.tt_seek_progress;

    public static final int tt_seek_thumb = DrawableRes.tt_seek_thumb;

    public static final int tt_seek_thumb_fullscreen = DrawableRes.tt_seek_thumb_fullscreen;

    public static final int tt_seek_thumb_fullscreen_press = DrawableRes.tt_seek_thumb_fullscreen_press;

    public static final int tt_seek_thumb_fullscreen_selector = DrawableRes.tt_seek_thumb_fullscreen_selector;

    public static final int tt_seek_thumb_normal = DrawableRes.tt_seek_thumb_normal;

    public static final int tt_seek_thumb_press = DrawableRes.tt_seek_thumb_press;

    public static final int tt_shadow_btn_back = DrawableRes.tt_shadow_btn_back;

    public static final int tt_shadow_btn_back_withoutnight = DrawableRes.tt_shadow_btn_back_withoutnight;

    public static final int tt_shadow_fullscreen_top = DrawableRes.tt_shadow_fullscreen_top;

    public static final int tt_shadow_lefterback_titlebar = DrawableRes.tt_shadow_lefterback_titlebar;

    public static final int tt_shadow_lefterback_titlebar_press = DrawableRes.tt_shadow_lefterback_titlebar_press;

    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = DrawableRes.tt_shadow_lefterback_titlebar_press_withoutnight;

    public static final int tt_shadow_lefterback_titlebar_withoutnight = DrawableRes.tt_shadow_lefterback_titlebar_withoutnight;

    public static final int tt_shrink_fullscreen = DrawableRes.tt_shrink_fullscreen;

    public static final int tt_shrink_video = DrawableRes.tt_shrink_video;

    public static final int tt_skip_text_bg = DrawableRes.tt_skip_text_bg;

    public static final int tt_splash_mute = DrawableRes.tt_splash_mute;

    public static final int tt_splash_unmute = DrawableRes.tt_splash_unmute;

    public static final int tt_star = DrawableRes.tt_star;

    public static final int tt_star_empty_bg = DrawableRes.tt_star_empty_bg;

    public static final int tt_star_full_bg = DrawableRes.tt_star_full_bg;

    public static final int tt_star_thick = DrawableRes.tt_star_thick;

    public static final int tt_stop_movebar_textpage = DrawableRes.tt_stop_movebar_textpage;

    public static final int tt_suggestion_logo = DrawableRes.tt_suggestion_logo;

    /**
     * Drawable counterpart of ViewIds.tt_titlebar_close. The _drawable, _press and _seletor
     * siblings beside it are further independent ids.
     */
    public static final int tt_titlebar_close = DrawableRes.tt_titlebar_close;

    public static final int tt_titlebar_close_drawable = DrawableRes.tt_titlebar_close_drawable;

    public static final int tt_titlebar_close_for_dark = DrawableRes.tt_titlebar_close_for_dark;

    public static final int tt_titlebar_close_press = DrawableRes.tt_titlebar_close_press;

    public static final int tt_titlebar_close_press_for_dark = DrawableRes.tt_titlebar_close_press_for_dark;

    public static final int tt_titlebar_close_seletor = DrawableRes.tt_titlebar_close_seletor;

    public static final int tt_titlebar_close_seletor_for_dark = DrawableRes.tt_titlebar_close_seletor_for_dark;

    public static final int tt_unmute = DrawableRes.tt_unmute;

    public static final int tt_user = DrawableRes.tt_user;

    public static final int tt_video_black_desc_gradient = DrawableRes.tt_video_black_desc_gradient;

    /**
     * Drawable counterpart of ViewIds.tt_video_close. Passing the view id where this one is
     * expected is not caught at compile time.
     */
    public static final int tt_video_close = DrawableRes.tt_video_close;

    public static final int tt_video_close_drawable = DrawableRes.tt_video_close_drawable;

    public static final int tt_video_loading_progress_bar = DrawableRes.tt_video_loading_progress_bar;

    /**
     * Drawable counterpart of ViewIds.tt_video_progress, alongside tt_video_progress_drawable.
     * These are three unrelated int fields despite the shared stem.
     */
    public static final int tt_video_progress = DrawableRes.tt_video_progress;

    public static final int tt_video_progress_drawable = DrawableRes.tt_video_progress_drawable;

    public static final int tt_video_traffic_continue_play_bg = DrawableRes.tt_video_traffic_continue_play_bg;

    public static final int tt_white_lefterbackicon_titlebar = DrawableRes.tt_white_lefterbackicon_titlebar;

    /**
     * Last drawable entry. Like every field here it is fixed once the holder is initialized, or at
     * compile time when the source is a constant.
     */
    public static final int tt_white_lefterbackicon_titlebar_press = DrawableRes.tt_white_lefterbackicon_titlebar_press;
  }

  /**
   * Holds four dimension ids from DimenRes. Callers get ids only; reading a size from one and
   * converting it to pixels happens outside this class.
   */
  public static final class DimenIds {
    /**
     * The maximum and minimum height entries are separate ids. This holder does not ensure that
     * the sizes they name keep any order relative to each other.
     */
    public static final int tt_video_container_maxheight = DimenRes.tt_video_container_maxheight;

    public static final int tt_video_container_minheight = DimenRes.tt_video_container_minheight;

    public static final int tt_video_cover_padding_horizon = DimenRes.tt_video_cover_padding_horizon;

    public static final int tt_video_cover_padding_vertical = DimenRes.tt_video_cover_padding_vertical;
  }

  /**
   * Holds color ids from ColorRes, 54 fields in all. The values are ids, not color values, so
   * using one directly as a packed color gives a wrong result.
   */
  public static final class ColorIds {
    public static final int tt_black = ColorRes.tt_black;

    public static final int tt_cancle_bg = ColorRes.tt_cancle_bg;

    public static final int tt_divider = ColorRes.tt_divider;

    public static final int tt_download_app_name = ColorRes.tt_download_app_name;

    public static final int tt_download_bar_background = ColorRes.tt_download_bar_background;

    public static final int tt_download_bar_background_new = ColorRes.tt_download_bar_background_new;

    public static final int tt_download_text_background = ColorRes.tt_download_text_background;

    public static final int tt_draw_btn_back = ColorRes.tt_draw_btn_back;

    public static final int tt_full_interaction_bar_background = ColorRes.tt_full_interaction_bar_background;

    public static final int tt_full_interaction_dialog_background = ColorRes.tt_full_interaction_dialog_background;

    public static final int tt_full_screen_skip_bg = ColorRes.tt_full_screen_skip_bg;

    public static final int tt_full_status_bar_color = ColorRes.tt_full_status_bar_color;

    public static final int tt_header_font = ColorRes.tt_header_font;

    /**
     * Names such as this one are copied as they stand from ColorRes. Nothing in this holder maps a
     * name to a hue.
     */
    public static final int tt_heise3 = ColorRes.tt_heise3;

    public static final int tt_listview = ColorRes.tt_listview;

    public static final int tt_listview_press = ColorRes.tt_listview_press;

    public static final int tt_rating_comment = ColorRes.tt_rating_comment;

    public static final int tt_rating_comment_vertical = ColorRes.tt_rating_comment_vertical;

    public static final int tt_rating_star = ColorRes.tt_rating_star;

    public static final int tt_skip_red = ColorRes.tt_skip_red;

    public static final int tt_ssxinbaise4 = ColorRes.tt_ssxinbaise4;

    public static final int tt_ssxinbaise4_press = ColorRes.tt_ssxinbaise4_press;

    public static final int tt_ssxinheihui3 = ColorRes.tt_ssxinheihui3;

    public static final int tt_ssxinhongse1 = ColorRes.tt_ssxinhongse1;

    public static final int tt_ssxinmian1 = ColorRes.tt_ssxinmian1;

    public static final int tt_ssxinmian11 = ColorRes.tt_ssxinmian11;

    public static final int tt_ssxinmian15 = ColorRes.tt_ssxinmian15;

    public static final int tt_ssxinmian6 = ColorRes.tt_ssxinmian6;

    public static final int tt_ssxinmian7 = ColorRes.tt_ssxinmian7;

    public static final int tt_ssxinmian8 = ColorRes.tt_ssxinmian8;

    public static final int tt_ssxinxian11 = ColorRes.tt_ssxinxian11;

    public static final int tt_ssxinxian11_selected = ColorRes.tt_ssxinxian11_selected;

    public static final int tt_ssxinxian3 = ColorRes.tt_ssxinxian3;

    public static final int tt_ssxinxian3_press = ColorRes.tt_ssxinxian3_press;

    public static final int tt_ssxinzi12 = ColorRes.tt_ssxinzi12;

    public static final int tt_ssxinzi15 = ColorRes.tt_ssxinzi15;

    public static final int tt_ssxinzi4 = ColorRes.tt_ssxinzi4;

    public static final int tt_ssxinzi9 = ColorRes.tt_ssxinzi9;

    public static final int tt_text_font = ColorRes.tt_text_font;

    public static final int tt_titlebar_background_dark = ColorRes.tt_titlebar_background_dark;

    public static final int tt_titlebar_background_ffffff = ColorRes.tt_titlebar_background_ffffff;

    public static final int tt_titlebar_background_light = ColorRes.tt_titlebar_background_light;

    public static final int tt_trans_black = ColorRes.tt_trans_black;

    public static final int tt_trans_half_black = ColorRes.tt_trans_half_black;

    public static final int tt_transparent = ColorRes.tt_transparent;

    public static final int tt_video_player_text = ColorRes.tt_video_player_text;

    public static final int tt_video_player_text_withoutnight = ColorRes.tt_video_player_text_withoutnight;

    public static final int tt_video_playerbg_color = ColorRes.tt_video_playerbg_color;

    public static final int tt_video_shadow_color = ColorRes.tt_video_shadow_color;

    /**
     * The spelling follows ColorRes and sits beside tt_video_shadow_color as a separate field.
     * Either can be used, but they are different ids.
     */
    public static final int tt_video_shaoow_color_fullscreen = ColorRes.tt_video_shaoow_color_fullscreen;

    public static final int tt_video_time_color = ColorRes.tt_video_time_color;

    public static final int tt_video_traffic_tip_background_color = ColorRes.tt_video_traffic_tip_background_color;

    public static final int tt_video_transparent = ColorRes.tt_video_transparent;

    /**
     * Last color entry. Adding a color needs the matching ColorRes field first, or the build fails
     * at this class.
     */
    public static final int tt_white = ColorRes.tt_white;
  }

  /**
   * Holds the two animation ids from AnimRes. Like the other holders it can be loaded on its own,
   * without touching the larger holders above.
   */
  public static final class AnimIds {
    /**
     * This entry and the next are independent ids, so nothing here pairs them. A caller that plays
     * one and later the other must reference both fields itself.
     */
    public static final int tt_dislike_animation_dismiss = AnimRes.tt_dislike_animation_dismiss;

    public static final int tt_dislike_animation_show = AnimRes.tt_dislike_animation_show;
  }
}
