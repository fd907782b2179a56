/*
 * Long-click handler for a list of annotated verses. It reads the book, chapter and verse number
 * from text views inside the pressed row, then shows a themed confirmation dialog whose strings
 * are localized to the stored translation locale. Confirming clears the verse's annotation in the
 * database, removes the row's item from the list's VerseAdapter and shows a toast; declining only
 * closes the dialog.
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

public class AnnotationLongClickListener implements AdapterView.OnItemLongClickListener {

    private Activity activity;
    private ListView listView;
    private BibleDatabase verseRepository;
    /**
     * bookId, chapterId and verseNumber are written on each long-click and read later by the
     * confirm callback, so the callback always deletes for the most recent long-click.
     */
    private int bookId;
    private int chapterId;
    private int verseNumber;
    private PreferenceStore preferences;

    /**
     * The private no-argument constructor keeps instances from being made without an activity and
     * list.
     */
    private AnnotationLongClickListener() {}

    private PreferenceStore getPreferences(){
        if(preferences==null)
            preferences = new PreferenceStore(activity);
        return preferences;
    }

    public String getTranslationLocale(){
        return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    public AnnotationLongClickListener(Activity activity, ListView listView) {
        this.activity = activity;
        this.verseRepository = new BibleDatabase(this.activity);
        this.listView = listView;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {
        final TextView bookIdTextView = view.findViewById(R.id.bookId);
        // Integer.valueOf throws NumberFormatException if the row's text is empty or not a number,
        // so each row must carry these IDs as text.
        this.bookId = Integer.valueOf(bookIdTextView.getText().toString());
        final TextView chapterIdTextView = view.findViewById(R.id.chapterId);
        this.chapterId = Integer.valueOf(chapterIdTextView.getText().toString());
        final TextView verseNumberTextView = view.findViewById(R.id.verseNumber);
        this.verseNumber = Integer.valueOf(verseNumberTextView.getText().toString());
        final TextView annotationTextView = view.findViewById(R.id.annotation);
        final String annotation = annotationTextView.getText().toString();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        // Falls back to pt when no translation locale is stored.
        final String translation_locale = getTranslationLocale();
        final String yes = LocaleStrings.localized(activity, R.string.yes, translation_locale);
        final String no = LocaleStrings.localized(activity, R.string.no, translation_locale);
        final String title = LocaleStrings.localized(activity, R.string.annotations, translation_locale);
        final String text = LocaleStrings.localized(activity, R.string.wish_remove_from_my_annotations, translation_locale);
        final String msgAnnotationDeleted = LocaleStrings.localized(activity, R.string.annotation_deleted, translation_locale);

        builder.setTitle(title);
        builder.setMessage(text);
        // The yes label goes on the negative button and no on the positive one, so button2 deletes
        // and button1 only closes the dialog.
        builder.setNegativeButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null text clears the stored annotation.
                verseRepository.setAnnotation(bookId, chapterId, verseNumber, null);
                // position is the one captured at long-click time, and the adapter must be a
                // VerseAdapter set directly on the list, otherwise the cast fails.
                final Verse item = ((VerseAdapter) listView.getAdapter()).getItem(position);
                ((VerseAdapter) listView.getAdapter()).remove(item);
                dialog.dismiss();

                ToastUtils.showToast(activity, msgAnnotationDeleted);

            }
        }).setPositiveButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 0 means no theme color was stored, so the color resource is used; a stored color equal
        // to 0 is treated the same way.
        int theme_color = getPreferences().getInt("THEME_COLOR", 0);

        if (theme_color == 0) {
            theme_color = ContextCompat.getColor(activity, R.color.theme);
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View customTitle = inflater.inflate(R.layout.custom_dialog_title, null);
        builder.setCustomTitle(customTitle);

        TextView dialogTitle =  customTitle.findViewById(R.id.dialogTitle);
        dialogTitle.setText(LocaleStrings.localizedTitle(activity, title, translation_locale));
        LinearLayout dialogTitleBackground =  customTitle.findViewById(R.id.dialogTitleBackground);
        dialogTitleBackground.setBackgroundColor(theme_color);

        // The message and button views are looked up only after show, because the dialog builds
        // its views when shown and findViewById returns null before that.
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

        // Returning true consumes the long-click so no normal item click follows.
        return true;
    }

}
