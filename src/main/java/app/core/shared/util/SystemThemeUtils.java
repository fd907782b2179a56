/*
 * Reports whether the current resources configuration is in night mode. It reads uiMode directly.
 */
package app.core.shared.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The system's own night setting.
 */
public final class SystemThemeUtils {

    private SystemThemeUtils() {
    }

    public static boolean isDarkModeOn(Context context) {
        // The mask keeps only the night bits, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // give false.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
