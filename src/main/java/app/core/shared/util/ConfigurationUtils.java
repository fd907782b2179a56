/*
 * Sets the locale on the passed Configuration in place and returns nothing. Only code holding that
 * same object sees the change.
 */
package app.core.shared.util;

import android.content.res.Configuration;

import java.util.Locale;

/**
 * Configuration changes of the language switch.
 */
public final class ConfigurationUtils {

    private ConfigurationUtils() {
    }

    public static void setLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
    }
}
