package app.text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * HTML text for titles and labels.
 */
public final class HtmlText {

    private HtmlText() {
    }

    public static Spanned fromHtml(String source, int flags) {
        return HtmlCompat.fromHtml(source, flags);
    }
}
