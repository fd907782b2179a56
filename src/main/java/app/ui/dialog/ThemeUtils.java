package app.ui.dialog;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.share.PreferenceStore;

/**
 * The screen mode stored as SCREEN_MODE (0 night, 1 day, the default, 2 sepia) and its colours.
 * The screens read it under several names; each one returns the same stored mode. Any other mode
 * leaves the colours a view already has.
 */
public final class ThemeUtils {

    private static final int SEPIA = Color.parseColor("#CCA17F");

    private ThemeUtils() {
    }

    public static int getScreenMode(PreferenceStore prefs) {
        return prefs.getInt("SCREEN_MODE", 1);
    }

    public static int getThemeMode(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    public static int getThemeFor(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    public static int resolveTheme(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    public static int resolveThemeColor(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    public static int getBackground(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    public static int getThemeIndex(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    public static int getCurrentTheme(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    public static int getTheme(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    public static int fromPreferences(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    public static int applyTheme(PreferenceStore prefs) {
        return getScreenMode(prefs);
    }

    /** The background of the mode, or 0 for a mode without colours. */
    private static int backgroundOf(int mode) {
        switch (mode) {
            case 0:
                return Color.DKGRAY;
            case 1:
                return Color.WHITE;
            case 2:
                return SEPIA;
            default:
                return 0;
        }
    }

    /**
     * Colours the root's background and the text of every label below it. Buttons keep their own
     * colours, and lists and toolbars are left to their adapters and bars.
     */
    public static void applyTheme(int mode, View root) {
        if (root == null || backgroundOf(mode) == 0) {
            return;
        }
        root.setBackgroundColor(backgroundOf(mode));
        applyTextColors(mode, root);
    }

    private static void applyTextColors(int mode, View view) {
        if (view instanceof TextView && (!(view instanceof Button) || view instanceof CompoundButton)) {
            applyTextMode(mode, (TextView) view);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)
                && !(view instanceof android.widget.Toolbar)
                && !(view instanceof androidx.appcompat.widget.Toolbar)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextColors(mode, group.getChildAt(i));
            }
        }
    }

    public static void apply(int mode, View root) {
        applyTheme(mode, root);
    }

    public static void applyRowTheme(int mode, View row) {
        applyTheme(mode, row);
    }

    public static void applyLayoutMode(int mode, View layout) {
        applyTheme(mode, layout);
    }

    /** Sets the background of the mode only. */
    public static void applyBackground(int mode, View view) {
        if (view != null && backgroundOf(mode) != 0) {
            view.setBackgroundColor(backgroundOf(mode));
        }
    }

    /** The ad bar takes the background of the mode, like the screen around it. */
    public static void setupAdView(int mode, View adView) {
        applyBackground(mode, adView);
    }

    public static void attach(int mode, View adView) {
        applyBackground(mode, adView);
    }

    /** Night text is white; day and sepia text take the given colour. */
    public static void applyTextColor(int mode, TextView view, int defaultColor) {
        if (mode == 0) {
            view.setTextColor(Color.WHITE);
        } else if (mode == 1 || mode == 2) {
            view.setTextColor(defaultColor);
        }
    }

    public static void applyTextMode(int mode, TextView view) {
        applyTextColor(mode, view, Color.BLACK);
    }
}
