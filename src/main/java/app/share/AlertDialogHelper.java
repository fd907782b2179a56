package app.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * A notice in the app's dialog style: the title on a band of the theme colour and a message this
 * helper supplies (no connection, location off). When finish is true, OK also closes the screen
 * that cannot work without what is missing.
 */
public class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    private static void show(final Activity activity, int color, String title, int message,
                             final boolean finish) {
        View titleView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_title, null);
        titleView.findViewById(R.id.dialogTitleBackground).setBackgroundColor(color);
        ((TextView) titleView.findViewById(R.id.dialogTitle)).setText(title);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finish) {
                            activity.finish();
                        }
                    }
                })
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
    }

    public static void showNoConnection(Activity activity, int color, String title, boolean finish) {
        show(activity, color, title, R.string.no_connection, finish);
    }

    public static void showAlert(Activity activity, int color, String title, boolean finish) {
        showNoConnection(activity, color, title, finish);
    }

    public static void showDialog(Activity activity, int color, String title, boolean finish) {
        showNoConnection(activity, color, title, finish);
    }

    public static void showLocationDisabled(Activity activity, int color, String title, boolean finish) {
        show(activity, color, title, R.string.location_disabled, finish);
    }
}
