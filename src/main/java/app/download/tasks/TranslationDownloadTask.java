package app.download.tasks;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Downloads and unpacks a content archive into the app's mp3 folder like AudioDownloadTask (for
 * example the self-help topics, autoajudabiblia.jpg), without opening the daily bread afterwards.
 */
public class TranslationDownloadTask extends AudioDownloadTask {

    public TranslationDownloadTask(Activity context, String url, AlertDialog dialog, String fileName) {
        super(context, url, dialog, fileName);
    }

    @Override
    protected void openDownloaded() {
        // the screen that started the download opens the content on the next tap
    }
}
