/*
 * Shows BibleReference items as rows with a reference heading, the verse text as HTML and a share
 * button. It also keeps a list of selected verse numbers that callers fill through addSelected,
 * removeSelected and clearSelected. Text size comes from the FONT_SIZE preference, with the
 * fontSize field as fallback when that value is not positive. The share button builds a "title
 * chapter:verses" heading plus the plain verse text and hands it, with app and publisher strings,
 * to ShareHelper. Colors and backgrounds come from stored preferences through ThemeUtils.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.BibleReference;
import app.share.ColorUtils;
import app.share.PreferenceStore;
import app.share.ShareHelper;
import app.share.ViewTinter;
import app.share.content.ShareContent;
import app.ui.dialog.DetailStyler;
import app.ui.dialog.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicVerseAdapter extends ArrayAdapter<BibleReference> {

    private Activity activity;
    private float fontSize = 20;
    /**
     * Created on first use by getPreferences and reused for later rows.
     */
    private PreferenceStore mPreferences = null;
    /**
     * Verse numbers in insertion order; duplicates are allowed, and the getters sort the list in
     * place.
     */
    private List<Integer> selectedVerses;

    public TopicVerseAdapter(Activity activity, int resource, int textViewResourceId,
                             List<BibleReference> items) {
        super(activity, resource, textViewResourceId, items);
        this.selectedVerses = new ArrayList<Integer>();
        this.activity = activity;
    }
    private PreferenceStore getPreferences() {
        if (mPreferences == null) {
            mPreferences = new PreferenceStore(activity);
        }
        return mPreferences;
    }
    public String getTranslationLocale() {
        return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
    }
    /**
     * Sorts the list and returns the greatest selected number. With no selection, get(-1) throws
     * IndexOutOfBoundsException, so callers must check getSelectedCount first.
     */
    public int getLastSelected() {
        Collections.sort(selectedVerses);
        return selectedVerses.get(selectedVerses.size() - 1);
    }
    public int getSelectedCount() {
        return selectedVerses.size();
    }
    /**
     * Returns the list itself, sorted, rather than a copy, so changes made by the caller alter the
     * selection.
     */
    public List<Integer> getSelectedVerses() {
        Collections.sort(selectedVerses);
        return selectedVerses;
    }
    public float getFontSize() {
        return this.fontSize;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewToUse;
        LayoutInflater mInflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            viewToUse = mInflater.inflate(R.layout.topic_verse_item, null);
        } else {
            viewToUse = convertView;
        }
        // A stored THEME_COLOR of 0 means none was chosen and falls back to R.color.theme; the
        // share button uses this color scaled by 0.8.
        int color = getPreferences().getInt("THEME_COLOR", 0);
        if(color == 0)
            color = ContextCompat.getColor(activity, R.color.theme);
        int app_buttom_color = ColorUtils.scaleColor(color, (float) 0.8);
        final BibleReference reference = getItem(position);
        viewToUse.setTag(reference);

        TextView topic_verse_Id = (TextView) viewToUse.findViewById(R.id.topic_verse_Id);
        topic_verse_Id.setText(Integer.toString(reference.getId()));

        TextView book_chapter_number = (TextView) viewToUse.findViewById(R.id.book_chapter_number);
        book_chapter_number.setText(reference.describe());
        TextView verse_text = (TextView) viewToUse.findViewById(R.id.verse_text);
        String verseText = reference.getTranslation();
        // This local value shadows the field. A stored size above 0 wins, and 0 or below falls
        // back to the field set by setFontSize, which starts at 20.
        float fontSize = getPreferences().getFloat("FONT_SIZE", 20.0f);
        if (fontSize > 0) {
            book_chapter_number.setTextSize(fontSize);
        }
        else
            book_chapter_number.setTextSize(getFontSize());
        if (fontSize > 0) {
            verse_text.setTextSize(fontSize);
        }
        else
        verse_text.setTextSize(getFontSize());
        verse_text.setText(HtmlCompat.fromHtml(verseText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        DetailStyler.applyStyle(activity, verse_text, getPreferences());

        Button btnShare = (Button) viewToUse.findViewById(R.id.btn_share);
        ViewTinter.tint(btnShare, app_buttom_color);
        // A new listener is set on every bind and captures this position's reference, so a
        // recycled view never shares the previous item's data.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareText;
                // Nothing is shared when the translation is null or empty. With title "John",
                // chapter 3 and verses "16", the heading is "John 3:16", followed by a blank line
                // and the translation with its HTML tags removed; empty verses leave just "John
                // 3".
                if (reference.getTranslation() != null && !reference.getTranslation().equals("")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(reference.getTitle());
                    sb.append(" ");
                    sb.append(reference.getChapter());
                    if (reference.getVerses() != null && !reference.getVerses().equals("")) {
                        sb.append(":");
                        sb.append(reference.getVerses());
                    }
                    sb.append("\n\n");
                    sb.append(HtmlCompat.fromHtml(reference.getTranslation(),HtmlCompat.FROM_HTML_MODE_LEGACY));
                    shareText = sb.toString();
                    getTranslationLocale();

                    ShareContent sc = new ShareContent();
                    sc.setPackageName(activity.getPackageName());
                    sc.setAppName(activity.getString(R.string.app_name));
                    sc.setPlatformDescription(activity.getString(R.string.appPlatformDescription));
                    sc.setByLabel(activity.getString(R.string.by));
                    sc.setPublisherName(activity.getString(R.string.publisher_name));
                    sc.setPublisherStoreUrl(activity.getString(R.string.url_publisher_app_store));
                    // The rate link is the url_rate_app string with the package name appended.
                    StringBuilder url = new StringBuilder();
                    url.append(activity.getString(R.string.url_rate_app));
                    url.append(activity.getPackageName());
                    sc.setRateUrl(url.toString());
                    String extraText = activity.getString(R.string.share_via);

                    ShareHelper.showTextShareDialog(activity, sc, shareText, extraText);
                }

            }
        });
        int currentTheme = ThemeUtils.getCurrentTheme(getPreferences());
        int defaultColor = ContextCompat.getColor(activity, R.color.theme);
        int themeColor = getPreferences().getInt("THEME_COLOR",0);
        if (themeColor == 0) {
            themeColor = defaultColor;
        }
        ThemeUtils.applyTextColor(currentTheme, (TextView) verse_text, Color.BLACK);
        ThemeUtils.applyTextColor(currentTheme,(TextView) book_chapter_number, themeColor);
        ThemeUtils.applyBackground(currentTheme, (ViewGroup) viewToUse);

        return viewToUse;
    }
    public void addSelected(int mSelected) {
        this.selectedVerses.add(mSelected);

    }
    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }
    public void clearSelected() {
        selectedVerses.clear();
    }

    public void removeSelected(int mSelected) {
        // The cast to Object selects List.remove(Object), so removeSelected(3) removes the first
        // value 3, not the element at index 3.
        selectedVerses.remove((Object)mSelected);
    }

}
