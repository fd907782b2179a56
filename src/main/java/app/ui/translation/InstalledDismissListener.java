/*
 * Closes the dialog it is attached to, whichever button was pressed; the stored long-click
 * listener is kept but not read here.
 */
package app.ui.translation;

import android.content.DialogInterface;

class InstalledDismissListener implements DialogInterface.OnClickListener {

    final InstalledLongClickListener longClickListener;

    InstalledDismissListener(InstalledLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
