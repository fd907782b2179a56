package app.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * The feedback form of AppDialogs: the user writes a message, which is mailed to the app's
 * address with the device line that StoreUtils' feedback mails carry too.
 */
public class FeedbackHelper {

    /** AppDialogs makes one for its feedback form; the form takes all it needs as arguments. */
    public FeedbackHelper(AppDialogs appDialogs) {
    }

    public void showFeedbackDialog(final Activity activity, String submitText, String cancelText,
                                   final String fillAllFields) {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setMinLines(4);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setView(input)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String message = input.getText().toString().trim();
                        if (message.isEmpty()) {
                            ToastUtils.show(activity, fillAllFields);
                            return;
                        }
                        EmailUtils.sendEmail(activity, activity.getString(R.string.email),
                                activity.getString(R.string.app_name),
                                message + "\n\n" + MetricsUtils.deviceInfo(activity), null);
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }
}
