package app.core.shared.util;

import android.app.Activity;

import app.lib.bible.reader.core.ui.WindowHelper;

/**
 * What every screen sets up on creation: the window in the app's theme colour.
 */
public final class ActivityInit {

    private ActivityInit() {
    }

    public static void apply(Activity activity) {
        WindowHelper.applyWindowStyle(activity);
    }
}
