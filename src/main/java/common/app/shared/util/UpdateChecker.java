package common.app.shared.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.tasks.ArchiveDownloadTask;
import app.share.AppDialogs;
import app.share.DialogHelper;
import app.share.PreferenceStore;
import app.ui.dialog.ConfigReader;
import br.com.peldafen.bibliasagrada.jfa.R;
import lib.task.executor.FileDownloader;

/**
 * Finds out whether a newer version of the app is published. The server's remote-config folder
 * holds app-versions.json, an object of package name to its latest version code; like the other
 * remote configs it is fetched in the background and the copy already on disk is compared with
 * the installed version. The result is kept as HAS_APP_UPDATE; the dashboard then offers the
 * update itself, so the dialogs handed in are not needed here.
 */
public class UpdateChecker {

    private static final String VERSIONS_FILE = "app-versions.json";

    public UpdateChecker(Activity activity, AppDialogs dialogs) {
    }

    public void check(Activity activity, String packageName) {
        PreferenceStore prefs = new PreferenceStore(activity);
        String url = prefs.getString("server_base_url", activity.getString(R.string.base_url_server))
                .concat(activity.getString(R.string.company_url_folder))
                .concat("/remote-config/").concat(VERSIONS_FILE);
        // read before the fetch starts rewriting the file
        String versions = ConfigReader.readDownloaded(activity, VERSIONS_FILE);
        FileDownloader.execute(new ArchiveDownloadTask(activity, url, null, VERSIONS_FILE), new String[]{""});
        if (versions == null) {
            return;
        }
        try {
            long latest = new JSONObject(versions).optLong(packageName, 0);
            long installed = PackageInfoCompat.getLongVersionCode(
                    activity.getPackageManager().getPackageInfo(packageName, 0));
            prefs.putBoolean("HAS_APP_UPDATE", latest > installed);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            // an unreadable list or an unknown package leaves the last answer in place
        }
    }

    /** Same as DialogHelper.isAppInstalled: false for a null name. */
    public static boolean isAppInstalled(Context context, String packageName) {
        return DialogHelper.isAppInstalled(context, packageName);
    }
}
