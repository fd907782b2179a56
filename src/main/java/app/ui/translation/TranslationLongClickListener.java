/*
 * Shows a themed confirmation dialog when a translation in the full catalog list is long-pressed,
 * with strings in the fragment's locale. The "yes" choice passes the pressed row view to
 * RemoveTranslationListener, which deletes the file. The "no" choice goes to
 * DismissDialogListener, which only closes the dialog. The fragment and list come from
 * TranslationSelectFragment.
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

import java.util.List;

class TranslationLongClickListener implements AdapterView.OnItemLongClickListener {
    final TranslationSelectFragment fragment;
    final List translations;

    TranslationLongClickListener(TranslationSelectFragment fragment, List translations) {
        this.fragment = fragment;
        this.translations = translations;
    }


    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View v, final int position, final long id) {

        // A stored color of 0 means none was saved, so the theme color resource is used.
        int color = fragment.getPreferences().getInt("THEME_COLOR", 0);
        if (color == 0) {
            color = ContextCompat.getColor(fragment.getActivity(), R.color.theme);
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity());
        String yes = LocaleStrings.getString(fragment.getActivity(), R.string.yes, fragment.getLocaleCode());
        String no = LocaleStrings.getString(fragment.getActivity(), R.string.no, fragment.getLocaleCode());
        String titleStr = LocaleStrings.getString(fragment.getActivity(), R.string.versions, fragment.getLocaleCode());
        String message = LocaleStrings.getString(fragment.getActivity(), R.string.wish_remove_translation, fragment.getLocaleCode());
        final String removed = LocaleStrings.getString(fragment.getActivity(), R.string.translation_removed, fragment.getLocaleCode());

        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        // Only the inner background layout is colored here; the title root keeps its own
        // background.
        View titleView = inflater.inflate(R.layout.custom_dialog_title, null);

        alertDialog.setCustomTitle(titleView);
        LinearLayout dialogTitleBackground = (LinearLayout) titleView.findViewById(R.id.dialogTitleBackground);
        dialogTitleBackground.setBackgroundColor(color);

        TextView title = (TextView) titleView.findViewById(R.id.dialogTitle);
        title.setText(titleStr);

        alertDialog.setCustomTitle(titleView);

        alertDialog.setMessage(message);

        // The negative button reads "yes" and triggers removal, and the positive button reads "no"
        // and dismisses. The row view is passed because removal reads the entry from its tag.
        alertDialog.setNegativeButton(yes, new RemoveTranslationListener(this, v, removed, color)).setPositiveButton(no,
                new DismissDialogListener(this));

        AlertDialog alert = alertDialog.create();
        alert.show();
        // Buttons exist only after show(), so their text colors are set afterwards.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
