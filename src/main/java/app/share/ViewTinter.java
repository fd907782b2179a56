package app.share;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Tints the background of a view, which for the app's icon buttons is the icon itself.
 */
public class ViewTinter {

    private ViewTinter() {
    }

    public static void tint(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static void applyTint(View view, int color) {
        tint(view, color);
    }

    public static void tintWithResource(Context context, View view, int colorRes) {
        tint(view, ContextCompat.getColor(context, colorRes));
    }

    /**
     * Tints with a colour resource; a value that names no colour resource is the colour itself
     * (MainActivity passes -1, white).
     */
    public static void tint(Context context, View view, int colorResOrColor) {
        try {
            tintWithResource(context, view, colorResOrColor);
        } catch (Resources.NotFoundException e) {
            tint(view, colorResOrColor);
        }
    }
}
