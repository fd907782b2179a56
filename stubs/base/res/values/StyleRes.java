// Stand-in for a resource holder of the ByteDance ad SDK (not served by any registry): the
// ids that com.bytedance.sdk.openadsdk.resources.ResourceIds reads, with no values set.
package base.res.values;

public final class StyleRes {
    public static int EditTextStyle, Theme_Dialog_TTDownload, Theme_Dialog_TTDownloadOld,
            quick_option_dialog, tt_Widget_ProgressBar_Horizontal, tt_back_view, tt_custom_dialog,
            tt_dislikeDialog, tt_dislikeDialogAnimation, tt_dislikeDialog_new, tt_full_screen,
            tt_full_screen_interaction, tt_landing_page, tt_privacy_dialogTheme,
            tt_ss_popup_toast_anim, tt_wg_insert_dialog, tt_widget_gifView;
}
