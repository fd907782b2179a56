/*
 * Long-click handler for a list of favorite verses. It reads book, chapter and verse number from
 * text views in the pressed row, then shows a confirmation dialog styled with the theme color. On
 * confirmation it unmarks the verse as favorite in the database, removes its item from the list's
 * VerseAdapter and shows a toast. Only the dialog title goes through LocaleStrings; the other
 * strings come straight from the activity's resources.
 */
package app.ui.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.db.BibleDatabase;
import app.bible.model.Verse;
import app.share.LocaleStrings;
import app.share.PreferenceStore;
import app.share.ToastUtils;
import app.ui.adapter.VerseAdapter;

public class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {

    private Activity activity;
    private ListView listView;
    private BibleDatabase verseRepository;
    /**
     * Boxed fields written on each long-click and read by the confirm callback, so it acts on the
     * most recent long-click.
     */
    private Integer bookId;
    private Integer chapterId;
    private Integer verseNumber;
    private PreferenceStore preferences;

    /**
     * Keeps instances from being made without an activity and list.
     */
    private FavoriteLongClickListener() {}

    private PreferenceStore getPreferences(){
        if(preferences==null)
            preferences = new PreferenceStore(activity);
        return preferences;
    }

    public String getTranslationLocale(){
        return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    public FavoriteLongClickListener(Activity activity, ListView listView) {
        this.activity = activity;
        this.verseRepository = new BibleDatabase(this.activity);
        this.listView = listView;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {

        // The theme color is resolved first because the custom title background needs it before
        // the dialog is built; 0 means not stored and falls back to R.color.theme.
        int theme_color = getPreferences().getInt("THEME_COLOR", 0);

        if (theme_color == 0) {
            theme_color = ContextCompat.getColor(activity, R.color.theme);
        }

        final TextView bookIdTextView = view.findViewById(R.id.bookId);
        // Integer.valueOf throws NumberFormatException if a row's text is empty or not a number.
        this.bookId = Integer.valueOf(bookIdTextView.getText().toString());
        final TextView chapterIdTextView = view.findViewById(R.id.chapterId);
        this.chapterId = Integer.valueOf(chapterIdTextView.getText().toString());
        final TextView verseNumberTextView = view.findViewById(R.id.verseNumber);
        this.verseNumber = Integer.valueOf(verseNumberTextView.getText().toString());
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        final String translation_locale = getTranslationLocale();
        final String yes = this.activity.getString(R.string.yes);
        final String no = activity.getString(R.string.no);
        final String title = activity.getString(R.string.favorites);
        final String text = activity.getString(R.string.wish_remove_from_my_favorites);
        final String toast = activity.getString(R.string.verse_removed_successfuly);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
        builder.setCustomTitle(customTitle);

        TextView dialogTitle =  customTitle.findViewById(R.id.dialogTitle);
        dialogTitle.setText(LocaleStrings.localizedTitle(activity, title, translation_locale));
        LinearLayout dialogTitleBackground =  customTitle.findViewById(R.id.dialogTitleBackground);
        dialogTitleBackground.setBackgroundColor(theme_color);

        builder.setMessage(text);
        // As in the annotation listener, yes sits on the negative button, so button2 removes the
        // favorite and button1 only closes the dialog.
        builder.setNegativeButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // false clears the favorite flag for the verse.
                verseRepository.setFavorite(bookId, chapterId, verseNumber, false);
                // Uses the position captured at long-click time; the list adapter must be a
                // VerseAdapter, not a wrapped one, or the cast fails.
                final Verse item = ((VerseAdapter) listView.getAdapter()).getItem(position);
                ((VerseAdapter) listView.getAdapter()).remove(item);
                dialog.dismiss();

                ToastUtils.showToast(activity, toast);
            }
        }).setPositiveButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Message and buttons are recolored only after show, since the dialog's views exist only
        // once it is shown.
        AlertDialog alert = builder.create();
        alert.show();

        TextView messageView = alert.findViewById(android.R.id.message);
        messageView.setTextColor(Color.BLACK);
        Button alertButton1 = alert.findViewById(android.R.id.button1);
        alertButton1.setTextColor(theme_color);
        Button alertButton2 = alert.findViewById(android.R.id.button2);
        alertButton2.setTextColor(theme_color);
        Button alertButton3 = alert.findViewById(android.R.id.button3);
        alertButton3.setTextColor(theme_color);

        // true consumes the long-click so no normal click follows.
        return true;
    }

}
