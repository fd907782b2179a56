/*
 * Saves the body fetched from url as dataDir/mp3/fileName, copying it through a temporary .part
 * file in that folder. g clears errorCode and calls download, which records the outcome in the
 * public success flag and in errorCode. v dismisses the dialog when success is set, and shows an
 * attention dialog when errorCode is positive before clearing the code. w clears success, and
 * preferences are opened lazily for the locale code and the processing flag.
 */
package app.download.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.share.PreferenceStore;
import app.ui.dialog.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import m.b.a.k_2;
import m.b.a.m_2;

/**
 * Archive downloader task
 */
public class ArchiveDownloadTask extends m.b.a.a {

    private String url;
    private AlertDialog dialog;
    private String fileName;
    private Context context;
    private PreferenceStore prefs;
    /**
     * Zero means no error. download sets 1 when the copy into the .part file fails, and v shows a
     * message for any positive value and then resets it to zero.
     */
    private int errorCode = 0;
    public boolean success = false;

    public ArchiveDownloadTask(Activity context,
                               String url,
                               AlertDialog dialog,
                               String fileName){
        super(k_2.HIGH, m_2.HIGH);
        this.context    = context;
        this.fileName   = fileName;
        this.url        = url;
        if(dialog != null){
            this.dialog = dialog;
        }
    }


    public ArchiveDownloadTask(Context context,
                               String url,
                               AlertDialog dialog,
                               String fileName){
        super(k_2.HIGH, m_2.HIGH);
        this.context    = context;
        this.fileName   = fileName;
        this.url        = url;
        if(dialog != null){
            this.dialog = dialog;
        }
    }

    /**
     * Returns the mp3 folder path once the connection and the temp file have opened, or null when
     * an IOException escapes before that. g ignores the value, so the success and errorCode fields
     * carry the result.
     */
    private String download(String url) {
        int count;
        this.success    = false;
        InputStream input       = null;
        String folderPath            = null;
        try {
            URL urlObj           = new URL(url);
            HttpURLConnection conexao   = (HttpURLConnection) urlObj.openConnection();
            input                   = conexao.getInputStream();
            String filePath         = this.context.getApplicationInfo().dataDir+"/mp3/"+this.fileName;
            File fileDirectory      = new File(this.context.getApplicationInfo().dataDir+"/mp3");
            // mkdir creates only the last folder, so dataDir itself has to exist already.
            if(!fileDirectory.exists()){
                fileDirectory.mkdir();
            }
            // Written beside the file and renamed over it when whole, so a reader never meets it
            // empty or half-written.
            File part               = File.createTempFile(this.fileName, ".part", fileDirectory);
            // The createTempFile call above needs fileName to have at least three characters;
            // otherwise it throws IllegalArgumentException, which the IOException catch below does
            // not handle.
            FileOutputStream out    = new FileOutputStream(part);
            // Copies in 2048-byte chunks; a short read just writes fewer bytes, and only -1 ends
            // the loop.
            byte data[]             = new byte[2048];
            try {
                while ((count = input.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                out.close();
                input.close();
                part.renameTo(new File(filePath));
            }catch(Exception e){
                // The file keeps its old content and success still becomes true below.
                try { out.close(); } catch (IOException ignored) { }
                try { input.close(); } catch (IOException ignored) { }
                conexao.disconnect();
                part.delete();
                // Code 1 covers any exception while copying or closing, and v reports it as a lack
                // of disk space.
                this.errorCode = 1;
            }
            folderPath = this.context.getApplicationInfo().dataDir+"/mp3";
            this.success = true;
        } catch (IOException e) {
        }
        // When connecting or creating the file throws, success stays false and errorCode stays 0,
        // so v neither dismisses the dialog nor shows a message.
        return folderPath;
    }

    @Override
    protected Object g(Object... params) {
        // Reset so that a code left from an earlier run of this task is not reported again.
        this.errorCode = 0;
        this.download(this.url);
        return null;
    }

    /**
     * Creates the PreferenceStore on first use and reuses it for later calls.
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
        if(this.success){
            try{
                // Exceptions from the dialog are swallowed, so they cannot stop the error report
                // below.
                if (this.dialog != null && this.dialog.isShowing()){
                    this.dialog.dismiss();
                }
            }catch(Exception e){

            }
        }
        if (this.errorCode > 0){
            // With a null context no message is shown and errorCode keeps its value.
            if (context != null){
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
                // Cleared after showing, so a second call does not repeat the dialog.
                this.errorCode = 0;
            }
        }
    }

    @Override
    protected void w() {
        super.w();
        // Resets success to false, the same value download starts from.
        this.success = false;
    }
}
