/*
 * Builds one line of device facts for feedback mails.
 */
package app.share;

import android.app.Activity;
import android.os.Build;

/**
 * A line describing the device, added to feedback mails.
 */
public class MetricsUtils {

    private MetricsUtils() {
    }

    public static String deviceInfo(Activity activity) {
        // Joins manufacturer, model, Android release, SDK level, screen width x height in pixels
        // and versionName, whose part is empty when the package cannot be read.
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + "), "
                + DisplayUtils.getScreenWidth(activity) + "x" + DisplayUtils.getScreenHeight(activity)
                + ", app " + ActivityUtils.getVersionName(activity);
    }
}
