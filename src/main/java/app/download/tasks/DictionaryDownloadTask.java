/*
 * Downloads a zip archive named by dictionaryName into the app's mp3 folder, checks its entry
 * paths, unpacks it there, deletes it, and then applies a stored value to the ContentStore table
 * named by the config's subtitle. g clears errorCode and calls download, which sets success and
 * errorCode: 1 for a write failure, 2 when zip4j cannot open the archive, 3 for a bad entry or
 * failed extraction, and 4 when connecting or opening fails. v applies the table value and writes
 * the dictionary settings through applyDictionaryConfig only when success is set and errorCode is
 * 0. For any positive code it shows a matching message.
 */
package app.download.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.DictionaryActivity;

import app.bible.db.ContentStore;
import app.bible.model.MenuItem2;
import app.share.ActivityNavigator;
import app.share.PreferenceStore;
import app.ui.dialog.DialogHelper;

import java.io.Closeable;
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
 * Download dictionary in background
 */
public class DictionaryDownloadTask extends m.b.a.a {

    private String url;
    /**
     * Its subtitle names the ContentStore table and the preference key used after download, and v
     * passes it to applyDictionaryConfig. When it is null, the table name stays null and the
     * settings step is skipped.
     */
    private MenuItem2 dictionaryConfig;
    private AlertDialog dialog;
    private String dictionaryName;
    private Context context;
    private PreferenceStore prefs;
    private int errorCode = 0;
    public boolean success = false;

    public DictionaryDownloadTask(Activity context, String url, AlertDialog dialog, String dictionaryName, MenuItem2 dictionaryConfig){
        super(k_2.HIGH, m_2.HIGH);
        this.context = context;
        this.dictionaryConfig = dictionaryConfig;
        this.dictionaryName = dictionaryName;
        this.url = url;
        if(dialog != null){
            this.dialog = dialog;
        }
    }


    public DictionaryDownloadTask(Context context, String url, AlertDialog dialog, String dictionaryName, MenuItem2 dictionaryConfig){
        super(k_2.HIGH, m_2.HIGH);
        this.context = context;
        this.dictionaryConfig = dictionaryConfig;
        this.dictionaryName = dictionaryName;
        this.url= url;
        if(dialog != null){
            this.dialog = dialog;
        }
    }

