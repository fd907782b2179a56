/*
 * Shows a themed confirmation dialog when an installed translation is long-pressed, using strings
 * in the fragment's chosen locale. The "yes" choice hands the pressed row view to
 * InstalledRemoveListener, which deletes the file and drops the entry from the shared installed
 * list and adapter. The "no" choice goes to InstalledDismissListener, which only closes the
 * dialog. The fragment, the installed list and the adapter are shared with
 * InstalledTranslationFragment, which created this listener.
 */
package app.ui.translation;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.share.LocaleStrings;
import app.ui.adapter.TranslationSelectAdapter;

import java.util.List;

/**
 * Listener para long click no item to ListView
 */
class InstalledLongClickListener implements AdapterView.OnItemLongClickListener {
    final InstalledTranslationFragment fragment;

    final List installed;

    final TranslationSelectAdapter adapter;

    InstalledLongClickListener(InstalledTranslationFragment fragment, List installed, TranslationSelectAdapter adapter) {
        this.fragment = fragment;
        this.installed = installed;
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View v, final int position,
                                   final long id) {

        // A stored color of 0 means none was saved, so the app's theme color resource is used
        // instead.
        int color = fragment.getPreferences().getInt("THEME_COLOR", 0);
        if (color == 0) {
            color = ContextCompat.getColor(fragment.getActivity(), R.color.theme);
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                fragment.getActivity());
        String yes = LocaleStrings.getString(fragment.getActivity(),
                R.string.yes, fragment.getLocaleCode());
        String no = LocaleStrings.getString(fragment.getActivity(),
                R.string.no, fragment.getLocaleCode());
        String titleStr = LocaleStrings.getString(fragment.getActivity(),
                R.string.versions, fragment.getLocaleCode());
        String message = LocaleStrings.getString(fragment.getActivity(),
                R.string.wish_remove_translation,
                fragment.getLocaleCode());
        final String removed = LocaleStrings.getString(
                fragment.getActivity(),
                R.string.translation_removed, fragment.getLocaleCode());

        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        // The title layout is inflated without a parent because the dialog builder attaches it
        // when it is set as the custom title.
        View titleView = inflater.inflate(R.layout.custom_dialog_title, null);
        // Both the title root and its inner background layout get the same color, so the whole
        // title bar shows the theme color.
        titleView.setBackgroundColor(color);

        alertDialog.setCustomTitle(titleView);
        LinearLayout dialogTitleBackground = (LinearLayout) titleView.findViewById(R.id.dialogTitleBackground);
        dialogTitleBackground.setBackgroundColor(color);

        TextView title = (TextView) titleView.findViewById(R.id.dialogTitle);
        title.setText(titleStr);

        alertDialog.setCustomTitle(titleView);

        alertDialog.setMessage(message);

        // The button labels are swapped against their roles: the negative button reads "yes" and
        // removes the translation, while the positive button reads "no" and only dismisses. The
        // pressed row view is passed along because the removal reads the entry from its tag.
        alertDialog.setNegativeButton(yes, new InstalledRemoveListener(this, v, removed, color)).setPositiveButton(no,
                new InstalledDismissListener(this));

        AlertDialog alert = alertDialog.create();
        alert.show();
        // Buttons exist only after the dialog is shown, so the text colors are set after show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        // Returning true consumes the long press, so the list does not also report an ordinary
        // click for it.
        return true;
    }
}
