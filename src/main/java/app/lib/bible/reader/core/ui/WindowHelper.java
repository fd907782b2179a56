package app.lib.bible.reader.core.ui;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * Colours the status bar with the theme colour the user chose (THEME_COLOR, 0 while none is).
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    public static void applyWindowStyle(Activity activity) {
        int color = new PreferenceStore(activity).getInt("THEME_COLOR", 0);
        if (color == 0) {
            color = ContextCompat.getColor(activity, R.color.theme);
        }
        activity.getWindow().setStatusBarColor(color);
    }
}
