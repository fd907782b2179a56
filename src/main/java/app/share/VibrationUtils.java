/*
 * Vibrates for the given number of milliseconds, but only on API 23 or higher with the VIBRATE
 * permission granted; otherwise, and on any exception, it returns silently.
 */
package app.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

public class VibrationUtils {

    public static void vibrate(Context context, long milli) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (androidx.core.content.ContextCompat
                .checkSelfPermission(context, "android.permission.VIBRATE") != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(milli);
            }
        } catch (Exception x) {

        }

    }

}
