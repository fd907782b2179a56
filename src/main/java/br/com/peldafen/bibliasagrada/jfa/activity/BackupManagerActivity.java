/*
 * Restores a backup archive that the app receives through a VIEW intent, and builds such archives
 * for export. On each resume the activity shows a progress label and then calls
 * restoreBackupFromIntent. That method resolves the file name from a file or content URI and
 * accepts only names ending in ".bkp". It copies the stream into the app's data "mp3" folder, sets
 * a fixed password if the archive reports encryption, and removes the two known list files there.
 * It then extracts the archive into that folder and deletes the copied archive.
 * createBackupArchive goes the other way: it packs whichever of those two list files exist into a
 * password-protected archive in the cache folder.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import app.ui.dialog.DialogHelper;

import br.com.peldafen.bibliasagrada.jfa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

public class BackupManagerActivity extends BaseAppCompatActivity {

    public static final int MAX_SIZE_LIMIT = 500;

    /**
     * Returns quietly, with no dialog, when the action is not VIEW, the scheme is neither file nor
     * content, no name is found or the extension is not ".bkp". Any exception thrown inside the
     * try is reported with a warning dialog, and the partial copy is removed.
     */
    private void restoreBackupFromIntent() {

        Intent intent = this.getIntent();
        // filePath stays null until the copy target is chosen, so the catch block deletes a file
        // only once the copy has been started.
        String filePath = null;

        // Both streams are declared outside the try so that the catch block can close whichever
        // one was opened.
        InputStream inputStream = null;
        OutputStream outStream = null;

        TextView view;

        try {
            String action = intent.getAction();
            if (!Intent.ACTION_VIEW.equals(action)) {
                return;
            }

            Uri uri = intent.getData();
            String scheme = uri.getScheme();
            String fileName = null;
            // For file URIs the name is the last path segment; for example
            // ".../Download/notes.bkp" gives "notes.bkp". A URI with no segments leaves fileName
            // null, and the method returns at the null check.
            if (scheme.equals("file")) {

                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments.size() > 0) {
                    fileName = pathSegments.get(pathSegments.size() - 1);
                }

            } else if (scheme.equals("content")) {
                // For content URIs the name is the resolver's display-name column. A null cursor
                // or an empty result throws inside the try and ends in the warning dialog.
                Cursor cursor = this.getContentResolver().query(uri, new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME}, null, null, null);
                cursor.moveToFirst();
                int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                if (nameIndex >= 0)
                    fileName = cursor.getString(nameIndex);

            } else return;

            if (fileName == null)
                return;

            // The name is split at its final dot, so "my.backup.bkp" gives fName "my.backup" and
            // extension ".bkp". The comparison is case-sensitive, so ".BKP" is rejected.
            int extensionIndex = fileName.lastIndexOf(".");
            if (extensionIndex == -1)
                return;

            String fName = fileName.substring(0, extensionIndex);
            String extension = fileName.substring(extensionIndex);

            if (!extension.equals(".bkp"))
                return;

            // Both paths are made canonical so that ".." or separators inside the display name are
            // resolved before the check. A name like "../x.bkp" resolves outside the mp3 folder,
            // fails the startsWith test, and nothing is written.
            String backupDir = new File(this.getApplicationInfo().dataDir + "/mp3").getCanonicalPath();
            String targetPath = new File(this.getApplicationInfo().dataDir + "/mp3/"+ fName + extension).getCanonicalPath();
            if (!targetPath.startsWith(backupDir + File.separator))
                return;

            // The copy goes to the plain form of the path whose canonical form was just checked to
            // lie inside the mp3 folder.
            filePath = this.getApplicationInfo().dataDir + "/mp3/"+ fName + extension;
            inputStream = this.getContentResolver().openInputStream(uri);
            outStream = new FileOutputStream(filePath);

            byte[] buffer = new byte[4096]; // To hold file contents
            int bytesRead; // How many bytes in buffer

            // Read a chunk of bytes into the buffer, then write them out,
            // looping until we reach the end of the file (when read() returns
            // -1). Note the combination of assignment and comparison in this
            // while loop. This is a common I/O programming idiom.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, bytesRead);
            }
            // Both streams are closed before the archive is opened, so the library reads the
            // complete file.
            outStream.close();
            inputStream.close();

            File file = new File(filePath);
            ZipFile zipFile = new ZipFile(file);
            // A password is set only when the archive reports encryption, so an unencrypted ".bkp"
            // extracts without one. The bytes are the same as in createBackupArchive, which keeps
            // export and restore in step.
            if (zipFile.isEncrypted()) {
                byte[] password = {67, 72, 65, 78, 71, 69, 95, 77, 69};
                zipFile.setPassword(new String(password, "UTF-8"));
            }

            String mp3 = this.getApplicationInfo().dataDir + "/mp3";

            File aux = new File(mp3.concat("/auxiliar.mp3"));
            // An existing list file is deleted before extraction. If the delete fails, a warning
            // is shown but the method continues to extraction anyway.
            if (aux.exists() && !aux.delete()) {
                String msg = this.getString(R.string.backup_restoring_error).replace("@", this.getString(R.string.app_name));
                DialogHelper.showHtmlMessageDialog(this, this.getString(R.string.warning), msg);
            }

            File pe = new File(mp3.concat("/planos_estudos.mp3"));
            if (pe.exists() && !pe.delete()) {
                String msg = this.getString(R.string.backup_restoring_error).replace("@", this.getString(R.string.app_name));
                DialogHelper.showHtmlMessageDialog(this, this.getString(R.string.warning), msg);
            }

            // Every entry in the archive is extracted into the mp3 folder, not only the two list
            // files.
            zipFile.extractAll(mp3);

            // The copied archive is removed after a successful extraction; on failure the catch
            // block deletes it instead.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            DialogHelper.showMessageDialog(this, this.getString(R.string.backup), this.getString(R.string.backup_successfully_restored));
        }
        catch (Exception e) {

            // On failure the label is hidden, and a warning is shown in which "@" is replaced by
            // the app name. The opened streams are then closed and the partial copy is deleted.
            view = this.findViewById(R.id.backup_restoring);
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }

            String msg = this.getString(R.string.backup_restoring_error).replace("@", this.getString(R.string.app_name));
            DialogHelper.showHtmlMessageDialog(this, this.getString(R.string.warning), msg);

            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (Exception closeError){
                    DialogHelper.showHtmlMessageDialog(this, this.getString(R.string.warning), msg);
                }
            }

            if (outStream != null) {
                try {
                    outStream.close();
                }
                catch (Exception closeError){
                    DialogHelper.showHtmlMessageDialog(this, this.getString(R.string.warning), msg);
                }
            }

            if (filePath != null) {
                File file = new File(filePath);
                file.delete();
            }
        }

        view = this.findViewById(R.id.backup_restoring);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Packs the list files found in dataDir/mp3 into an encrypted archive named filename in the
     * cache folder and returns it; filename is appended to the cache path. ZipException and
     * encoding errors are swallowed. The result is null if the ZipFile could not be built;
     * otherwise it is the object as far as it got, so callers cannot tell a failed add from
     * success.
     */
    public static ZipFile createBackupArchive(Activity activity, String filename) {

        ZipFile zipFile = null;

        try {
            ZipParameters params;
            boolean fileListExists;
            boolean researchListExists;

            String mp3 = activity.getApplicationInfo().dataDir + "/mp3/";

            File fileList = new File(mp3.concat("auxiliar.mp3"));
            File researchList = new File(mp3.concat("planos_estudos.mp3"));

            fileListExists = fileList.exists();
            researchListExists = researchList.exists();

            mp3.concat(filename);

            // mp3 is reused to hold the cache folder path, so the archive is written outside the
            // folder whose files it contains.
            mp3 = activity.getCacheDir() + File.separator;

            zipFile = new ZipFile(mp3 + filename);

            final ArrayList<File> filesToAdd = new ArrayList<>();

            // A missing list file is simply left out, so the archive holds zero, one or two
            // entries.
            if (fileListExists) {
                filesToAdd.add(fileList);
            }
            if (researchListExists) {
                filesToAdd.add(researchList);
            }

            // These parameters choose compression and switch encryption on, so restoring requires
            // the password set below.
            params = new ZipParameters();

            // Set params.
            params.setCompressionMethod(8);
            params.setCompressionLevel(9);
            params.setEncryptFiles(true);
            params.setEncryptionMethod(99);
            params.setAesKeyStrength(3);

            // Same password bytes as in restoreBackupFromIntent; changing one without the other
            // makes new backups unreadable on restore.
            byte[] password = {67, 72, 65, 78, 71, 69, 95, 77, 69};
            params.setPassword(new String(password, "UTF-8"));

            zipFile.addFiles(filesToAdd, params);
        }
        catch (ZipException | UnsupportedEncodingException ignored) {
        }

        return zipFile;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout carries the progress label; the restore itself starts from onResume, not
        // here.
        setContentView(R.layout.backup_restoring);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The label text is parsed as HTML with flag 0 and tinted with the theme color before the
        // restore runs on this same pass.
        final TextView view = this.findViewById(R.id.backup_restoring);
        if (view != null) {
            view.setText(HtmlCompat.fromHtml(this.getString(R.string.backup_restoring), 0));
            view.setTextColor(this.getThemeColor());
        }

        this.restoreBackupFromIntent();
    }

}
