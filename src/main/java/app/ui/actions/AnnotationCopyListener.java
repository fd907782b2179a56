/*
 * Dialog button handler that copies the text currently shown in a TextView to the clipboard, with
 * a localized confirmation message, and then closes the dialog.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.share.ClipboardUtils;
import app.share.PreferenceStore;

public class AnnotationCopyListener implements DialogInterface.OnClickListener {

    private Activity activity;
    private TextView annotationText;
    private PreferenceStore preferences;

    /**
     * The store is created on first use and reused afterwards.
     */
    private PreferenceStore getPreferences(){
        if(preferences==null)
            preferences = new PreferenceStore(activity);
        return preferences;
    }

    public String getTranslationLocale(){
        return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    public AnnotationCopyListener(Activity activity, TextView annotationText){
        this.activity = activity;
        this.annotationText = annotationText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String annotation = annotationText.getText().toString();
        final String toast = activity.getString(R.string.annotation_copied);
        // Copying happens only when the confirmation string is not blank; with a blank string
        // nothing is copied, but the dialog is still dismissed.
        if (toast.trim().length() > 0) {
            ClipboardUtils.copyText(activity, annotation, toast);
        }
        dialog.dismiss();
    }

}
