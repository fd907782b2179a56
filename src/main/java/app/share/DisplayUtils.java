package app.share;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * The size of the screen a screen is shown on, in pixels.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    public static Display getDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(activity).getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(activity).getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** The width, the side the picture thumbnails are measured against. */
    public static int getScreenSize(Activity activity) {
        return getScreenWidth(activity);
    }
}
