/*
 * Base class for AppCompat screens that gives subclasses cached preferences, lazily opened
 * databases, language handling and ad-paced navigation. Every preference access goes through the
 * private settings field. That store is first created either in attachBaseContext from the base
 * context or on the first getPreferences call, and is reused afterwards. The language is set in
 * two steps: attachBaseContext wraps the base context with the stored code, then onCreate runs
 * initLanguage, which picks and persists one. startActivityWithAd and startActivityWithAdIntent
 * consult shouldShowInterstitial, whose counter lives in preferences and so persists across
 * screens and launches.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.ads.AdRotator;
import app.bible.db.BibleDatabase;
import app.bible.db.ContentStore;
import app.bible.db.ThemeDatabaseHelper;
import app.bible.db.PlanDatabase;
import app.download.tasks.AudioDownloadTask;
import app.ui.dialog.ThemeUtils;
import app.core.shared.util.ActivityInit;
import app.share.ActivityNavigator;
import app.core.shared.util.ConfigurationUtils;
import app.share.LocaleStrings;
import app.core.shared.util.LocaleWrapper;
import app.share.NetworkUtils;
import app.share.PreferenceStore;
import app.core.shared.util.SystemThemeUtils;
import app.share.content.ShareContent;

import br.com.peldafen.bibliasagrada.jfa.R;

import dmax.dialog.SpotsDialog;

import lib.task.executor.FileDownloader;

import java.util.Locale;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * The only preference store of this activity; getSettings and getSettingsFor both fill it, and
     * the first caller's context wins.
     */
    private PreferenceStore settings;
    private ContentStore dbHelper;
    /**
     * Tracks which file dbHelper belongs to, so getDbHelper can tell when a different file needs a
     * new store.
     */
    private String dbHelperFile;
    private BibleDatabase appHelper;
    private PlanDatabase syncHelper;
    private ThemeDatabaseHelper listOfListDb;

    @Override
    protected void attachBaseContext(final Context base) {

        // The activity's own context is not ready inside attachBaseContext, so base is used to
        // read preferences. The code found under "userlanguage", falling back to the translation
        // code and then "pt", becomes the locale of the wrapped context.
        PreferenceStore settings = this.getPreferencesFor(base);
        String lang = settings.getString("userlanguage", this.getTranslationLocale());

        super.attachBaseContext(LocaleWrapper.wrap(base, new Locale(lang)));
    }

    public final void downloadDatabase(final String filename) {

        // The download address is the "server_base_url" preference, or the bundled default, then
        // "/bd/", then the file name; for base B and "y.db" it is "B/bd/y.db".
        String url = this.getPreferences().getString("server_base_url", this.getString(R.string.base_url_server)) + "/bd/" + filename;

        AlertDialog dialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage(this.getString(R.string.loading))
                .setCancelable(true)
                .build();

        dialog.show();

        // The task receives the spinner that is already showing, together with the URL and target
        // name, and one empty-string argument.
        FileDownloader.execute(new AudioDownloadTask(this, url, dialog, filename), new String[]{""});
    }

    public ShareContent buildAppInfo() {

        ShareContent info = new ShareContent();

        info.setPackageName(this.getPackageName());
        info.setAppName(this.getString(R.string.app_name));
        info.setPlatformDescription(this.getString(R.string.appPlatformDescription));
        info.setByLabel(this.getString(R.string.by));
        info.setPublisherName(this.getString(R.string.publisher_name));
        info.setPublisherStoreUrl(this.getString(R.string.url_publisher_app_store));
        // The rate link is formed by appending the package name to the url_rate_app string.
        info.setRateAppUrl(this.getString(R.string.url_rate_app) + this.getPackageName());

        return info;
    }

    public final BibleDatabase getAppHelper() {
        if (appHelper == null) {
            appHelper = new BibleDatabase(this);
        }
        return appHelper;
    }

    public final ContentStore getDbHelper(final String filename) {
        // A store is kept for the last file asked for; another file gets its own store.
        if (dbHelper == null || !filename.equals(dbHelperFile)) {
            dbHelper = new ContentStore(this, filename);
            dbHelperFile = filename;
        }
        return dbHelper;
    }

    public final ThemeDatabaseHelper getListOfListDb() {

        // Only the first call opens the database; later calls return that instance even if
        // "LIST_OF_LIST_DB_FILE_NAME" now names another file. The default name is "temas.mp3".
        String file = this.getPreferences().getString("LIST_OF_LIST_DB_FILE_NAME", "temas.mp3");

        if (listOfListDb == null) {
            listOfListDb = new ThemeDatabaseHelper(this, file);
        }
        return listOfListDb;
    }

    public final String getTranslationLocale() {

        PreferenceStore settings = this.getPreferences();

        // "pt" is returned when no translation code has been stored.
        return settings.getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    public final String getTranslationLocaleFor(Context context) {

        // Reads the same key through getPreferencesFor; the context matters only if no store has
        // been created yet.
        PreferenceStore settings = this.getPreferencesFor(context);

        return settings.getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    public final PlanDatabase getSyncHelper() {
        if (syncHelper == null) {
            syncHelper = new PlanDatabase(this);
        }
        return syncHelper;
    }

    public final PreferenceStore getPreferences() {
        return this.getSettings();
    }

    public final PreferenceStore getPreferencesFor(Context context) {
        return this.getSettingsFor(context);
    }

    public final int getThemeColor() {

        // Zero stands for no saved color, in which case R.color.theme is returned.
        int color = getPreferences().getInt("THEME_COLOR", 0);

        if (color == 0) {
            color = ContextCompat.getColor(this, R.color.theme);
        }

        ThemeUtils.getThemeMode(getPreferences());

        return color;
    }

    public final int getEffectiveThemeColor() {

        int color = getPreferences().getInt("THEME_COLOR", 0);

        if (color == 0) {
            color = ContextCompat.getColor(this, R.color.theme);
        }

        // Theme mode 0 forces dark gray; any other mode returns the saved or default theme color.
        int theme = ThemeUtils.getThemeMode(getPreferences());

        if (theme == 0) {
            return Color.DKGRAY;
        } else {
            return color;
        }
    }

    /**
     * Lazily creates the store with this activity as context and returns the same instance on
     * every later call.
     */
    public final PreferenceStore getSettings() {

        if (settings == null) {
            this.settings = new PreferenceStore(this);
        }
        return this.settings;
    }

    public final PreferenceStore getSettingsFor(Context context) {

        if (settings == null) {
            this.settings = new PreferenceStore(context);
        }
        return this.settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInit.apply(this);

        initLanguage();
    }

    /**
     * Combines system dark mode with the "DARK_MODE" preference. When neither is on, it writes
     * MODE_NIGHT_NO to "SCREEN_MODE" as a side effect of the check.
     */
    public final boolean isNightModeEnabled() {

        boolean toolbarNightMode = SystemThemeUtils.isDarkModeOn(this);

        boolean themeNightMode = getPreferences().getBoolean("DARK_MODE", false);

        if (!toolbarNightMode && !themeNightMode) {
            this.getPreferences().putInt("SCREEN_MODE", AppCompatDelegate.MODE_NIGHT_NO);
        }

        return toolbarNightMode || themeNightMode;
    }

    /**
     * The detected language, mapped to en, pt or es with everything else becoming en, is only a
     * fallback for a missing "userlanguage". setLocale stores whatever is chosen. Any exception is
     * ignored.
     */
    public final void initLanguage() {

        try {

            Locale currentLocale = Locale.getDefault();
            String lang = currentLocale.getLanguage();
            switch (lang) {
                case "en":
                    lang = "en";
                    break;
                case "pt":
                    lang = "pt";
                    break;
                case "es":
                    lang = "es";
                    break;
                default:
                    lang = "en";
                    break;
            }

            this.setLocale(this.getPreferences().getString("userlanguage", lang));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns "en", "pt" or "es" by the same mapping as initLanguage; "de", for example, yields
     * "en".
     */
    public String detectDeviceLanguage() {

        String lang = null;
        try {

            Locale currentLocale = Locale.getDefault();
            lang = currentLocale.getLanguage();
            switch (lang) {
                case "en":
                    lang = "en";
                    break;
                case "pt":
                    lang = "pt";
                    break;
                case "es":
                    lang = "es";
                    break;
                default:
                    lang = "en";
                    break;
            }
        } catch (Exception ignored) {
        }

        return lang;
    }

    /**
     * Persisted pacing counter. With nifyPositive 2, online calls see 0 (returns true, counter
     * becomes 1), 1 (false, becomes 2), 2 (reset to 0, false), then 0 again. So an ad is offered
     * every third call. When offline, nothing changes and false is returned.
     */
    public boolean shouldShowInterstitial(int nifyPositive) {

        if (NetworkUtils.isOnline(this)) {
            int countToPrompt = this.getPreferences().getInt("interstitial_counter", 0);

            if (countToPrompt == 0) {
                this.getPreferences().putInt("interstitial_counter", countToPrompt + 1);
                return true;
            } else if (countToPrompt < nifyPositive) {
                this.getPreferences().putInt("interstitial_counter", countToPrompt + 1);
                return false;
            } else if (countToPrompt >= nifyPositive) {
                this.getPreferences().putInt("interstitial_counter", 0);
            }
        }

        return false;
    }

    /**
     * If an ad is due, a wait dialog that cannot be cancelled is shown and AdRotator handles the
     * ad and the start of toLoadCls. Otherwise the class starts at once.
     */
    public void startActivityWithAd(Class<?> toLoadCls, int nifyPositive) {

        if (this.shouldShowInterstitial(nifyPositive)) {

            AlertDialog dialog = new SpotsDialog.Builder()
                    .setContext(this)
                    .setMessage(this.getString(R.string.wait))
                    .setCancelable(false)
                    .build();

            dialog.show();

            AdRotator rotator = new AdRotator(this);
            rotator.showAdAndStart(this, toLoadCls, dialog);
        } else {
            ActivityNavigator.startActivity(this, toLoadCls);
        }
    }

    /**
     * Variant for a ready-made intent. AdRotator gets cls, the dialog and the intent, while the
     * no-ad path starts the intent alone.
     */
    public void startActivityWithAdIntent(Class<?> cls, int nifyPositive, Intent intent) {

        if (this.shouldShowInterstitial(nifyPositive)) {

            AlertDialog dialog = new SpotsDialog.Builder()
                    .setContext(this)
                    .setMessage(this.getString(R.string.wait))
                    .setCancelable(false)
                    .build();

            dialog.show();

            AdRotator rotator = new AdRotator(this);
            rotator.showAdAndStartIntent(this, cls, dialog, intent);
        } else {
            ActivityNavigator.startIntent(this, intent);
        }
    }

    /**
     * Sets the locale on the current configuration and the localized strings, then saves it as
     * "userlanguage" for attachBaseContext to read on the next activity creation.
     */
    public final void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Configuration conf = this.getResources().getConfiguration();

        ConfigurationUtils.setLocale(conf, myLocale);
        LocaleStrings.applyLocale(this, myLocale);
        this.getPreferences().putString("userlanguage", lang);
    }

}
