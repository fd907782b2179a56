/*
 * g clears errorCode and calls download. download writes the body straight to
 * dataDir/mp3/fileName, opens it with zip4j, checks every entry path with entriesStayInside before
 * extractAll, deletes the archive, and sets success and errorCode. The codes are 1 for a failed
 * copy, 2 when zip4j cannot open the archive, and 3 when an entry would land outside the folder or
 * extraction fails. v reads both fields to choose its dialogs, and it takes its unpacked snapshot
 * before clearing errorCode.
 */
package app.download.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.DailyBreadActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.DashboardActivity;

import app.share.ActivityNavigator;
import app.share.PreferenceStore;
import app.ui.dialog.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import m.b.a.k_2;
import m.b.a.m_2;

/**
 * Downloads a zip archive into the app's mp3 folder, unpacks it there and deletes the archive; on
 * completion dismisses the dialog or shows a warning, then, once unpacked, refreshes the dashboard
 * or opens the daily bread screen.
 */
public class AudioDownloadTask extends m.b.a.a {
    private String url;
    private AlertDialog dialog;
    private String fileName;
    private Context context;
    private PreferenceStore prefs;
    private int errorCode = 0;
    public boolean success = false;

    public AudioDownloadTask(Activity context, String url, AlertDialog dialog, String fileName){
        // Unlike the Context constructor, this one passes m_2.MEDIUM as the second argument to
        // super.
        super(k_2.HIGH, m_2.MEDIUM);
        this.context = context;
        this.fileName = fileName;
        this.url = url;
        this.dialog = dialog;
    }

    public AudioDownloadTask(Context context, String url, AlertDialog dialog, String fileName){
        super(k_2.HIGH, m_2.HIGH);
        this.context = context;
        this.fileName = fileName;
        this.url= url;
        this.dialog = dialog;
    }

