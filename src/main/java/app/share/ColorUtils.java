package app.share;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

/**
 * Colour variants of the theme colour: lighter (mixed toward white), darker (each channel scaled
 * by the factor) and translucent (alpha set to the factor).
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /** Moves each channel the given fraction of the way to white: 0.8 gives a pale tint. */
    public static int lighten(int color, float factor) {
        int red = Color.red(color) + (int) ((255 - Color.red(color)) * factor);
        int green = Color.green(color) + (int) ((255 - Color.green(color)) * factor);
        int blue = Color.blue(color) + (int) ((255 - Color.blue(color)) * factor);
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /** Scales each channel by the factor: 0.8 keeps 80% of the brightness. */
    public static int darken(int color, float factor) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * factor),
                (int) (Color.green(color) * factor),
                (int) (Color.blue(color) * factor));
    }

    public static int adjustBrightness(int color, float factor) {
        return darken(color, factor);
    }

    public static int adjustColor(int color, float factor) {
        return darken(color, factor);
    }

    public static int scaleColor(int color, float factor) {
        return darken(color, factor);
    }

    public static int shade(int color, float factor) {
        return darken(color, factor);
    }

    /** The colour with its alpha set to the factor: 0.7 is 70% opaque. */
    public static int withAlpha(int color, float factor) {
        return Color.argb((int) (255 * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int themeAlpha(int color, float factor) {
        return withAlpha(color, factor);
    }

    /** The colour resource as "#RRGGBB", for a font tag. */
    public static String getHexColor(Context context, int colorRes) {
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }

    public static String getColor(Context context, int colorRes) {
        return getHexColor(context, colorRes);
    }
}
