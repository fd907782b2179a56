package commons.android.bible.app.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Verse;
import app.share.PreferenceStore;
import app.ui.dialog.ThemeUtils;

import java.util.List;

/**
 * Book rows of the book pickers, one per entry of BibleDatabase.loadAllBooks: the book id
 * (getChapter) goes as digits into R.id.bookId, which the pickers parse back on a tap, and the
 * translated title into R.id.bookName. The row takes the colours of the screen mode.
 */
public class BookListAdapter extends ArrayAdapter<Verse> {

    private final Activity activity;
    private final int layout;
    private PreferenceStore preferences;

    public BookListAdapter(Activity activity, int textViewResourceId, int layout, List<Verse> books) {
        super(activity, layout, textViewResourceId, books);
        this.activity = activity;
        this.layout = layout;
    }

    private PreferenceStore getPreferences() {
        if (preferences == null) {
            preferences = new PreferenceStore(activity);
        }
        return preferences;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(layout, parent, false);
        }
        Verse book = getItem(position);
        ((TextView) row.findViewById(R.id.bookId)).setText(Integer.toString(book.getChapter()));
        ((TextView) row.findViewById(R.id.bookName)).setText(book.getBookName());
        ThemeUtils.applyRowTheme(ThemeUtils.getCurrentTheme(getPreferences()), row);
        return row;
    }
}
