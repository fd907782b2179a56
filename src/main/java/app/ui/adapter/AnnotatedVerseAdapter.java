/*
 * Binds each Verse into a verse_item row. Hidden TextViews get the verse's raw fields, and a
 * visible TextView gets HTML built from the verse's translation, with a coloured annotation title
 * and body above it when the annotations map has an entry for the verse. Styling is read from
 * PreferenceStore on every bind: theme colour, font type, font size, locale alignment, screen mode
 * and read-aloud state, so a preference change appears once the list is redrawn. The positions
 * list is selection bookkeeping that callers fill through addPosition and removePosition, and
 * getView never reads it.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Verse;
import app.share.AssetHelper;
import app.share.ColorUtils;
import app.share.PreferenceStore;
import app.ui.actions.HighlightActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AnnotatedVerseAdapter extends ArrayAdapter<Verse> {

    /**
     * Serves as the inflater source and as the context for preferences, colours, assets and
     * strings; when it is null, getView returns null.
     */
    private Activity activity;

    /**
     * Created on first use by getPreferences and reused by every later call.
     */
    private PreferenceStore p = null;

    /**
     * Fallback size, used by getView only when the FONT_SIZE preference is zero or negative.
     */
    private float textSize = 20.0f;

    /**
     * May hold duplicates, since addPosition never checks; getPositions and getLastPosition sort
     * it in place.
     */
    private List<Integer> positions = new ArrayList<Integer>();

    /**
     * Keyed by "bookId:verse:verseNumber" as built in getView; each value is an annotation title,
     * optionally followed by '#' and a body.
     */
    private HashMap<String, String> annotations;

    public AnnotatedVerseAdapter(Activity a, int recourceLayout, int resourceText, List<Verse> verseList, HashMap<String, String> notes) {
        super(a, recourceLayout, resourceText, verseList);
        this.activity = a;
        this.annotations = notes;
    }

    private PreferenceStore getPreferences() {
        if (p == null)
            p = new PreferenceStore(activity);
        return p;
    }

    /**
     * Defaults to "pt" when nothing is stored; getView right-aligns only for "ar" and "iw".
     */
    public String getTranslationLocale() {
        PreferenceStore p = this.getPreferences();
        String locale = p.getString("TRANSLATION_LOCALE_CODE", "pt");
        return locale;
    }

    /**
     * Sorts ascending and returns the last element, the largest position; with no positions
     * get(-1) throws IndexOutOfBoundsException, so callers need getSelectedCount() > 0 first.
     */
    public int getLastPosition() {
        Collections.sort(positions);
        return positions.get(positions.size() - 1);
    }

    public int getSelectedCount() {
        return positions.size();
    }

    /**
     * A stored 0 counts as unset and falls back to R.color.theme, so a colour whose int value is 0
     * cannot be chosen through this preference.
     */
    public int getThemeColor(Activity context) {
        PreferenceStore store = this.getPreferences();
        int themeColor = store.getInt("THEME_COLOR", 0);
        if (themeColor == 0) {
            themeColor = ContextCompat.getColor(context, R.color.theme);
        }
        return themeColor;
    }

    /**
     * Returns the adapter's own list after sorting it, so a caller that changes the returned list
     * changes the selection too.
     */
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
        // The cast selects List.remove(Object), which removes the first occurrence of the value;
        // remove(int) would treat the number as an index.
        positions.remove((Integer) position);

    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View savedView, ViewGroup parent) {

        if (activity != null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            View customView = null;

            // A recycled row keeps its old contents, so every field below must be set on every
            // bind or the previous verse's values would show.
            if (savedView == null) {
                customView = mInflater.inflate(R.layout.verse_item, parent, false);
            } else {
                customView = savedView;
            }

            Verse verse = getItem(position);

            if (verse != null) {

                TextView verseId = ((TextView) customView.findViewById(R.id.verseId));
                verseId.setText(Integer.toString(verse.getBookId()));

                TextView bookId = ((TextView) customView.findViewById(R.id.bookId));
                bookId.setText(Integer.toString(verse.getChapter()));

                TextView verseNumber = ((TextView) customView.findViewById(R.id.verseNumber));
                verseNumber.setText(Integer.toString(verse.getVerseNumber()));

                TextView bookName = ((TextView) customView.findViewById(R.id.bookName));
                bookName.setText(verse.getBookName());

                TextView chapterId = ((TextView) customView.findViewById(R.id.chapterId));
                chapterId.setText(Integer.toString(verse.getVerse()));

                TextView marked = ((TextView) customView.findViewById(R.id.marked));
                marked.setText(Boolean.toString(verse.isBookmarked()));

                TextView markColor = ((TextView) customView.findViewById(R.id.markColor));
                markColor.setText(Integer.toString(verse.getPosition()));

                TextView favorited = ((TextView) customView.findViewById(R.id.favorited));
                favorited.setText(Boolean.toString(verse.isHighlighted()));

                TextView annotation = ((TextView) customView.findViewById(R.id.annotation));
                annotation.setText(verse.getText());

                TextView item_selected = ((TextView) customView.findViewById(com.google.android.material.R.id.selected));
                item_selected.setText(Boolean.toString(verse.isSelected()));

                TextView desc_html_content = ((TextView) customView.findViewById(R.id.historicDescription));

                int bgColor = getThemeColor(activity);
                float ratio = 0.8f;
                int newColor = ColorUtils.adjustColor(bgColor, ratio);
                // Alpha is masked off so the format yields six hex digits: if adjustColor returns
                // 0xFF3366CC, this gives 0x3366CC and then "#3366CC", the form the font tag takes.
                int colorValue = newColor & 0x00FFFFFF;
                String hexColor = String.format("#%06X", colorValue);
                String verseText = verse.getTranslation();
                // A verse with no translation is bound with empty verse text, so its text, font,
                // colours and button are still set and a recycled view keeps none of the previous
                // row's values.
                if (verseText == null) {
                    verseText = "";
                }

                // Text before the first space is shown bold in the theme colour and the rest,
                // space included, as plain text: "12 And he said" gives bold "12" then " And he
                // said". With no space, or an empty string, the index is -1, nothing is bold and
                // the whole text follows.
                int breakLineIndex = verseText.indexOf(" ");
                String verseText2 = verseText;
                if (breakLineIndex > -1) {
                    verseText2 = verseText.substring(breakLineIndex);
                }

                StringBuilder sb = new StringBuilder();

                // For book 1, verse field 3 and verse number 16 the key is "1:3:16"; it must match
                // how the caller filled the annotations map.
                String annotationUniqbookId = verse.getBookId() + ":" + verse.getVerse() + ":" + verse.getVerseNumber();
                if (annotations.containsKey(annotationUniqbookId)) {

                    String annotationText = this.annotations.get(annotationUniqbookId);
                    // For "Creation#God made light", "Creation" becomes the h5 title in the theme
                    // colour and "God made light" the h6 body; only the first '#' splits.
                    if (annotationText != null && annotationText.contains("#")) {

                        // text before '#' is the title, the rest is the body
                        int textTitleIndex = annotationText.indexOf("#");

                        sb.append("<b>").append("<h5><font color=\"").append(hexColor).append("\">").append(annotationText.subSequence(0, textTitleIndex)).append("</font><h5/></b>");
                        sb.append("<p/>").append("<h6>").append(annotationText.substring(textTitleIndex + 1)).append("<h6/>");

                    } else {
                        // Without a '#', the whole annotation becomes the coloured title and no
                        // body follows.
                        sb.append("<b>").append("<h5><font color=\"").append(hexColor).append("\">").append(annotationText).append("</font><h5/></b>");
                    }
                    sb.append("<p/>");

                }

                sb.append("<b><font color=\"").append(hexColor).append("\">");
                if (breakLineIndex > -1 && breakLineIndex < verseText.length()) {
                    sb.append(verseText.substring(0, breakLineIndex));
                }
                sb.append("</font></b>");
                sb.append(verseText2);

                desc_html_content.setText(HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));

                // Each test matches one value, so at most one typeface is applied. Null or
                // "Typeface.DEFAULT" gives the default; any other unmatched name sets nothing and
                // leaves the typeface the view already had.
                String type = getPreferences().getString("FONT_TYPE", null);

                if (type == null || type.equals("Typeface.DEFAULT")) {
                    desc_html_content.setTypeface(Typeface.DEFAULT);
                }
                if (type != null && type.equals("Typeface.MONOSPACE")) {
                    desc_html_content.setTypeface(Typeface.MONOSPACE);
                }
                if (type != null && type.equals("Typeface.SANS_SERIF")) {
                    desc_html_content.setTypeface(Typeface.SANS_SERIF);
                }
                if (type != null && type.equals("Typeface.SERIF")) {
                    desc_html_content.setTypeface(Typeface.SERIF);
                }
                if (type != null && type.equals("Palatino Linotype")) {
                    // The asset fonts are loaded with createFromAsset on every bind of a row that
                    // uses them.
                    desc_html_content.setTypeface(Typeface.createFromAsset(AssetHelper.getAssets(activity), "fonts/PalatinoLinotype.ttf"));
                }
                if (type != null && type.equals("Goudy Old Style")) {
                    desc_html_content.setTypeface(Typeface.createFromAsset(AssetHelper.getAssets(activity), "fonts/GoudyOldStyle.ttf"));
                }
                if (type != null && type.equals("Georgia")) {
                    desc_html_content.setTypeface(Typeface.createFromAsset(AssetHelper.getAssets(activity), "fonts/Georgia.ttf"));
                }
                if (type != null && type.equals("Century Schoolbook")) {
                    desc_html_content.setTypeface(Typeface.createFromAsset(AssetHelper.getAssets(activity), "fonts/CenturySchoolbook.ttf"));
                }
                if (type != null && type.equals("Bookman Old Style")) {
                    desc_html_content.setTypeface(Typeface.createFromAsset(AssetHelper.getAssets(activity), "fonts/BookmanOldStyle.ttf"));
                }

                if (type != null && type.equals("Book Antiqua")) {
                    desc_html_content.setTypeface(Typeface.createFromAsset(AssetHelper.getAssets(activity), "fonts/BookAntiqua.ttf"));
                }

                // Defaults to 20 when unset; a stored value of zero or less falls back to the
                // field set by setTextSize.
                float textSize = getPreferences().getFloat("FONT_SIZE", 20);
                if (textSize > 0) {
                    desc_html_content.setTextSize(textSize);

                } else {
                    desc_html_content.setTextSize(this.getTextSize());
                }

                String localeCodeValue = this.getTranslationLocale();
                if ("ar".equals(localeCodeValue)
                        || "iw".equals(localeCodeValue)) {
                    desc_html_content.setGravity(Gravity.RIGHT);
                } else {
                    desc_html_content.setGravity(Gravity.LEFT);
                }

                // Mode 0 gives white text, modes 1 and 2 give black, and any other value leaves
                // the text colour as it was; the same value picks the row background below.
                int screenMode = getPreferences().getInt("SCREEN_MODE", 1);
                switch (screenMode) {
                    case 0:
                        desc_html_content.setTextColor(Color.WHITE);
                        break;

                    case 1:
                        desc_html_content.setTextColor(Color.BLACK);
                        break;

                    case 2:
                        desc_html_content.setTextColor(Color.BLACK);
                        break;

                    default:
                        break;
                }

                boolean isBookmarked = verse.isBookmarked();

                boolean selected = verse.isSelected();

                // Order of precedence: selected rows are gray. Other rows start white, and only
                // rows that are not bookmarked get the screen-mode colour and the read-aloud
                // check, so bookmarked, unselected rows stay white.
                if (selected) {
                    customView.setBackgroundColor(Color.GRAY);
                } else {

                    customView.setBackgroundColor(Color.WHITE);
                    boolean bookMarked = verse.isBookmarked();
                    if (!bookMarked) {

                        switch (screenMode) {
                            case 0:
                                customView.setBackgroundColor(Color.DKGRAY);
                                break;

                            case 1:
                                customView.setBackgroundColor(Color.WHITE);
                                break;

                            case 2:
                                customView.setBackgroundColor(Color.parseColor("#CCA17F"));
                                break;
                            default:
                                break;
                        }

                        // highlight the verse currently being read aloud
                        int currentPlayingPosition = getPreferences().getInt("XXX", 0);
                        boolean isRead = getPreferences().getBoolean("IS_SPEAKING", false);
                        // Only the row whose adapter position equals the stored int turns light
                        // gray, and only while IS_SPEAKING is true.
                        if (isRead && position == currentPlayingPosition) {
                            customView.setBackgroundColor(Color.LTGRAY);
                        }

                    }

                }

                item_selected.setText(Boolean.toString(verse.isSelected()));

                Button btnSeeAnnotations = (Button) customView.findViewById(R.id.btnSeeAnnotation);
                btnSeeAnnotations.setText(activity.getString(R.string.see_annotations));
                // The button text takes the unscaled theme colour from getThemeColor, the same
                // preference-backed source as the verse-number colour.
                int bgColorTity = getThemeColor(activity);
                float ratioTitle = 0.7f;
                int newColorValue = ColorUtils.adjustColor(bgColorTity, ratioTitle);
                btnSeeAnnotations.setTextColor(bgColorTity);
                // A new listener is attached on every bind, replacing the one left on the recycled
                // view by its previous verse.
                View.OnClickListener event = new HighlightActionListener(activity, btnSeeAnnotations, verse, annotation);
                btnSeeAnnotations.setOnClickListener(event);

                // The button shows only when verse.getText() has non-whitespace content; otherwise
                // it is GONE, so it takes no layout space.
                if (verse.getText() != null && verse.getText().trim().length() > 0) {
                    btnSeeAnnotations.setVisibility(View.VISIBLE);
                    annotation.setText(verse.getText());
                } else {
                    btnSeeAnnotations.setVisibility(View.GONE);
                }

            }

            return customView;

        }

        return null;

    }

}
