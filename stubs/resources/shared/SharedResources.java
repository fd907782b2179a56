// Stand-in for the shared resource holder of the ByteDance ad SDK (not served by any registry):
// the ids that com.bytedance.sdk.openadsdk.resource.OpenAdResourceIds reads, with no values set.
package resources.shared;

public final class SharedResources {
    public static final class AnimRes {
        public static int tt_dislike_animation_dismiss, tt_dislike_animation_show;
    }

    public static final class ColorRes {
        public static int tt_black, tt_cancle_bg, tt_divider, tt_download_app_name,
                tt_download_bar_background, tt_download_bar_background_new,
                tt_download_text_background, tt_draw_btn_back, tt_full_interaction_bar_background,
                tt_full_interaction_dialog_background, tt_full_screen_skip_bg,
                tt_full_status_bar_color, tt_header_font, tt_heise3, tt_listview, tt_listview_press,
                tt_rating_comment, tt_rating_comment_vertical, tt_rating_star, tt_skip_red,
                tt_ssxinbaise4, tt_ssxinbaise4_press, tt_ssxinheihui3, tt_ssxinhongse1,
                tt_ssxinmian1, tt_ssxinmian11, tt_ssxinmian15, tt_ssxinmian6, tt_ssxinmian7,
                tt_ssxinmian8, tt_ssxinxian11, tt_ssxinxian11_selected, tt_ssxinxian3,
                tt_ssxinxian3_press, tt_ssxinzi12, tt_ssxinzi15, tt_ssxinzi4, tt_ssxinzi9,
                tt_text_font, tt_titlebar_background_dark, tt_titlebar_background_ffffff,
                tt_titlebar_background_light, tt_trans_black, tt_trans_half_black, tt_transparent,
                tt_video_player_text, tt_video_player_text_withoutnight, tt_video_playerbg_color,
                tt_video_shadow_color, tt_video_shaoow_color_fullscreen, tt_video_time_color,
                tt_video_traffic_tip_background_color, tt_video_transparent, tt_white;
    }

    public static final class DimenRes {
        public static int tt_video_container_maxheight, tt_video_container_minheight,
                tt_video_cover_padding_horizon, tt_video_cover_padding_vertical;
    }

