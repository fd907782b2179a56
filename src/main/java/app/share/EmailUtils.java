package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's mail app with a message ready to send.
 */
public class EmailUtils {

    private EmailUtils() {
    }

    /** A null body leaves the text empty; a null chooser title gives the system's own. */
    public static void sendEmail(Activity activity, String to, String subject, String body,
                                 String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
