package app.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Installed-app lookups for the share lists, and the notice dialog of AppDialogs. Not the app's
 * app.ui.dialog.DialogHelper.
 */
public class DialogHelper {

    /** AppDialogs makes one for its notices; the notice takes all it needs as arguments. */
    public DialogHelper(Activity activity, AppDialogs appDialogs) {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The launcher icon of an installed app drawn into a bitmap (PictureGalleryActivity draws it
     * onto the share image), or null when the app is not installed.
     */
    public static Drawable getAppIcon(String packageName, Context context) {
        Drawable icon;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        int width = Math.max(icon.getIntrinsicWidth(), 1);
        int height = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * A notice about the app: OK closes it, the other two open the app's store page, in the store
     * app (market) or on the web.
     */
    public void showNotice(final Activity activity, int icon, String title, String text,
                           String viewOnMarketBtn, String updateNowBtn, String okLabel,
                           final String packageName) {
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(text)
                .setNeutralButton(viewOnMarketBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityNavigator.openUrl(activity, StoreUtils.marketUrl(packageName));
                    }
                })
                .setPositiveButton(updateNowBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityNavigator.openUrl(activity, StoreUtils.playStoreUrl(packageName));
                    }
                })
                .setNegativeButton(okLabel, null)
                .show();
    }
}
