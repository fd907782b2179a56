// Stand-in for a resource holder of the ByteDance ad SDK (not served by any registry): the
// ids that com.bytedance.sdk.openadsdk.resources.ResourceIds reads, with no values set.
package base.res.values;

public final class ColorRes {
    public static int tt_black, tt_cancle_bg, tt_divider, tt_download_app_name,
            tt_download_bar_background, tt_download_bar_background_new, tt_download_text_background,
            tt_draw_btn_back, tt_full_interaction_bar_background,
            tt_full_interaction_dialog_background, tt_full_screen_skip_bg, tt_full_status_bar_color,
            tt_header_font, tt_heise3, tt_listview, tt_listview_press, tt_rating_comment,
            tt_rating_comment_vertical, tt_rating_star, tt_skip_red, tt_ssxinbaise4,
            tt_ssxinbaise4_press, tt_ssxinheihui3, tt_ssxinhongse1, tt_ssxinmian1, tt_ssxinmian11,
            tt_ssxinmian15, tt_ssxinmian6, tt_ssxinmian7, tt_ssxinmian8, tt_ssxinxian11,
            tt_ssxinxian11_selected, tt_ssxinxian3, tt_ssxinxian3_press, tt_ssxinzi12, tt_ssxinzi15,
            tt_ssxinzi4, tt_ssxinzi9, tt_text_font, tt_titlebar_background_dark,
            tt_titlebar_background_ffffff, tt_titlebar_background_light, tt_trans_black,
            tt_trans_half_black, tt_transparent, tt_video_player_text,
            tt_video_player_text_withoutnight, tt_video_playerbg_color, tt_video_shadow_color,
            tt_video_shaoow_color_fullscreen, tt_video_time_color,
            tt_video_traffic_tip_background_color, tt_video_transparent, tt_white;
}
