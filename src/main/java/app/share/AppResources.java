/*
 * Re-exposes the app's R ids through public nested holders, so the share package's dialogs read
 * layouts, view ids and strings by these names. The title layout and its two ids are the same ones
 * AlertDialogHelper inflates straight from R, a title view whose background band and text are set
 * by id.
 */
package app.share;

import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * The resources the share dialogs use, under the names they are read by; each points at the
 * app's R.
 */
public class AppResources {

    /**
     * No instances; only the constants are used.
     */
    private AppResources() {
    }

    public static final class LayoutRes {
        public static final int custom_dialog_title = R.layout.custom_dialog_title;
    }

    public static final class IdRes {
        public static final int dialogTitleBackground = R.id.dialogTitleBackground;
        public static final int dialogTitle = R.id.dialogTitle;
    }

    /**
     * Strings for the update notice, the welcome title and audio sharing, including the notice for
     * the character limit.
     */
    public static final class StringRes {
        public static final int updates_available = R.string.updates_available;
        public static final int updates_available_message = R.string.updates_available_message;
        public static final int update_later = R.string.update_later;
        public static final int update_now = R.string.update_now;
        public static final int welcome_title = R.string.welcome_title;
        public static final int generating_audio_for_sharing = R.string.generating_audio_for_sharing;
        public static final int download_now = R.string.download_now;
        public static final int share_audio_file = R.string.share_audio_file;
        public static final int not_possible_to_share_audio = R.string.not_possible_to_share_audio;
        public static final int maximum_limit_of_4k_characters_reached =
                R.string.maximum_limit_of_4k_characters_reached;
    }
}
