/*
 * Copies text to the system clipboard and confirms it with a toast, with copyText as an alias of
 * copy.
 */
package app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the clipboard and tells the user with a toast.
 */
public class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copy(Context context, String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The toast text doubles as the clip's label, and the clip itself is plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(toast, text));
        ToastUtils.show(context, toast);
    }

    public static void copyText(Context context, String text, String toast) {
        copy(context, text, toast);
    }
}