    public static final class DrawableRes {
        public static int tt_ad_backup_bg_top_right, tt_ad_backup_bk, tt_ad_backup_bk2,
                tt_ad_closed_background_300_250, tt_ad_closed_background_320_50,
                tt_ad_closed_logo_red, tt_ad_cover_btn_begin_bg, tt_ad_cover_btn_draw_begin_bg,
                tt_ad_download_progress_bar_horizontal, tt_ad_logo, tt_ad_logo_background,
                tt_ad_logo_new, tt_ad_logo_reward_full, tt_ad_skip_btn_bg, tt_back_video,
                tt_backup_btn_1, tt_backup_btn_2, tt_browser_download_selector,
                tt_browser_progress_style, tt_circle_solid_mian, tt_close_move_detail,
                tt_close_move_details_normal, tt_close_move_details_pressed, tt_comment_tv,
                tt_custom_dialog_bg, tt_detail_video_btn_bg, tt_dislike_bottom_seletor,
                tt_dislike_cancle_bg_selector, tt_dislike_dialog_bg, tt_dislike_icon,
                tt_dislike_icon2, tt_dislike_middle_seletor, tt_dislike_top_bg,
                tt_dislike_top_seletor, tt_download_corner_bg, tt_draw_back_bg, tt_enlarge_video,
                tt_forward_video, tt_install_bk, tt_install_btn_bk,
                tt_leftbackbutton_titlebar_photo_preview, tt_leftbackicon_selector,
                tt_leftbackicon_selector_for_dark, tt_lefterbackicon_titlebar,
                tt_lefterbackicon_titlebar_for_dark, tt_lefterbackicon_titlebar_press,
                tt_lefterbackicon_titlebar_press_for_dark, tt_mute, tt_mute_btn_bg,
                tt_new_pause_video, tt_new_pause_video_press, tt_new_play_video,
                tt_normalscreen_loading, tt_pangle_ad_banner_logo_bg, tt_pangle_ad_close_btn_bg,
                tt_pangle_ad_close_drawable, tt_pangle_ad_logo_bg, tt_pangle_ad_mute_btn_bg,
                tt_pangle_ad_ratingbar_style, tt_pangle_banner_btn_bg, tt_pangle_btn_bg,
                tt_pangle_close_icon, tt_pangle_logo_white, tt_pangle_star_empty_bg,
                tt_pangle_star_full_bg, tt_play_movebar_textpage, tt_playable_btn_bk,
                tt_playable_progress_style, tt_privacy_back_icon, tt_privacy_bg, tt_privacy_btn_bg,
                tt_privacy_webview_bg, tt_refreshing_video_textpage,
                tt_refreshing_video_textpage_normal, tt_refreshing_video_textpage_pressed,
                tt_reward_countdown_bg, tt_reward_dislike_icon, tt_reward_full_new_bar_bg,
                tt_reward_full_new_bar_btn_bg, tt_reward_full_video_backup_btn_bg,
                tt_reward_video_download_btn_bg, tt_seek_progress, tt_seek_thumb,
                tt_seek_thumb_fullscreen, tt_seek_thumb_fullscreen_press,
                tt_seek_thumb_fullscreen_selector, tt_seek_thumb_normal, tt_seek_thumb_press,
                tt_shadow_btn_back, tt_shadow_btn_back_withoutnight, tt_shadow_fullscreen_top,
                tt_shadow_lefterback_titlebar, tt_shadow_lefterback_titlebar_press,
                tt_shadow_lefterback_titlebar_press_withoutnight,
                tt_shadow_lefterback_titlebar_withoutnight, tt_shrink_fullscreen, tt_shrink_video,
                tt_skip_text_bg, tt_splash_mute, tt_splash_unmute, tt_star, tt_star_empty_bg,
                tt_star_full_bg, tt_star_thick, tt_stop_movebar_textpage, tt_suggestion_logo,
                tt_titlebar_close, tt_titlebar_close_drawable, tt_titlebar_close_for_dark,
                tt_titlebar_close_press, tt_titlebar_close_press_for_dark,
                tt_titlebar_close_seletor, tt_titlebar_close_seletor_for_dark, tt_unmute, tt_user,
                tt_video_black_desc_gradient, tt_video_close, tt_video_close_drawable,
                tt_video_loading_progress_bar, tt_video_progress, tt_video_progress_drawable,
                tt_video_traffic_continue_play_bg, tt_white_lefterbackicon_titlebar,
                tt_white_lefterbackicon_titlebar_press;
    }

    public static final class IntegerRes {
        public static int tt_video_progress_max;
    }

    public static final class LayoutRes {
        public static int tt_activity_ttlandingpage, tt_activity_ttlandingpage_playable,
                tt_activity_videolandingpage, tt_activity_website, tt_backup_ad, tt_backup_ad1,
                tt_backup_ad2, tt_backup_ad_round_top_right, tt_backup_banner_layout1,
                tt_backup_banner_layout2, tt_backup_banner_layout3, tt_backup_banner_layout4,
                tt_backup_banner_layout4_video, tt_backup_draw, tt_backup_feed_horizontal,
                tt_backup_feed_img_group, tt_backup_feed_img_small, tt_backup_feed_vertical,
                tt_backup_feed_video, tt_backup_full_reward, tt_backup_insert_layout1,
                tt_backup_insert_layout2, tt_backup_insert_layout2_3,
                tt_backup_insert_layout2_image_1_1, tt_backup_insert_layout3,
                tt_backup_insert_layout3_2_image_191_1, tt_backup_insert_layout3_2_image_1_1,
                tt_banner_ad_closed_300_250, tt_banner_ad_closed_320_50, tt_browser_download_layout,
                tt_browser_titlebar, tt_browser_titlebar_for_dark, tt_custom_dailog_layout,
                tt_dialog_listview_item, tt_dislike_dialog_layout, tt_insert_ad_layout,
                tt_install_dialog_layout, tt_native_video_ad_view, tt_native_video_img_cover_layout,
                tt_pangle_ad_banner_layout_600_150, tt_pangle_ad_banner_layout_600_300,
                tt_pangle_ad_instersitial_layout_2_3, tt_pangle_ad_instersitial_layout_3_2,
                tt_pangle_ad_instersitial_layout_3_2_1_1, tt_pangle_native_image_video_layout,
                tt_privacy_dialog, tt_splash_view, tt_video_ad_cover_layout, tt_video_detail_layout,
                tt_video_draw_btn_layout, tt_video_play_layout_for_live, tt_video_traffic_tip,
                tt_video_traffic_tips_layout;
    }

