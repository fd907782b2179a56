package app.share;

import android.content.Context;

import java.util.Locale;

/**
 * The language the app shows: the language of the context's configuration (the screens wrap
 * theirs with the chosen "userlanguage"), as "pt", "es" or "en"; any other language gives "en".
 */
public class ContextUtils {

    private ContextUtils() {
    }

    public static String getLanguage(Context context) {
        String language = DateUtils.contextLocale(context).getLanguage();
        return language.equals("pt") || language.equals("es") ? language : "en";
    }

    public static String getLanguageCode(Context context) {
        return getLanguage(context);
    }

    public static String getDefaultLanguage(Context context) {
        return getLanguage(context);
    }

    /** The application context, which outlives the screen that starts a background task. */
    public static Context get(Context context) {
        return context.getApplicationContext();
    }

    /** Applies the stored "userlanguage" to the context's resources. */
    public static void applyLocale(Context context) {
        String language = new PreferenceStore(context).getString("userlanguage", getLanguage(context));
        LocaleStrings.applyLocale(context, new Locale(language));
    }
}
