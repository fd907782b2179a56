package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.bible.model.VerseNote;
import app.share.PreferenceStore;
import app.ui.dialog.ThemeUtils;

import java.util.List;

/**
 * Rows of the reading history. Each entry's translation already holds the HTML line
 * "Book chapter:verse - text" built by the history screen; it is shown in the row's text view,
 * followed by the date of the reading (the entry's tag). The row takes the colours of the screen
 * mode.
 */
public class HistoricAdapter extends ArrayAdapter<VerseNote> {

    private final Activity activity;
    private final int layout;
    private final int textViewResourceId;
    private PreferenceStore preferences;

    public HistoricAdapter(Activity activity, int layout, int textViewResourceId, List<VerseNote> objects) {
        super(activity, layout, textViewResourceId, objects);
        this.activity = activity;
        this.layout = layout;
        this.textViewResourceId = textViewResourceId;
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
        VerseNote note = getItem(position);
        String html = note.getTranslation();
        if (note.getTag() != null) {
            html += "<br><small>" + note.getTag() + "</small>";
        }
        TextView description = (TextView) row.findViewById(textViewResourceId);
        description.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        ThemeUtils.applyRowTheme(ThemeUtils.getCurrentTheme(getPreferences()), row);
        return row;
    }
}
