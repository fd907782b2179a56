/*
 * Removes a catalog translation after the user confirms, for the full translation list. It reads
 * the entry from the row view's tag and refuses if its initials match the translation now in use.
 * Otherwise it deletes the file, shows the removed message and switches the row's status button to
 * the download icon. Unlike the installed-list variant, the entry stays in the list; only the
 * adapter is notified.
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

class RemoveTranslationListener implements DialogInterface.OnClickListener {

    final TranslationLongClickListener longClickListener;
    final View view;
    final String message;
    final int color;

    RemoveTranslationListener(TranslationLongClickListener longClickListener, View view, String message, int color) {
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
            // Matching the stored TRANSLATION_INITIALS means the translation is in use, so two
            // messages are shown instead of deleting.
            if (translation.getVariant() != null && translation.getVariant().equals(longClickListener.fragment.getInitials())) {
                ToastUtils.show(longClickListener.fragment.getActivity(),
                        LocaleStrings.getString(longClickListener.fragment.getActivity(), R.string.not_possible_to_remove_translation, longClickListener.fragment.getLocaleCode()));
                ToastUtils.showAlert(longClickListener.fragment.getActivity(), longClickListener.fragment.getString(R.string.translation_in_use));
            } else {
                // Only the verse database file is deleted; the preferences are left unchanged.
                FileUtils.delete(translation.getFileName());
                dialog.dismiss();
                ToastUtils.show(longClickListener.fragment.getActivity(), message);

                Button downloadStatus = (Button) view.findViewById(R.id.download_status);
                // A row without a status button is skipped instead of being tinted.
                if (downloadStatus != null) {
                    downloadStatus.setBackgroundResource(R.drawable.download);
                    ViewTinter.tint(downloadStatus, color);
                }

                // The list is refreshed but not shortened, so the row stays and its adapter can
                // redraw it.
                if (longClickListener.translations != null) {
                    try {
                        ((TranslationSelectAdapter) longClickListener.fragment.translationList.getAdapter()).notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