    public static final class StringRes {
        public static int ad, app_name, no_thank_you, star_4_8, tt_00_00, tt_ad, tt_ad_clicked_text,
                tt_ad_close_text, tt_ad_data_error, tt_ad_is_closed, tt_ad_logo_txt,
                tt_ad_showed_text, tt_adslot_empty, tt_adslot_id_error, tt_adslot_size_empty,
                tt_adtype_not_match_rit, tt_app_empty, tt_app_name, tt_auto_play_cancel_text,
                tt_banner_ad_load_image_error, tt_cancel, tt_choose_language, tt_click_to_replay,
                tt_comment_num, tt_comment_num_backup, tt_comment_score, tt_confirm_download,
                tt_confirm_download_have_app_name, tt_content_type, tt_count_down_view,
                tt_dislike_header_tv_back, tt_dislike_header_tv_title, tt_error_access_method_pass,
                tt_error_ad_able_false_msg, tt_error_ad_sec_false_msg, tt_error_ad_type,
                tt_error_adtype_differ, tt_error_apk_sign_check_error, tt_error_code_adcount_error,
                tt_error_code_click_event_error, tt_error_image_size, tt_error_media_id,
                tt_error_media_type, tt_error_new_register_limit, tt_error_origin_ad_error,
                tt_error_package_name, tt_error_redirect, tt_error_request_invalid,
                tt_error_slot_id_app_id_differ, tt_error_splash_ad_type, tt_error_union_os_error,
                tt_error_union_sdk_too_old, tt_error_unknow, tt_error_verify_reward,
                tt_feedback_experience_text, tt_feedback_submit_text, tt_feedback_thank_text,
                tt_frequent_call_erroe, tt_full_screen_skip_tx, tt_get_reward,
                tt_init_setting_config_not_complete, tt_insert_ad_load_image_error, tt_label_cancel,
                tt_label_ok, tt_lack_android_manifest_configuration, tt_load_creative_icon_error,
                tt_load_creative_icon_response_error, tt_load_failed_text, tt_load_success_text,
                tt_msgPlayable, tt_negtiveBtnBtnText, tt_negtive_txt, tt_net_error, tt_no_ad,
                tt_no_ad_parse, tt_no_network, tt_parse_fail, tt_permission_denied,
                tt_playable_btn_play, tt_postiveBtnText, tt_postiveBtnTextPlayable, tt_postive_txt,
                tt_reder_ad_load_timeout, tt_render_diff_template_invalid,
                tt_render_fail_meta_invalid, tt_render_fail_template_parse_error,
                tt_render_fail_timeout, tt_render_fail_unknown, tt_render_main_template_invalid,
                tt_render_render_parse_error, tt_request_body_error, tt_request_pb_error,
                tt_reward_feedback, tt_reward_msg, tt_reward_screen_skip_tx,
                tt_reward_video_show_error, tt_ror_code_show_event_error, tt_skip_ad_time_text,
                tt_splash_ad_load_image_error, tt_splash_cache_expired_error,
                tt_splash_cache_parse_error, tt_splash_not_have_cache_error, tt_splash_skip_tv,
                tt_sys_error, tt_template_load_fail, tt_tip, tt_toast_ad_on_rewarded,
                tt_toast_later_download, tt_toast_no_ad, tt_toast_start_loading,
                tt_toast_tiktok_ad_failed, tt_try_now, tt_txt_skip, tt_unlike, tt_video_bytesize,
                tt_video_bytesize_M, tt_video_bytesize_MB, tt_video_continue_play,
                tt_video_dial_phone, tt_video_download_apk, tt_video_mobile_go_detail,
                tt_video_retry_des, tt_video_retry_des_txt, tt_video_without_wifi_tips,
                tt_wap_empty, tt_web_title_default, tt_will_play, yes_i_agree;
    }

    public static final class StyleRes {
        public static int EditTextStyle, Theme_Dialog_TTDownload, Theme_Dialog_TTDownloadOld,
                quick_option_dialog, tt_Widget_ProgressBar_Horizontal, tt_back_view,
                tt_custom_dialog, tt_dislikeDialog, tt_dislikeDialogAnimation, tt_dislikeDialog_new,
                tt_full_screen, tt_full_screen_interaction, tt_landing_page, tt_privacy_dialogTheme,
                tt_ss_popup_toast_anim, tt_wg_insert_dialog, tt_widget_gifView;
    }

