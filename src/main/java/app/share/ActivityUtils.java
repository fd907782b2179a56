package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen-level helpers: display metrics, keeping the screen on while reading, the app's version
 * and toasts that may be raised from a background thread.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    public static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        return getMetrics(activity);
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Lets the screen turn off again. */
    public static void releaseScreenOn(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void releaseScreen(Activity activity) {
        releaseScreenOn(activity);
    }

    /** A paused reader no longer keeps the screen on. */
    public static void onPause(Activity activity) {
        releaseScreenOn(activity);
    }

    /** The versionName of the installed app, "" if the package cannot be read. */
    public static String getVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Shown on the UI thread, since text-to-speech reports from its own thread. */
    public static void showMessage(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, message);
            }
        });
    }

    public static void showError(Activity activity, String message) {
        showMessage(activity, message);
    }
}
