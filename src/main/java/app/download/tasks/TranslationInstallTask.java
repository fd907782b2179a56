package app.download.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import br.com.peldafen.bibliasagrada.jfa.activity.MainActivity;

import app.share.ActivityNavigator;
import app.share.PreferenceStore;

import java.io.File;

/**
 * Installs the translation the catalog screen has just made current: downloads its archive
 * (".../bible-translations/<locale>_<initials>.jpg") into the app's mp3 folder and unpacks the verse
 * database there like AudioDownloadTask. Afterwards the download-in-progress flag is cleared; when
 * the verse file named by TRANSLATION_DB_VERSE_FILE_PATH is in place the reader opens, otherwise
 * (failed or cancelled download) the translation saved under the BACKUP_ keys becomes current again.
 */
public class TranslationInstallTask extends AudioDownloadTask {

    private final Activity activity;
    private final AlertDialog dialog;
    private final Context appContext;

    public TranslationInstallTask(Activity activity, String url, AlertDialog dialog, Context appContext) {
        super(activity, url, dialog, url.substring(url.lastIndexOf('/') + 1));
        this.activity = activity;
        this.dialog = dialog;
        this.appContext = appContext;
    }

    public void cancelTask(boolean mayInterruptIfRunning) {
        f(mayInterruptIfRunning);
    }

    private boolean unpacked;

    @Override
    protected void openDownloaded() {
        unpacked = true;
    }

    /**
     * The base class calls openDownloaded only for an archive it could unpack; a failed download
     * gets here too, so that the previous translation comes back.
     */
    @Override
    protected void v(Object result) {
        super.v(result);
        if (finishInstall() && unpacked) {
            ActivityNavigator.open(activity, MainActivity.class);
        }
    }

    @Override
    protected void w() {
        super.w();
        finishInstall();
    }

    /**
     * Clears the flag and closes the dialog; returns whether the verse file is installed, after
     * restoring the backup translation when it is not.
     */
    private boolean finishInstall() {
        PreferenceStore prefs = new PreferenceStore(appContext);
        prefs.putBoolean("TRANSLATION_IS_PROCESSING_DOWNLOAD", false);
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // the screen that showed the dialog is already gone
        }
        String verseFile = prefs.getString("TRANSLATION_DB_VERSE_FILE_PATH", null);
        if (verseFile != null && new File(verseFile).exists()) {
            return true;
        }
        prefs.putString("TRANSLATION_LANGUAGE", prefs.getString("BACKUP_TRANSLATION_LANGUAGE", null));
        prefs.putString("TRANSLATION_LOCALE_CODE", prefs.getString("BACKUP_TRANSLATION_LOCALE_CODE", null));
        prefs.putBoolean("TRANSLATION_MOST_READED", prefs.getBoolean("BACKUP_TRANSLATION_MOST_READED", false));
        prefs.putBoolean("TRANSLATION_ONLY_OT", prefs.getBoolean("BACKUP_TRANSLATION_ONLY_OT", false));
        prefs.putBoolean("TRANSLATION_ONLY_NT", prefs.getBoolean("BACKUP_TRANSLATION_ONLY_NT", false));
        prefs.putString("TRANSLATION_INITIALS", prefs.getString("BACKUP_TRANSLATION_INITIALS", null));
        prefs.putString("TRANSLATION_NAME", prefs.getString("BACKUP_TRANSLATION_NAME", null));
        prefs.putString("TRANSLATION_URL", prefs.getString("BACKUP_TRANSLATION_URL", null));
        prefs.putString("TRANSLATION_DB_VERSE_FILE_PATH", prefs.getString("BACKUP_TRANSLATION_DB_VERSE_FILE_PATH", null));
        prefs.putString("TRANSLATION_DB_DICTIONARY_PATH", prefs.getString("BACKUP_TRANSLATION_DB_DICTIONARY_PATH", null));
        return false;
    }
}
