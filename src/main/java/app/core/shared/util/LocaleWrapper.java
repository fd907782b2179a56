package app.core.shared.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources are in the chosen language, given to each screen before it is
 * created.
 */
public class LocaleWrapper extends ContextWrapper {

    private LocaleWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new LocaleWrapper(context.createConfigurationContext(configuration));
    }
}