    /**
     * Saves the body to dataDir/mp3/dictionaryName without unpacking it. A copy error sets
     * errorCode 1 but success still becomes true; a failure to connect or to open the file leaves
     * success false and returns null.
     */
    private String downloadFile(String url) {
        int count;
        this.success = false;
        InputStream input = null;
        String folderPath = null;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection conection = (HttpURLConnection) urlObj.openConnection();
            input = conection.getInputStream();
            String filePath = this.context.getApplicationInfo().dataDir+"/mp3/"+this.dictionaryName;
            File fileDirectory = new File(this.context.getApplicationInfo().dataDir+"/mp3");
            if(!fileDirectory.exists()){
                fileDirectory.mkdir();
            }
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
            }
            folderPath = this.context.getApplicationInfo().dataDir+"/mp3";
            this.success = true;
        } catch (IOException e) {
        }
        return folderPath;
    }

    /**
     * Returns the mp3 folder path after the unzip step has run, or null when an IOException
     * stopped it; g ignores the result. conexao and input are declared outside the try so that the
     * outer finally can close and disconnect them on every path.
     */
    private String download(String url) {
        int count;
        this.success = false;
        InputStream input = null;
        HttpURLConnection conexao = null;
        String filePath = null;
        try {
            URL urlObj = new URL(url);
            conexao = (HttpURLConnection) urlObj.openConnection();
            input = conexao.getInputStream();
            filePath =  this.context.getApplicationInfo().dataDir+"/mp3/"+getDictionaryName();
            File fileDirectory = new File(this.context.getApplicationInfo().dataDir+"/mp3");
            if(!fileDirectory.exists()){
                fileDirectory.mkdir();
            }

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
            } finally {
                // out is closed here and input in the outer finally; closeQuietly makes the second
                // close after a normal copy harmless.
                closeQuietly(out);
            }
            // Runs even after a copy error, so code 1 can be replaced below by 2 or 3.
            try {
                // Unpack the downloaded archive into the mp3 folder, using the password when it is encrypted
                net.lingala.zip4j.core.ZipFile zipFile = null;
                File file = new File(filePath);
                try{
                    zipFile = new net.lingala.zip4j.core.ZipFile( new File(filePath) );
                    if (zipFile.isEncrypted()) {
                        byte[] bytes = "PASSWORD_PLACEHOLDER".getBytes("UTF-8");
                        zipFile.setPassword(new String(bytes, "UTF-8"));
                    }
                }catch(net.lingala.zip4j.exception.ZipException e){
                    this.errorCode = 2;
                }
                // filePath now becomes the mp3 folder, which is both the extraction target and the
                // returned value.
                filePath = this.context.getApplicationInfo().dataDir+"/mp3";
                try {
                    // An IOException from entriesStayInside goes to the catch of this block. There
                    // success becomes false and filePath null, while errorCode is left unchanged.
                    if (entriesStayInside(file, filePath)) {
                        zipFile.extractAll(filePath);
                    } else {
                        this.errorCode = 3;
                    }
                }catch(net.lingala.zip4j.exception.ZipException e){
                    this.errorCode = 3;
                }
                if (file.exists() && file.isFile()){
                    file.delete();
                }
                // success means only that the unzip step ran; v also requires errorCode 0 before
                // it opens the dictionary.
                this.success = true;
            }catch(IOException e){
                this.success = false;
                filePath = null;
            }
        } catch (IOException e) {
            filePath = null;
            // Code 4 covers failures to connect, to get the stream and to open the file, and v
            // reports them as the translation being unavailable.
            this.errorCode = 4;
        } finally {
            closeQuietly(input);
            if (conexao != null) {
                conexao.disconnect();
            }
        }
        // Runs whatever the download outcome. tableName stays null when the config is null or its
        // subtitle is null or empty. If a value is stored under that key, it is applied to the
        // ContentStore for that table, and any exception here is swallowed.
        try {
            String tableName = null;
            if(this.dictionaryConfig != null && this.dictionaryConfig.getSubtitle() != null && !this.dictionaryConfig.getSubtitle().equals("")){
                tableName = this.dictionaryConfig.getSubtitle();
            }
            String dictionaryNumbers = getPrefs().getString(tableName, null);
            if(dictionaryNumbers != null){
                ContentStore contentStore = new ContentStore(this.context, tableName);
                contentStore.applyValue(dictionaryNumbers);
            }
        }catch(Exception e){

        }
        return filePath;
    }

    /**
     * Resolves each entry name against dir and compares canonical paths. With dir /d/mp3, the
     * entry words/a.db maps to /d/mp3/words/a.db and passes, while ../../b maps to /b and makes
     * the method return false at once. Because base ends with a separator, a path under /d/mp3x
     * never counts as inside.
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
            // The finally closes the archive on the early return as well.
            zip.close();
        }
        return true;
    }

    /**
     * Lets finally blocks close a stream that is still null because opening it failed; an
     * IOException from close is dropped.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
        }
    }

    @Override
    protected Object g(Object... params) {
        // Reset so that a code left from an earlier run is not reported again.
        this.errorCode = 0;
        this.download(this.url);
        return null;
    }

    private PreferenceStore getPrefs() {
        if (prefs == null){
            prefs = new PreferenceStore(this.context);
        }
        return prefs;
    }

    /**
     * Also names the archive file that download writes.
     */
    public String getDictionaryName(){
        return this.dictionaryName;
    }

    public String getLocaleCode(){
        return getPrefs().getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    public boolean isProcessingDownload(){
        return getPrefs().getBoolean("TRANSLATION_IS_PROCESSING_DOWNLOAD", false);
    }

    /**
     * Copies dictConfig into fixed preference keys and then opens DictionaryActivity, so
     * dictConfig must not be null. Null strings are skipped, which keeps the stored value, while
     * every boolean is always written. The title goes to both appNameStringDictionary and
     * dictAppName. An exception while storing the icon resource is swallowed, so the later keys
     * are still written.
     */
    public void applyDictionaryConfig(MenuItem2 dictConfig){
        if(dictConfig.getSubtitle() != null){
            getPrefs().putString("tableNameStringDictionary", dictConfig.getSubtitle());
        }
        if(dictConfig.getTitle() != null){
            getPrefs().putString("appNameStringDictionary", dictConfig.getTitle());
        }
        try{
            getPrefs().putString("iconResourceIdStringDictionary", Integer.toString(dictConfig.getIconResource()));
        }catch(Exception e){
        }
        if(dictConfig.getTitle() != null){
            getPrefs().putString("dictAppName", dictConfig.getTitle());
        }
        getPrefs().putBoolean("showTitleNumbersbooleanDictionary", dictConfig.isEnabled());
        getPrefs().putBoolean("showAddToFavoritebooleanDictionary", dictConfig.isVisible());
        getPrefs().putBoolean("showTitleInDetailbooleanDictionary", dictConfig.isPinned());
        getPrefs().putBoolean("allowMultiLevelbooleanDictionary", dictConfig.isShowTitle());
        getPrefs().putBoolean("hideDirectionalButtonsbooleanDictionary", dictConfig.isImportant());
        getPrefs().putBoolean("centerHorizontalbooleanDictionary", dictConfig.isExpanded());
        getPrefs().putBoolean("replaceTitlebooleanDictionary", dictConfig.isLoggedOnly());
        if(dictConfig.getLink() != null){
            getPrefs().putString("newTitleStringDictionary", dictConfig.getLink());
        }
        getPrefs().putBoolean("showPaginationbooleanDictionary", dictConfig.isClickable());
        // Opened only after all keys have been written.
        ActivityNavigator.openActivity(this.context, DictionaryActivity.class);
    }

    @Override
    protected void v(Object dialog) {
        super.v(dialog);
        // The dictionary opens only when the archive was saved and unpacked.
        if(this.success && this.errorCode == 0){
            try {
                // Same table choice as in download: the subtitle when it is non-empty, otherwise
                // null.
                String tableName = null;
                if(this.dictionaryConfig != null && this.dictionaryConfig.getSubtitle() != null && !this.dictionaryConfig.getSubtitle().equals("")){
                    tableName = this.dictionaryConfig.getSubtitle();
                }
                ContentStore contentStore = new ContentStore(this.context, tableName);
                // Here the value comes from the ContentStore itself, not from preferences as in
                // download.
                String dictionaryNumbers = contentStore.getValue(tableName);
                if(dictionaryNumbers != null){
                   contentStore.applyValue(dictionaryNumbers);
                }
            }catch(Exception e){

            }
            try{
                if (this.dialog != null && this.dialog.isShowing()){
                    this.dialog.dismiss();
                }
            }catch(Exception e){

            }
            // The dialog is already dismissed before the settings step opens DictionaryActivity.
            if(this.dictionaryConfig != null){
                applyDictionaryConfig(this.dictionaryConfig);
            }

        }else{
            // On any failure the dialog is only dismissed; a message, if any, follows below.
            try{
                if (this.dialog != null && this.dialog.isShowing()){
                    this.dialog.dismiss();
                }
            }catch(Exception e){

            }
        }
        // Each code set by download has its own message: 1 disk space, 2 wrong password, 3 unzip
        // failure, 4 translation not available.
        if (this.errorCode > 0){
            String message = null;
            if(this.errorCode == 1){
                message = context.getString(R.string.exception_no_disk_space_available);
            }
            if(this.errorCode == 2){
                message = context.getString(R.string.exception_wrong_password);
            }
            if(this.errorCode == 3){
                message = context.getString(R.string.exception_unzip_file);
            }
            if(this.errorCode == 4){
                message = context.getString(R.string.translation_not_available);
            }
            try{
                DialogHelper.showConfirmDialog(context, context.getString(R.string.attention), message);
            }catch(Exception e){

            }
            // Cleared after the dialog, so a repeat call shows nothing.
            this.errorCode = 0;
        }
    }

    @Override
    protected void w() {
        super.w();
        // Resets success to the value download starts from.
        this.success = false;
    }
}