    private String download(String url) {
        int count;
        this.success = false;
        InputStream input = null;
        String folderPath = null;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection conexao = (HttpURLConnection) urlObj.openConnection();
            input = conexao.getInputStream();
            String filePath =  this.context.getApplicationInfo().dataDir+"/mp3/"+this.fileName;
            File fileDirectory = new File(this.context.getApplicationInfo().dataDir+"/mp3");
            if(!fileDirectory.exists()){
                fileDirectory.mkdir();
            }
            File file = new File(filePath);
            // Opening the target directly truncates any earlier file with the same name, so a
            // failed copy leaves a partial archive that the unzip step below still tries to open.
            FileOutputStream out = new FileOutputStream(filePath);
            byte data[] = new byte[2048];
            try {
                while ((count = input.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                out.close();
                input.close();
            }catch(Exception e){
                this.errorCode = 1;
            }finally{
                try { out.close(); } catch (IOException e) { }
                try { input.close(); } catch (IOException e) { }
                conexao.disconnect();
            }
            // Runs even after a copy error, so code 1 can be overwritten here by 2 or 3.
            try {
                // Unpack the downloaded archive into the mp3 folder, using the password when it is encrypted
                net.lingala.zip4j.core.ZipFile zipFile = null;
                try{
                    zipFile = new net.lingala.zip4j.core.ZipFile( new File(filePath) );
                    if (zipFile.isEncrypted()) {
                        byte[] bytes = "PASSWORD_PLACEHOLDER".getBytes("UTF-8");
                        zipFile.setPassword(new String(bytes, "UTF-8"));
                    }
                }catch(net.lingala.zip4j.exception.ZipException e){
                    this.errorCode = 2;
                }
                // folderPath serves as both the extraction target and the return value, which g
                // ignores.
                folderPath =  this.context.getApplicationInfo().dataDir+"/mp3";
                try {
                    // entriesStayInside opens the archive with java.util.zip. If that throws, the
                    // IOException reaches the outer catch of this block and success ends false.
                    if (entriesStayInside(file, folderPath)) {
                        zipFile.extractAll(folderPath);
                    } else {
                        this.errorCode = 3;
                    }
                }catch(net.lingala.zip4j.exception.ZipException e){
                    this.errorCode = 3;
                }
                // The archive is deleted whatever the extract result, so only the unpacked files
                // remain in the folder.
                if (file.exists() && file.isFile()){
                    file.delete();
                }
                // Here success only means that the archive was reached and the unzip step ran.
                // errorCode 2 or 3 can still be set, which is why v checks both.
                this.success = true;
            }catch(IOException e){
                this.success = false;
            }
        } catch (IOException e) {
        }
        return folderPath;
    }

    /**
     * Returns true only if every entry, resolved against dir and made canonical, lies under dir.
     * For dir /d/mp3, the entry a/b.mp3 becomes /d/mp3/a/b.mp3 and passes, while ../x becomes /d/x
     * and fails. The separator added to base stops a sibling such as /d/mp3x from matching, and it
     * also rejects an entry that resolves to dir itself.
     */
    private static boolean entriesStayInside(File archive, String dir) throws IOException {
        String base = new File(dir).getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(archive);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String target = new File(dir, entries.nextElement().getName()).getCanonicalPath();
                if (!target.startsWith(base)) {
                    return false;
                }
            }
        } finally {
            // Closing in finally releases the archive on the early false return as well.
            zip.close();
        }
        return true;
    }

    @Override
    protected Object g(Object... params) {
        // Reset so that a code left from an earlier run is not reported again.
        this.errorCode = 0;
        this.download(this.url);
        return null;
    }

    /**
     * Built on first use and kept for later calls.
     */
    private PreferenceStore getPrefs() {
        if (prefs == null){
            prefs = new PreferenceStore(this.context);
        }
        return prefs;
    }

    public String getLocaleCode(){
        return getPrefs().getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    public boolean isProcessingDownload(){
        return getPrefs().getBoolean("TRANSLATION_IS_PROCESSING_DOWNLOAD", false);
    }

    @Override
    protected void v(Object dialog) {
        super.v(dialog);
        // Only an archive that was saved and unpacked has anything to open.
        boolean unpacked = this.success && this.errorCode == 0;
        if(this.success){
            try {
                if (this.dialog != null && this.dialog.isShowing()){
                    this.dialog.dismiss();
                }
            }catch(Exception e){

            }
        }else{
            // Shown whenever success is false, including when the connection failed. If a code was
            // set before the failure, for example 1 followed by an IOException while checking
            // entries, a second dialog follows below.
            try {
                DialogHelper.showConfirmDialog(this.context, this.context.getString(R.string.warning), this.context.getString(R.string.translation_not_available));
            } catch(Exception e){

            }
        }
        if (this.errorCode > 0){
            String message = null;
            if(this.errorCode == 1){
                message = this.context.getString(R.string.exception_no_disk_space_available);
            }
            if(this.errorCode == 2){
                message = this.context.getString(R.string.exception_wrong_password);
            }
            if(this.errorCode == 3){
                message = this.context.getString(R.string.exception_unzip_file);
            }
            try{
                DialogHelper.showConfirmDialog(this.context, this.context.getString(R.string.attention), message);
            }catch(Exception e){

            }
            // Cleared only after unpacked was taken above, so openDownloaded still follows the
            // real outcome.
            this.errorCode = 0;
        }
        if (unpacked) {
            openDownloaded();
        }
    }

    /**
     * Refresh the dashboard when started from it, otherwise open the daily bread screen
     */
    protected void openDownloaded() {
        // The cast throws ClassCastException when context is not a DashboardActivity. That
        // exception, or any exception from setDailyBreadDictionary, falls through to starting
        // DailyBreadActivity.
        try{
            ((DashboardActivity)this.context).setDailyBreadDictionary();
        } catch(Exception e){
            ActivityNavigator.startActivity(this.context, DailyBreadActivity.class);
        }
    }

    @Override
    protected void w() {
        super.w();
        // Resets success to the value download starts from.
        this.success = false;
    }
}
