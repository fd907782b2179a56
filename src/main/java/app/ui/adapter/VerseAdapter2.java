/*
 * Renders Bible verses into verse_item rows, building the verse text as HTML in three parts. First
 * comes an optional note header found by a chapter:verse:number key. Then the leading verse token
 * appears in bold, lightened theme color, followed by the rest of the text. Font face, size,
 * alignment and text color are read from preferences on each bind. The row background follows a
 * fixed order: selection, then bookmark color, then screen mode, then a speaking highlight.
 * Several text views receive the verse's fields as strings, and an annotation button is wired to
 * HighlightActionListener. The adapter also tracks a sorted list of selected ids.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

public class VerseAdapter2 extends ArrayAdapter<Verse> {

    private Activity activity = null;
    /**
     * Note texts keyed by "chapter:verse:verseNumber" strings. The map must be non-null, because
     * getView calls containsKey on it for every verse that has a translation.
     */
    private HashMap<String, String> notes;
    private PreferenceStore prefs = null;
    /**
     * Fallback text size, used only when the FONT_SIZE preference is 0 or below.
     */
    private float textSize = 20f;
    private List<Integer> selectedIds = new ArrayList ();

    public VerseAdapter2(Activity act, int resId, int textViewResId, List<Verse> list, HashMap<String, String> notes) {
        super(act, resId, textViewResId, list);
        activity = act;
        this.notes = notes;
    }

    private PreferenceStore getPrefs() {
        if (prefs == null) {
            prefs = new PreferenceStore(activity);
        }
        return prefs;
    }

    /**
     * Defaults to "pt". getView checks it for "ar" and "iw" to right-align the text.
     */
    public String getTranslationLocale() {
        return getPrefs().getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    /**
     * Sorts in place and returns the largest id, e.g. {4, 12, 9} gives 12. An empty list throws
     * IndexOutOfBoundsException.
     */
    public int getLastSelectedId() {
        Collections.sort(selectedIds);
        return selectedIds.get(selectedIds.size() - 1);
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    /**
     * A stored 0 means unset, so the R.color.theme resource is used instead.
     */
    public int getThemeColor(Activity activity) {
        int color = getPrefs().getInt("THEME_COLOR", 0) ;
        if (color == 0) {
            color = ContextCompat.getColor(activity, R.color.theme);
        }
        return color;
    }

    /**
     * The returned list is the adapter's own, sorted in place.
     */
    public List<Integer> getSelectedIds() {
        Collections.sort(selectedIds);
        return selectedIds;
    }

    public float getTextSize() {
        return textSize;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Stays null when activity is null, so in that case the method returns null instead of a
        // row. A null item returns the row without binding it.
        View view = null;

        if (activity != null) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = convertView;
            // Inflated against the parent without attaching, so the parent's layout params apply.
            // Reused rows are fully rebound below.
            if (view == null)
                view = inflater.inflate(R.layout.verse_item, parent, false);

            Verse data = getItem(position);

            if (data != null) {

                // Each of these views gets one verse field as text. For example, a bookmarked
                // verse at position 3 sets marked to "true" and markColor to "3".
                TextView verseId  = (TextView) view.findViewById(R.id.verseId);
                verseId.setText(Integer.toString(data.getBookId()));

                TextView bookId = (TextView) view.findViewById(R.id.bookId);
                bookId.setText(Integer.toString(data.getChapter()));

                TextView verse = (TextView) view.findViewById(R.id.verseNumber);
                verse.setText(Integer.toString(data.getVerseNumber()));

                TextView book = (TextView) view.findViewById(R.id.bookName);
                book.setText(data.getBookName());

                TextView chapterId = (TextView) view.findViewById(R.id.chapterId);
                chapterId.setText(Integer.toString(data.getVerse()));

                TextView marked = (TextView) view.findViewById(R.id.marked);
                boolean isMarked = data.isBookmarked();
                marked.setText(Boolean.toString(isMarked));

                TextView markColor = (TextView) view.findViewById(R.id.markColor);
                markColor.setText(Integer.toString(data.getPosition()));

                TextView favorited = (TextView) view.findViewById(R.id.favorited);
                favorited.setText(Boolean.toString(data.isHighlighted()));

                TextView annotation = (TextView) view.findViewById(R.id.annotation);
                annotation.setText(data.getText());

                // This id comes from the material library's R class, not the app's.
                TextView selected = (TextView) view.findViewById(com.google.android.material.R.id.selected);
                boolean isSelected = data.isSelected();
                selected.setText(Boolean.toString(isSelected));

                TextView historicDescription = (TextView) view.findViewById(R.id.historicDescription);
                // The mask keeps only the RGB bytes of the lightened theme color, so 0xFFAABBCC
                // becomes "#AABBCC" for the font tags below.
                String hex = String.format("#%06X", (0xFFFFFF & ColorUtils.lighten(getThemeColor(activity), 0.8f)));

                String value = data.getTranslation();
                if (value != null) {

                    // Splits the text at its first space. For "16 For God so loved", startPosition
                    // is 2, the bold colored prefix is "16", and valueHTML is " For God so loved"
                    // with its leading space kept.
                    int startPosition = value.indexOf(" ");
                    String valueHTML = null;
                    if (startPosition > -1) {

                        valueHTML = value.substring(startPosition);
                    }

                    CharSequence charSequence = null;
                    StringBuilder html = new StringBuilder();

                    StringBuilder key = new StringBuilder();
                    // For chapter 3, verse 120 and verse number 16, the lookup key is "3:120:16".
                    key.append(data.getChapter()).append(":").append(data.getVerse()).append(":").append(data.getVerseNumber());
                    if (this.notes.containsKey(key.toString())) {
                        String note = this.notes.get(key.toString());
                        // A "#" splits the note into a colored h5 header and an h6 body. For
                        // example, "Love#Read with care" shows "Love" and then "Read with care".
                        // Without a "#", the whole note becomes the header.
                        if (note != null && note.contains("#")) {

                            int tagFinish = note.indexOf("#");
                            html.append("<b><h5>");
                            html.append("<font color=\"").append(hex);
                            html.append("\">");
                            html.append(note.subSequence(0, tagFinish));

                            html.append("</font>");
                            html.append("<h5/></b>");
                            html.append("<p/>");

                            html.append("<h6>");
                            html.append(note.substring(tagFinish + 1));
                            html.append("<h6/>");
                        } else {

                            html.append("<b><h5>");
                            html.append("<font color=\"").append(hex);
                            html.append("\">");
                            html.append(note);
                            html.append("</font><h5/>");
                            html.append("</b>");
                        }

                        html.append("<p/>");
                    }

                    html.append("<b><font color=\"").append(hex);
                    html.append("\">");
                    // When the text has no space, nothing is written between the bold font tags.
                    if (startPosition > -1 && startPosition < value.length()) {

                        html.append(value.substring(0, startPosition));
                    }

                    html.append("</font></b>");

                    html.append(valueHTML);

                    // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
                    charSequence = androidx.core.text.HtmlCompat.fromHtml(html.toString(), 0);

                    historicDescription.setText(charSequence);

                    // Each check compares the stored name exactly. Null or "Typeface.DEFAULT"
                    // gives the default face, and the three other built-in names give their faces.
                    // Each of the six font names loads its TTF from the fonts asset folder on
                    // every bind.
                    String customFont = getPrefs().getString("FONT_TYPE", null);

                    if (customFont == null || customFont.equals("Typeface.DEFAULT")) {

                        historicDescription.setTypeface(Typeface.DEFAULT);
                    }
                    if (customFont != null && customFont.equals("Typeface.MONOSPACE")) {

                        historicDescription.setTypeface(Typeface.MONOSPACE);
                    }
                    if (customFont != null && customFont.equals("Typeface.SANS_SERIF")) {

                        historicDescription.setTypeface(Typeface.SANS_SERIF);
                    }
                    if (customFont != null && customFont.equals("Typeface.SERIF")) {

                        historicDescription.setTypeface(Typeface.SERIF);
                    }
                    if (customFont != null && customFont.equals("Palatino Linotype")) {

                        Typeface face = Typeface.createFromAsset(AssetHelper.getAssetManager(activity),
                                "fonts/PalatinoLinotype.ttf");
                        historicDescription.setTypeface(face);
                    }
                    if (customFont != null && customFont.equals("Goudy Old Style")) {

                        Typeface face = Typeface.createFromAsset(AssetHelper.getAssetManager(activity),
                                "fonts/GoudyOldStyle.ttf");
                        historicDescription.setTypeface(face);
                    }
                    if (customFont != null && customFont.equals("Georgia")) {

                        Typeface face = Typeface.createFromAsset(AssetHelper.getAssetManager(activity),
                                "fonts/Georgia.ttf");
                        historicDescription.setTypeface(face);
                    }
                    if (customFont != null && customFont.equals("Century Schoolbook")) {

                        Typeface face = Typeface.createFromAsset(AssetHelper.getAssetManager(activity),
                                "fonts/CenturySchoolbook.ttf");
                        historicDescription.setTypeface(face);
                    }
                    if (customFont != null && customFont.equals("Bookman Old Style")) {

                        Typeface face = Typeface.createFromAsset(AssetHelper.getAssetManager(activity),
                                "fonts/BookmanOldStyle.ttf");
                        historicDescription.setTypeface(face);
                    }
                    if (customFont != null && customFont.equals("Book Antiqua")) {

                        Typeface face = Typeface.createFromAsset(AssetHelper.getAssetManager(activity),
                                "fonts/BookAntiqua.ttf");
                        historicDescription.setTypeface(face);
                    }

                    // FONT_SIZE defaults to 20. A stored value of 0 or below falls back to the
                    // adapter's textSize.
                    float fontSize = getPrefs().getFloat("FONT_SIZE", 20f);
                    if (fontSize > 0.0f) {

                        historicDescription.setTextSize(fontSize);
                    } else {

                        historicDescription.setTextSize(getTextSize());
                    }

                    String localeCode = this.getTranslationLocale();
                    // "ar" and "iw" are the Arabic and Hebrew codes, both right-to-left scripts,
                    // so their text is right-aligned; every other code aligns left.
                    if ("ar".equals(localeCode) || "iw".equals(localeCode)) {

                        historicDescription.setGravity(Gravity.RIGHT);
                    } else {

                        historicDescription.setGravity(Gravity.LEFT);
                    }

                    // SCREEN_MODE defaults to 1. Mode 0 gives white text, modes 1 and 2 give
                    // black, and any other value leaves the color unchanged.
                    int textMode = getPrefs().getInt("SCREEN_MODE", 1);
                    switch (textMode) {
                        case 0:
                            historicDescription.setTextColor(Color.WHITE);
                            break;
                        case 1:
                        case 2:
                            historicDescription.setTextColor(Color.BLACK);
                            break;
                        default: break;
                    }

                    // Only marked verses get a color resource. Positions 1 to 10 map to the
                    // matching color_to_appy_ resource, and any other position falls back to the
                    // first, e.g. 12 gives color_to_appy_1.
                    int verseColorReference = 0;
                    if (isMarked) {
                        switch (data.getPosition()) {
                            case 1:
                                verseColorReference = R.color.color_to_appy_1;
                                break;
                            case 2:
                                verseColorReference = R.color.color_to_appy_2;
                                break;
                            case 3:
                                verseColorReference = R.color.color_to_appy_3;
                                break;
                            case 4:
                                verseColorReference = R.color.color_to_appy_4;
                                break;
                            case 5:
                                verseColorReference = R.color.color_to_appy_5;
                                break;
                            case 6:
                                verseColorReference = R.color.color_to_appy_6;
                                break;
                            case 7:
                                verseColorReference = R.color.color_to_appy_7;
                                break;
                            case 8:
                                verseColorReference = R.color.color_to_appy_8;
                                break;
                            case 9:
                                verseColorReference = R.color.color_to_appy_9;
                                break;
                            case 10:
                                verseColorReference = R.color.color_to_appy_10;
                                break;
                            default:
                                verseColorReference = R.color.color_to_appy_1;
                                break;
                        }
                    }

                    // Selection wins over bookmark color, which wins over the screen-mode
                    // background. The speaking highlight can only replace the screen-mode
                    // background.
                    if (isSelected) {
                        view.setBackgroundColor(Color.GRAY);
                    } else {
                        if (isMarked) {
                            view.setBackgroundResource(verseColorReference);
                        } else {

                            switch (textMode) {
                                case 0:
                                    view.setBackgroundColor(Color.DKGRAY);
                                    break;
                                case 1:
                                    view.setBackgroundColor(Color.WHITE);
                                    break;
                                case 2:
                                    view.setBackgroundColor(Color.parseColor("#CCA17F"));
                                    break;

                                default: break;
                            }

                            // While IS_SPEAKING is true, the row whose position equals the int
                            // stored under "XXX" (default 0) is painted light grey.
                            int lastSelected = getPrefs().getInt("XXX", 0);

                            boolean isSpeaking = getPrefs().getBoolean("IS_SPEAKING", false);

                            if (isSpeaking && position == lastSelected) {

                                view.setBackgroundColor(Color.LTGRAY);
                            }
                        }
                    }

                    selected.setText(Boolean.toString(isSelected));

                    final Button btnSeeAnnotation = (Button) view.findViewById(R.id.btnSeeAnnotation);
                    btnSeeAnnotation.setText(activity.getString(R.string.see_annotations));
                    Integer themeColor = getThemeColor(activity);
                    ColorUtils.lighten(themeColor, 0.7f);
                    btnSeeAnnotation.setTextColor(themeColor);
                    // A new listener per bind receives this verse and its annotation view, so a
                    // recycled button never acts on an earlier verse.
                    HighlightActionListener actionListener = new HighlightActionListener
                            (activity, btnSeeAnnotation, data, annotation);
                    btnSeeAnnotation.setOnClickListener(actionListener);

                    // The button shows only for non-blank annotation text; whitespace-only text
                    // hides it.
                    if (data.getText() != null && data.getText().trim().length() > 0) {

                        btnSeeAnnotation.setVisibility(View.VISIBLE);
                        annotation.setText(data.getText());
                    } else {
                        btnSeeAnnotation.setVisibility(View.GONE);
                    }
                }
            }
        }

        return view;
    }

    /**
     * Duplicates are accepted without a check.
     */
    public void addSelected(int id) {
        selectedIds.add(id);
    }

    /**
     * Affects only rows bound while FONT_SIZE is 0 or below.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void clearSelected() {
        selectedIds.clear();
    }

    /**
     * Casting to Integer picks remove(Object), so the id value is removed rather than an index.
     * Only the first of any duplicates goes.
     */
    public void removeSelected(int id) {

        selectedIds.remove((Integer) id);
    }
}
