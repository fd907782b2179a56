/*
 * Reports whether the context's current resource configuration is in portrait, holding no state of
 * its own.
 */
package app.share;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The screen's current orientation.
 */
public class OrientationUtils {

    private OrientationUtils() {
    }

    public static boolean isPortrait(Context context) {
        // Any other orientation value, including undefined, gives false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
