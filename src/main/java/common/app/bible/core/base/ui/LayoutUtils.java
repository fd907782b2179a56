package common.app.bible.core.base.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * Sets up the dashboard's bar in the theme colour the user chose (THEME_COLOR, 0 while none is).
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    public static void setup(Activity activity) {
        int color = new PreferenceStore(activity).getInt("THEME_COLOR", 0);
        if (color == 0) {
            color = ContextCompat.getColor(activity, R.color.theme);
        }
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
