/*
 * Binds each Verse into a verse_item row. Hidden TextViews get the verse's raw fields, and the
 * visible one gets HTML in which the text before the translation's first space is bold in a theme
 * colour. Unlike AnnotatedVerseAdapter it adds no annotation block, takes its font from
 * DetailStyler, and colours bookmarked rows from a palette chosen by the verse's position value.
 * Display settings are read from PreferenceStore on each bind, while the positions list is
 * selection bookkeeping kept by callers and is not read in getView.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Verse;
import app.share.ColorUtils;
import app.share.PreferenceStore;
import app.ui.actions.HighlightActionListener;
import app.ui.dialog.DetailStyler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerseAdapter extends ArrayAdapter<Verse> {

    /**
     * Created on first use by getPreferences and reused after that.
     */
    private PreferenceStore p = null;

    private Activity activity;

    /**
     * Fallback size, used only when FONT_SIZE is zero or less.
     */
    private float textSize = 20.0f;

    /**
     * Sorted in place by getPositions and getLastPosition; duplicates are allowed.
     */
    private List<Integer> positions = new ArrayList<Integer>();

    public VerseAdapter(Activity a, int recourceLayout, int resourceText, List<Verse> verseList) {
        super(a, recourceLayout, resourceText, verseList);
        this.activity = a;
    }

    private PreferenceStore getPreferences() {
        if (p == null)
            p = new PreferenceStore(activity);
        return p;
    }

    public String getTranslationLocale() {
        PreferenceStore p = this.getPreferences();
        String locale = p.getString("TRANSLATION_LOCALE_CODE", "pt");
        return locale;
    }

    /**
     * Returns the largest stored position; an empty list makes the get throw.
     */
    public int getLastPosition() {
        Collections.sort(positions);
        return positions.get(positions.size() - 1);
    }

    public int getSelectedCount() {
        return positions.size();
    }

    public List<Integer> getPositions() {
        Collections.sort(positions);
        return positions;
    }

    public float getTextSize() {
        return textSize;
    }

    public void addPosition(int postion) {
        positions.add(postion);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void clearPositions() {
        positions.clear();
    }

    public void removePosition(int position) {
        // The Integer cast removes by value rather than by index.
        positions.remove((Integer) position);

    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View savedView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) super.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view = null;

        // Inflated with no parent. Recycled views are reused as they are, so each field below is
        // set on every bind.
        if (savedView == null) {
            view = mInflater.inflate(R.layout.verse_item, null);

        } else {
            view = savedView;
        }

        Verse verse = getItem(position);
        LinearLayout header = (LinearLayout) view.findViewById(R.id.row);

        TextView verseId = ((TextView) view.findViewById(R.id.verseId));
        verseId.setText(Integer.toString(verse.getBookId()));

        TextView bookId = ((TextView) view.findViewById(R.id.bookId));
        bookId.setText(Integer.toString(verse.getChapter()));

        TextView verseNumber = ((TextView) view.findViewById(R.id.verseNumber));
        verseNumber.setText(Integer.toString(verse.getVerseNumber()));

        TextView bookName = ((TextView) view.findViewById(R.id.bookName));
        bookName.setText(verse.getBookName());

        TextView chapterId = ((TextView) view.findViewById(R.id.chapterId));
        chapterId.setText(Integer.toString(verse.getVerse()));

        TextView marked = ((TextView) view.findViewById(R.id.marked));
        marked.setText(Boolean.toString(verse.isBookmarked()));

        TextView markColor = ((TextView) view.findViewById(R.id.markColor));
        markColor.setText(Integer.toString(verse.getPosition()));

        TextView favorited = ((TextView) view.findViewById(R.id.favorited));
        favorited.setText(Boolean.toString(verse.isHighlighted()));

        TextView annotation = ((TextView) view.findViewById(R.id.annotation));
        annotation.setText(verse.getText());

        TextView item_selected = ((TextView) view.findViewById(com.google.android.material.R.id.selected));
        item_selected.setText(Boolean.toString(verse.isSelected()));

        TextView desc_html_content = ((TextView) view.findViewById(R.id.historicDescription));

        // The verse-number colour comes from the R.color.theme resource, not from the THEME_COLOR
        // preference that the button uses below.
        int bgColor = ContextCompat.getColor(activity, R.color.theme);
        int themeColor = bgColor;
        if (themeColor == 0) {
            themeColor = ContextCompat.getColor(activity, R.color.theme);
        }
        float ratio = 0.8f;
        int newColor = ColorUtils.adjustColor(themeColor, ratio);
        // Alpha is masked off so the format yields six hex digits; for example, 0xFF3366CC becomes
        // "#3366CC".
        int colorValue = newColor & 0x00FFFFFF;
        String hexColor = String.format("#%06X", colorValue);
        // Must not be null, since indexOf is called on it directly.
        String verseText = verse.getTranslation();

        // "5 Blessed are" gives bold "5" then " Blessed are"; with no space, nothing is bold and
        // the whole text follows as plain text.
        int breakLineIndex = verseText.indexOf(" ");
        String verseText2 = verseText;
        if (breakLineIndex > -1) {
            verseText2 = verseText.substring(breakLineIndex);
        }

        StringBuilder sb = new StringBuilder();

        String annotationUniqbookId = verse.getBookId() + ":" + verse.getVerse() + ":" + verse.getVerseNumber();
        sb.append("<b><font color=\"").append(hexColor).append("\">");
        if (breakLineIndex > -1 && breakLineIndex < verseText.length()) {
            sb.append(verseText.substring(0, breakLineIndex));
        }
        sb.append("</font></b>");
        sb.append(verseText2);

        desc_html_content.setText(HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        String type = getPreferences().getString("FONT_TYPE", null);
        DetailStyler.applyFontType(activity, desc_html_content, this.getPreferences());

        // Defaults to 20; a stored value of zero or less falls back to the value set by
        // setTextSize.
        float textSize = getPreferences().getFloat("FONT_SIZE", 20);
        if (textSize > 0) {
            desc_html_content.setTextSize(textSize);

        } else {
            desc_html_content.setTextSize(this.getTextSize());
        }
        int screenMode = getPreferences().getInt("SCREEN_MODE", 1);
        // Only rows that are not bookmarked get the mode's background and text colour. Bookmarked
        // rows, and every row in any other mode, keep the colours already on the view.
        switch (screenMode) {
            case 0:
                boolean bookMarked = verse.isBookmarked();
                if (!bookMarked) {
                    view.setBackgroundColor(Color.DKGRAY);
                    desc_html_content.setBackgroundColor(Color.DKGRAY);
                    desc_html_content.setTextColor(Color.WHITE);
                }
                break;

            case 1:
                boolean bookMarked2 = verse.isBookmarked();
                if (!bookMarked2) {

                    view.setBackgroundColor(Color.WHITE);
                    desc_html_content.setBackgroundColor(Color.WHITE);
                    desc_html_content.setTextColor(Color.BLACK);
                }
                break;

            default:
                break;
        }
        String localeCodeValue = this.getTranslationLocale();
        // Right-aligned for "ar" and "iw", left-aligned for every other code, with "pt" as the
        // default.
        if ("ar".equals(localeCodeValue)
                || "iw".equals(localeCodeValue)) {
            desc_html_content.setGravity(Gravity.RIGHT);
        } else {
            desc_html_content.setGravity(Gravity.LEFT);
        }

        boolean bookMarked = verse.isBookmarked();
        int colorId = 0;
        if (bookMarked) {

            // Values 1 to 10 pick color_to_appy_1 to color_to_appy_10, and any other value falls
            // back to color_to_appy_1. colorId stays 0 for rows that are not bookmarked, and it is
            // read only for bookmarked rows.
            switch (verse.getPosition()) {
                case 1:
                    colorId = R.color.color_to_appy_1;
                    break;
                case 2:
                    colorId = R.color.color_to_appy_2;
                    break;
                case 3:
                    colorId = R.color.color_to_appy_3;
                    break;
                case 4:
                    colorId = R.color.color_to_appy_4;
                    break;
                case 5:
                    colorId = R.color.color_to_appy_5;
                    break;
                case 6:
                    colorId = R.color.color_to_appy_6;
                    break;
                case 7:
                    colorId = R.color.color_to_appy_7;
                    break;
                case 8:
                    colorId = R.color.color_to_appy_8;
                    break;
                case 9:
                    colorId = R.color.color_to_appy_9;
                    break;
                case 10:
                    colorId = R.color.color_to_appy_10;
                    break;
                default:
                    colorId = R.color.color_to_appy_1;
                    break;
            }


        } // end-if

        boolean selected = verse.isSelected();

        // Selection gray wins over the bookmark colour; a bookmarked, unselected row gets its
        // palette resource as background, replacing any screen-mode colour.
        if (selected) {
            view.setBackgroundColor(Color.GRAY);
        } else {
            if (verse.isBookmarked()) {
                view.setBackgroundResource(colorId);

            }
        }

        item_selected.setText(Boolean.toString(verse.isSelected()));

        Button btnSeeAnnotations = (Button) view.findViewById(R.id.btnSeeAnnotation);
        btnSeeAnnotations.setText(activity.getString(R.string.see_annotations));
        // A stored 0 means unset and falls back to the theme resource; the button text uses this
        // colour unscaled.
        int bgColorTity = getPreferences().getInt("THEME_COLOR", 0);
        if (bgColorTity == 0) {
            bgColorTity = ContextCompat.getColor(activity, R.color.theme);
        }
        float ratioTitle = 0.7f;
        int newColorValue = ColorUtils.adjustColor(bgColorTity, ratioTitle);
        btnSeeAnnotations.setTextColor(bgColorTity);
        // A fresh listener replaces the recycled row's previous one on each bind.
        View.OnClickListener event = new HighlightActionListener(activity, btnSeeAnnotations, verse, annotation);
        btnSeeAnnotations.setOnClickListener(event);

        // Shown only for verses whose text has non-whitespace content; otherwise it is GONE, so it
        // takes no space.
        if (verse.getText() != null && verse.getText().trim().length() > 0) {
            btnSeeAnnotations.setVisibility(View.VISIBLE);
            annotation.setText(verse.getText());
        } else {
            btnSeeAnnotations.setVisibility(View.GONE);
        }

        return view;
    }


}
