/*
 * Handles a long press on a row in a list of marked verses by asking whether to remove the mark.
 * The book, chapter and verse numbers are parsed from text views in the pressed row and kept in
 * fields that the dialog's removal handler reads later. Removing unmarks the verse in the
 * database, drops it from the VerseAdapter and shows a toast; the other button only closes the
 * dialog. Dialog text follows the stored translation locale, and the title bar and buttons use the
 * theme color.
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

import app.ui.adapter.VerseAdapter;
import app.bible.model.Verse;
import app.bible.db.BibleDatabase;
import app.share.LocaleStrings;
import app.share.PreferenceStore;
import app.share.ToastUtils;

public class VerseMarkLongClickListener implements AdapterView.OnItemLongClickListener{

    private Activity activity;
    private BibleDatabase marks;
    private PreferenceStore preferences;
    private int themeColor;
    private ListView listView;
    private Integer bookId;
    private Integer chapterId;
    private Integer verseNumber;


    /**
     * Hidden, so the list view and database helper are always supplied through the public
     * constructor.
     */
    private VerseMarkLongClickListener(){

    }

    private PreferenceStore getPreferences() {
        if(preferences == null){
            preferences = new PreferenceStore(activity);
        }
        return preferences;
    }
    public String getTranslationLocale(){
        return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {

        // A stored 0 counts as unset, so fully transparent black (0) can never come from
        // preferences; it is replaced by the app's theme color.
        int themeColor = getPreferences().getInt("THEME_COLOR", 0);

        // no stored theme color: fall back to the app's default
        if(themeColor == 0){
            themeColor =  ContextCompat.getColor(activity,R.color.theme);
        }
        // Kept in fields because the anonymous handler below runs later and reads them; each new
        // long press overwrites them. Integer.valueOf throws NumberFormatException if one of these
        // row views is empty or non-numeric.
        this.bookId = Integer.valueOf(((TextView)arg1.findViewById(R.id.bookId)).getText().toString());
        this.chapterId = Integer.valueOf(((TextView)arg1.findViewById(R.id.chapterId)).getText().toString());
        this.verseNumber = Integer.valueOf(((TextView)arg1.findViewById(R.id.verseNumber)).getText().toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        String localeCode =  getTranslationLocale();
        String optionYes = LocaleStrings.getString(activity,R.string.yes, localeCode);
        String optionNo = LocaleStrings.getString(activity,R.string.no, localeCode);
        String title = LocaleStrings.getString(activity,R.string.mark, localeCode);
        String removeVerseFromMyMarks = LocaleStrings.getString(activity,R.string.wish_remove_from_my_marks, localeCode);
        final String verseRemovedSucessfuly = LocaleStrings.getString(activity,R.string.verse_removed_successfuly, localeCode);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent because the builder attaches it as the dialog's custom title.
        View dialogTitle = inflater.inflate(R.layout.custom_dialog_title, null);
        builder.setCustomTitle(dialogTitle);
        TextView titleText = (TextView) dialogTitle.findViewById(R.id.dialogTitle);
        LinearLayout titleBackground= (LinearLayout) dialogTitle.findViewById(R.id.dialogTitleBackground);

        titleBackground.setBackgroundColor(themeColor);
        titleText.setText(LocaleStrings.localize(activity,title, localeCode));
        builder.setMessage(removeVerseFromMyMarks);
        // The "yes" label sits on the negative button and "no" on the positive one, so the removal
        // code lives in the negative handler.
        builder.setNegativeButton(optionYes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                marks.setMarked(bookId,chapterId,verseNumber, false, 0);
                // Uses the position captured at long-press time, and the cast requires a
                // VerseAdapter set directly on the list.
                Verse verse = ((VerseAdapter)listView.getAdapter()).getItem(position);
                ((VerseAdapter)listView.getAdapter()).remove(verse);
                dialog.dismiss();
                ToastUtils.show(activity, verseRemovedSucessfuly);
            }
        }).setPositiveButton(optionNo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // The message view and buttons exist only after show(), so they are styled after this
        // call.
        AlertDialog alert = builder.create();
        alert.show();
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        textView.setTextColor(Color.BLACK);

        Button btn1 = (Button)alert.findViewById(android.R.id.button1);
        Button btn2 = (Button)alert.findViewById(android.R.id.button2);
        Button btn3 = (Button)alert.findViewById(android.R.id.button3);

        btn1.setTextColor(themeColor);
        btn2.setTextColor(themeColor);
        btn3.setTextColor(themeColor);

        alert.show();
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }

    public VerseMarkLongClickListener(Activity activity, ListView listView){
        this.activity = activity;
        this.marks = new BibleDatabase(this.activity);
        this.listView = listView;
    }

}
