/*
 * Removes an installed translation after the user confirms. It reads the entry from the row view's
 * tag and refuses if its initials match the translation now in use, showing two messages.
 * Otherwise it deletes the file, shows the removed message and switches the row's status button to
 * the download icon. It then drops the entry from the adapter and refreshes the list.
 */
package app.ui.translation;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.WordEntry;
import app.share.FileUtils;
import app.share.LocaleStrings;
import app.share.ToastUtils;
import app.share.ViewTinter;
import app.ui.adapter.TranslationSelectAdapter;

class InstalledRemoveListener implements DialogInterface.OnClickListener {

    final InstalledLongClickListener longClickListener;
    final View view;
    final String message;
    final int color;

    InstalledRemoveListener(InstalledLongClickListener longClickListener, View view, String message, int color) {
        this.longClickListener = longClickListener;
        this.view = view;
        this.message = message;
        this.color = color;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row view carries its WordEntry as its tag; a row without one is ignored.
        final WordEntry translation = (WordEntry) view.getTag();
        if (translation != null) {
            // The translation currently selected is stored under TRANSLATION_INITIALS, so matching
            // initials means it is in use and must stay.
            if (translation.getVariant() != null && translation.getVariant().equals(longClickListener.fragment.getInitials())) {
                ToastUtils.show(longClickListener.fragment.getActivity(),
                        LocaleStrings.getString(longClickListener.fragment.getActivity(), R.string.not_possible_to_remove_translation, longClickListener.fragment.getLocaleCode()));
                ToastUtils.showAlert(longClickListener.fragment.getActivity(), longClickListener.fragment.getString(R.string.translation_in_use));
            } else {
                // Only the verse database file is deleted; the preferences are left unchanged.
                FileUtils.delete(translation.getFileName());
                dialog.dismiss();
                ToastUtils.show(longClickListener.fragment.getActivity(), message);

                // The row's status button changes to the download icon in the dialog's color,
                // matching the state of a translation that is not installed.
                Button downloadStatus = (Button) view.findViewById(R.id.download_status);
                downloadStatus.setBackgroundResource(R.drawable.download);
                ViewTinter.tint(downloadStatus, color);

                if (longClickListener.installed != null) {
                    try {
                        // The adapter was built over the shared installed list, so removing the
                        // entry through it and notifying the list's adapter takes the row off
                        // screen.
                        longClickListener.adapter.remove(translation);
                        ((TranslationSelectAdapter) longClickListener.fragment.translationList.getAdapter()).notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