    public static final class ViewRes {
        public static int pangle_banner_root_view, ratio_frame_layout, ratio_image_view,
                tt_ad_close, tt_ad_closed_page_logo, tt_ad_closed_text, tt_ad_logo,
                tt_ad_logo_layout, tt_ad_website, tt_backup_draw_bg, tt_backup_logoLayout,
                tt_battery_time_layout, tt_browser_download_btn, tt_browser_download_btn_stub,
                tt_browser_progress, tt_browser_titlebar_dark_view_stub,
                tt_browser_titlebar_view_stub, tt_browser_webview, tt_browser_webview_loading,
                tt_bu_close, tt_bu_desc, tt_bu_dislike, tt_bu_download, tt_bu_icon, tt_bu_img,
                tt_bu_img_1, tt_bu_img_2, tt_bu_img_3, tt_bu_img_container, tt_bu_img_content,
                tt_bu_name, tt_bu_score, tt_bu_score_bar, tt_bu_title, tt_bu_total_title,
                tt_bu_video_container, tt_bu_video_container_inner, tt_bu_video_icon,
                tt_bu_video_name1, tt_bu_video_name2, tt_bu_video_score, tt_bu_video_score_bar,
                tt_column_line, tt_dislike_header_back, tt_dislike_header_tv, tt_dislike_line1,
                tt_dislike_title_content, tt_filer_words_lv, tt_filer_words_lv_second,
                tt_group_image1, tt_group_image2, tt_group_image3, tt_image, tt_image_layout,
                tt_info_layout, tt_insert_ad_img, tt_insert_ad_logo, tt_insert_ad_text,
                tt_insert_dislike_icon_img, tt_insert_express_ad_fl, tt_install_btn_no,
                tt_install_btn_yes, tt_install_content, tt_install_title, tt_item_arrow, tt_item_tv,
                tt_layout_image_group, tt_main_image, tt_message, tt_native_video_container,
                tt_native_video_frame, tt_native_video_img_cover,
                tt_native_video_img_cover_viewStub, tt_native_video_img_id, tt_native_video_layout,
                tt_native_video_play, tt_native_video_titlebar, tt_negtive, tt_pangle_ad_btn,
                tt_pangle_ad_close_layout, tt_pangle_ad_content, tt_pangle_ad_content_layout,
                tt_pangle_ad_icon, tt_pangle_ad_icon_adapter, tt_pangle_ad_image_layout,
                tt_pangle_ad_logo, tt_pangle_ad_main_img, tt_pangle_ad_root, tt_pangle_ad_score,
                tt_pangle_ad_score_num, tt_pangle_ad_title, tt_playable_ad_close,
                tt_playable_ad_close_layout, tt_playable_ad_dislike, tt_playable_ad_mute,
                tt_playable_loading, tt_positive, tt_privacy_accept_btn, tt_privacy_back,
                tt_privacy_back_layout, tt_privacy_introduce_msg, tt_privacy_reject_btn,
                tt_privacy_webview, tt_rl_download, tt_root_view, tt_score_val, tt_splash_ad_gif,
                tt_splash_express_container, tt_splash_skip_btn, tt_splash_video_ad_mute,
                tt_splash_video_container, tt_title, tt_titlebar_back, tt_titlebar_close,
                tt_titlebar_title, tt_video_ad_bottom_layout, tt_video_ad_button,
                tt_video_ad_button_draw, tt_video_ad_close, tt_video_ad_cover,
                tt_video_ad_cover_center_layout, tt_video_ad_cover_center_layout_draw,
                tt_video_ad_covers, tt_video_ad_finish_cover_image, tt_video_ad_full_screen,
                tt_video_ad_logo_image, tt_video_ad_name, tt_video_ad_replay, tt_video_back,
                tt_video_btn_ad_image_tv, tt_video_close, tt_video_current_time,
                tt_video_draw_layout_viewStub, tt_video_fullscreen_back,
                tt_video_loading_cover_image, tt_video_loading_progress, tt_video_loading_retry,
                tt_video_loading_retry_layout, tt_video_play, tt_video_progress, tt_video_retry,
                tt_video_retry_des, tt_video_seekbar, tt_video_time_left_time, tt_video_time_play,
                tt_video_title, tt_video_top_layout, tt_video_top_title,
                tt_video_traffic_continue_play_btn, tt_video_traffic_continue_play_tv,
                tt_video_traffic_tip_layout, tt_video_traffic_tip_layout_viewStub,
                tt_video_traffic_tip_tv;
    }
}
