/*
 * Closes the dialog it is attached to, whichever button was pressed; the stored long-click
 * listener is kept but not read here.
 */
package app.ui.translation;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final TranslationLongClickListener longClickListener;

    DismissDialogListener(TranslationLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
