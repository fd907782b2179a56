package app.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import app.share.PreferenceStore;

/**
 * Styles a text of the reading screens from the settings: the font chosen as FONT_TYPE, the size
 * stored as FONT_SIZE (left as it is while none is stored) and the text colour of the screen mode.
 */
public final class DetailStyler {

    private DetailStyler() {
    }

    public static void applyStyle(Context context, TextView view, PreferenceStore prefs) {
        applyFontType(context, view, prefs);
        float fontSize = prefs.getFloat("FONT_SIZE", 0f);
        if (fontSize > 0f) {
            view.setTextSize(fontSize);
        }
        ThemeUtils.applyTextMode(ThemeUtils.getScreenMode(prefs), view);
    }

    public static void apply(Context context, TextView view, PreferenceStore prefs) {
        applyStyle(context, view, prefs);
    }

    public static void applyTo(Context context, TextView view, PreferenceStore prefs) {
        applyStyle(context, view, prefs);
    }

    /**
     * The system fonts are stored by name ("Typeface.SERIF", ...); any other name is a font file
     * in assets/fonts, named without its spaces ("Palatino Linotype" is PalatinoLinotype.ttf).
     */
    public static void applyFontType(Context context, TextView view, PreferenceStore prefs) {
        String font = prefs.getString("FONT_TYPE", null);
        if (font == null || font.equals("Typeface.DEFAULT")) {
            view.setTypeface(Typeface.DEFAULT);
        } else if (font.equals("Typeface.MONOSPACE")) {
            view.setTypeface(Typeface.MONOSPACE);
        } else if (font.equals("Typeface.SANS_SERIF")) {
            view.setTypeface(Typeface.SANS_SERIF);
        } else if (font.equals("Typeface.SERIF")) {
            view.setTypeface(Typeface.SERIF);
        } else {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + font.replace(" ", "") + ".ttf"));
        }
    }
}
