/*
 * Renders each saved Verse as a row and reuses a recycled view when the list supplies one. The
 * main text view shows a bold, colored reference such as "Book 3:16" followed by the verse text,
 * all parsed as HTML. Three other text views receive the book id and the bookmark and highlight
 * flags as strings.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Verse;
import app.share.ColorUtils;

import java.util.List;

public class FavoriteVerseAdapter extends ArrayAdapter<Verse> {

    /**
     * Kept as an Activity so that ColorUtils.getHexColor can resolve the verse number color
     * resource.
     */
    private Activity activity;

    public FavoriteVerseAdapter(Activity activity, int resource, int textViewResourceId,
                                List<Verse> items) {
        super(activity, resource, textViewResourceId, items);
        this.activity = activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewToUse;
        LayoutInflater mInflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            viewToUse = mInflater.inflate(R.layout.item_favorite, null);
        } else {
            viewToUse = convertView;
        }

        Verse verseText = getItem(position);

        TextView favoriteNumberView = (TextView) viewToUse.findViewById(R.id.favoriteVerseId);
        favoriteNumberView.setText(Integer.toString(verseText.getBookId()));

        TextView favoriteBookId = (TextView) viewToUse.findViewById(R.id.favoriteBookId);
        favoriteBookId.setText(Boolean.toString(verseText.isBookmarked()));

        TextView favoriteVerseNumber = (TextView) viewToUse.findViewById(R.id.favoriteVerseNumber);
        favoriteVerseNumber.setText(Boolean.toString(verseText.isHighlighted()));

        TextView favoriteVerse = (TextView) viewToUse.findViewById(R.id.favoriteVerse);

        favoriteVerse.setText(verseText.getTranslation());
        // The verse text is appended unescaped, so any tags it holds are interpreted by HtmlCompat
        // in legacy mode along with the bold, colored reference prefix.
        favoriteVerse.setText(HtmlCompat.fromHtml(
                "<b><font color="
                        + "\""
                        + ColorUtils.getHexColor(activity,R.color.verse_number_color)
                        + "\">"
                        + verseText.getBookName()
                        + " " + verseText.getChapter() + ":" + verseText.getVerseNumber()
                        + " </font></b>"
                        + verseText.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // A plain float size is read as scaled pixels, so the verse text follows the user's system
        // font scale.
        favoriteVerse.setTextSize(20);

        return viewToUse;
    }
}
