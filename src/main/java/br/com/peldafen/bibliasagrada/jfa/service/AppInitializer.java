package br.com.peldafen.bibliasagrada.jfa.service;

import android.app.Activity;

import app.share.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Start-up set-up run by PrivacyPolicyActivity on every normal start. Each step only adds what
 * is missing, so the user's choices and data are never overwritten.
 */
public class AppInitializer {

    public void initDefaults(Activity activity) {
        // Every preference is read with its default where it is used; nothing to store here.
    }

    public void initTheme(Activity activity) {
        // THEME_COLOR 0 means the theme colour resource, and the dashboard sets SCREEN_MODE.
    }

    public void initFonts(Activity activity) {
        // The fonts are read from the assets where they are used.
    }

    /**
     * Makes the bundled Portuguese JFA translation the current one until the user picks another,
     * with the same values MainActivity falls back to.
     */
    public void initTranslations(Activity activity) {
        PreferenceStore prefs = new PreferenceStore(activity);
        if (prefs.contains("TRANSLATION_DB_VERSE_FILE_PATH")) {
            return;
        }
        String folder = activity.getApplicationInfo().dataDir + "/mp3/";
        prefs.putString("TRANSLATION_LOCALE_CODE", "pt");
        prefs.putString("TRANSLATION_INITIALS", "JFA");
        prefs.putString("TRANSLATION_DB_VERSE_FILE_PATH", folder + "pt_jfa.mp3");
        prefs.putString("TRANSLATION_DB_DICTIONARY_PATH", folder + "dicionario_pt.mp3");
        prefs.putBoolean("TRANSLATION_ONLY_OT", false);
        prefs.putBoolean("TRANSLATION_ONLY_NT", false);
    }

    /**
     * Copies the bundled content databases (assets/mp3/*.mp3) into dataDir/mp3, where every reader
     * looks for them. Only missing files are copied; each is written under a temporary name first,
     * so an interrupted copy is done again on the next start.
     */
    public void initDatabases(Activity activity) {
        File folder = new File(activity.getApplicationInfo().dataDir, "mp3");
        folder.mkdirs();
        try {
            for (String name : activity.getAssets().list("mp3")) {
                File target = new File(folder, name);
                if (target.exists()) {
                    continue;
                }
                File part = new File(folder, name + ".part");
                try (InputStream in = activity.getAssets().open("mp3/" + name);
                     OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int count; (count = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, count);
                    }
                }
                part.renameTo(target);
            }
        } catch (IOException e) {
            // the missing files are copied on the next start
        }
    }

    public void initNotifications(Activity activity) {
        // Reminders are scheduled by their set-up screens and by the policy's agree button.
    }

    public void initAudio(Activity activity) {
        // Audio files are downloaded on demand.
    }

    public void initBookmarks(Activity activity) {
        // Marks, favourites and notes live in the app database, created on its first use.
    }

    public void initReadingPlans(Activity activity) {
        // The plans file is one of the bundled databases installed by initDatabases.
    }

    public void initDictionaries(Activity activity) {
        // The bundled study is installed by initDatabases; the list comes from RemoteContentLoader.
    }

    public void initHymnals(Activity activity) {
        // The bundled hymnal is installed by initDatabases; the list comes from RemoteContentLoader.
    }

    /**
     * Stores the device language as the user's language on the first start: pt, es or en, with
     * en for any other language.
     */
    public void initLanguage(Activity activity) {
        PreferenceStore prefs = new PreferenceStore(activity);
        if (!prefs.contains("userlanguage")) {
            String language = Locale.getDefault().getLanguage();
            prefs.putString("userlanguage",
                    language.equals("pt") || language.equals("es") ? language : "en");
        }
    }
}
