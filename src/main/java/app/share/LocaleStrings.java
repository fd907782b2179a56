package app.share;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * String resources in a language other than the screen's: the text is read from a Resources
 * object whose Configuration carries the wanted locale, so "en" gives values-en and "pt" the
 * default values. Texts stored in the databases (book titles, theme names) and the mission places
 * are resource names, looked up by name.
 */
public class LocaleStrings {

    private LocaleStrings() {
    }

    private static Resources resourcesFor(Context context, String lang) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(lang));
        return context.createConfigurationContext(configuration).getResources();
    }

    /** The string resource resId in the language lang ("pt", "en", "es"). */
    public static String getString(Context context, int resId, String lang) {
        return resourcesFor(context, lang).getString(resId);
    }

    public static String getLocalizedString(Context context, int resId, String lang) {
        return getString(context, resId, lang);
    }

    public static String getLocalized(Context context, int resId, String lang) {
        return getString(context, resId, lang);
    }

    public static String localized(Context context, int resId, String lang) {
        return getString(context, resId, lang);
    }

    public static String format(Context context, int resId, String lang) {
        return getString(context, resId, lang);
    }

    /**
     * The string resource named name in the language lang. A name with no resource (a title that
     * is already plain text) is returned as it is.
     */
    public static String translate(Context context, String name, String lang) {
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return resId == 0 ? name : getString(context, resId, lang);
    }

    public static String getString(Context context, String name, String lang) {
        return translate(context, name, lang);
    }

    public static String getStringByName(Context context, String name, String lang) {
        return translate(context, name, lang);
    }

    public static String localize(Context context, String name, String lang) {
        return translate(context, name, lang);
    }

    public static String localizedTitle(Context context, String name, String lang) {
        return translate(context, name, lang);
    }

    /** An integer kept as a string resource, such as STEP_RATE_APP. */
    public static int getInt(Context context, int resId) {
        return Integer.parseInt(context.getString(resId).trim());
    }

    /** The id of the drawable named name, 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * A URL ending in "/" names a folder with one file per language: the current language (en, es
     * or pt) is appended before the URL is encoded.
     */
    public static String localizeUrl(Context context, String url, String charset) {
        if (url.endsWith("/")) {
            url = url + ContextUtils.getLanguage(context);
        }
        return encodeUrl(context, url, charset);
    }

    /**
     * Percent-encodes, in the given charset, the characters a URL cannot hold (spaces, accented
     * letters); the URL's own separators stay as they are.
     */
    public static String encodeUrl(Context context, String url, String charset) {
        StringBuilder encoded = new StringBuilder();
        for (char c : url.toCharArray()) {
            if (c > ' ' && c < 127) {
                encoded.append(c);
            } else {
                for (byte b : String.valueOf(c).getBytes(Charset.forName(charset))) {
                    encoded.append(String.format("%%%02X", b & 0xFF));
                }
            }
        }
        return encoded.toString();
    }

    /** Switches the context's resources, and the default locale, to the given locale. */
    public static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
