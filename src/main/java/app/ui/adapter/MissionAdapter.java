/*
 * Shows a list of Mission entries, each row with a bold title in the theme color, a description,
 * and a button that opens the mission's verse. Clicking the button runs MissionClickListener. It
 * looks the verse up in BibleDatabase, saves book, chapter and verse to preferences, records
 * history, and starts MainActivity. It then remembers the clicked row index under a key chosen by
 * MISSION_SELECTED_ID. The adapter also exposes getters and setters that persist mission fields
 * through a lazily created PreferenceStore, plus a sorted selection list. Row colors follow the
 * theme mode, which is read on each bind.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.MainActivity;

import app.bible.config.PreferenceKeys;
import app.bible.db.BibleDatabase;
import app.content.model.Mission;
import app.share.ActivityNavigator;
import app.share.ContextUtils;
import app.share.PreferenceStore;
import app.ui.dialog.DetailStyler;
import app.ui.dialog.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class MissionAdapter extends ArrayAdapter<Mission> {

    private Context context;
    private PreferenceStore prefs = null;
    /**
     * Read once in the constructor, so a THEME_COLOR saved afterwards does not reach the rows
     * until a new adapter is built.
     */
    private int themeColor;
    private float textSize = 20.0f;
    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * Opened in the constructor. getView re-creates it if it is null before handing it to a click
     * listener.
     */
    private BibleDatabase database = null;

    public MissionAdapter(Context context, int resId,
                          int textViewResId, List<Mission> list) {
        super(context, resId, textViewResId, list);
        this.context = context;
        database = new BibleDatabase(context);
        themeColor = getThemeColor(context);
    }

    private PreferenceStore getPrefs() {
        if (prefs == null) {
            prefs = new PreferenceStore(context);
        }
        return prefs;
    }

    /**
     * The mission getters return "" for missing strings and 0 for missing ints. The setters write
     * the same keys, so a value set here is what the matching getter returns.
     */
    public String getMissionTitle() {
        return getPrefs().getString(PreferenceKeys.MISSION_TITLE, "");
    }

    public int getMissionBook() {
        return getPrefs().getInt(PreferenceKeys.MISSION_BOOK, 0);
    }

    public String getMissionSubtitle() {
        return getPrefs().getString(PreferenceKeys.MISSION_SUBTITLE, "");
    }

    public int getMissionChapter() {
        return getPrefs().getInt(PreferenceKeys.MISSION_CHAPTER, 0);
    }

    /**
     * Sorts in place and returns the largest id, e.g. {3, 8, 1} gives 8. With nothing selected it
     * throws IndexOutOfBoundsException.
     */
    public int getLastSelectedId() {
        Collections.sort(selectedIds);
        return selectedIds.get(selectedIds.size() - 1);
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    public int getMissionBookId() {
        return getPrefs().getInt(PreferenceKeys.MISSION_BOOK_ID, 0);
    }

    public int getMissionChapterId() {
        return getPrefs().getInt(PreferenceKeys.MISSION_CHAPTER_ID, 0);
    }

    public float getTextSize() {
        return textSize;
    }

    public String getMissionNote() {
        return getPrefs().getString(PreferenceKeys.MISSION_NOTE, "");
    }

    public int getMissionVerseNumber() {
        return getPrefs().getInt(PreferenceKeys.MISSION_VERSE_NUMBER, 0);
    }

    public void setMissionTitle(String text) {
        getPrefs().putString(PreferenceKeys.MISSION_TITLE, text);
    }

    public void setMissionBook(int bookId) {
        getPrefs().putInt(PreferenceKeys.MISSION_BOOK, bookId);
    }

    public void setMissionSubtitle(String text) {
        getPrefs().putString(PreferenceKeys.MISSION_SUBTITLE, text);
    }

    public void setMissionChapter(int chapter) {
        getPrefs().putInt(PreferenceKeys.MISSION_CHAPTER, chapter);
    }

    public void setMissionBookId(int bookId) {
        getPrefs().putInt(PreferenceKeys.MISSION_BOOK_ID, bookId);
    }

    public void setMissionChapterId(int chapterId) {
        getPrefs().putInt(PreferenceKeys.MISSION_CHAPTER_ID, chapterId);
    }

    public void setMissionNote(String text) {
        getPrefs().putString(PreferenceKeys.MISSION_NOTE, text);
    }

    public void setMissionVerseNumber(int verseId) {
        getPrefs().putInt(PreferenceKeys.MISSION_VERSE_NUMBER, verseId);
    }

    /**
     * A stored 0 is treated as unset and falls back to R.color.theme.
     */
    public int getThemeColor(Context context) {
        int color = getPrefs().getInt("THEME_COLOR", 0);
        if (color == 0) {
            color = ContextCompat.getColor(context, R.color.theme);
        }
        return color;
    }

    /**
     * Returns the adapter's own list after sorting it, not a copy.
     */
    public List<Integer> getSelectedIds() {
        Collections.sort(selectedIds);
        return selectedIds;
    }

    /**
     * Duplicates are accepted without a check.
     */
    public void addSelected(int id) {
        selectedIds.add(id);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void clearSelected() {
        selectedIds.clear();
    }

    /**
     * Casting to Integer selects remove(Object), so the id value is removed rather than the
     * element at that index. Only the first of any duplicate ids goes.
     */
    public void removeSelected(int id) {
        selectedIds.remove((Integer) id);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates mission_row with a null parent only when no recycled row is given. A reused row
        // keeps its previous mission's state, so every property below is set again on each bind.
        LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.mission_row, null);
        final Mission mission = getItem(position);
        Button readVerse = convertView.findViewById(R.id.readVerse);
        ContextUtils.applyLocale(context);
        readVerse.setText(mission.actionText);
        readVerse.setBackgroundColor(themeColor);
        // The click listener later saves this row position as the last selected mission index.
        readVerse.setTag(position);
        if (database == null) {
            database = new BibleDatabase(context);
        }
        // A fresh listener is built on every bind and captures this mission, so a recycled button
        // never acts on the mission its row showed before.
        readVerse.setOnClickListener(new MissionAdapter.MissionClickListener(database, mission, getPrefs(), context));

        TextView title = convertView.findViewById(R.id.title);
        title.setTextColor(themeColor);
        title.setTypeface(null, Typeface.BOLD);
        TextView description = convertView.findViewById(R.id.description);
        getThemeColor(context);

        String titleStr = mission.title;

        String descriptionStr = mission.verseDescription;
        // The verse description must be non-null; each " - " becomes a line break, e.g. "Acts - 2" shows as
        // "Acts" and "2" on separate lines.
        if (descriptionStr.contains(" - ")) {
            descriptionStr = descriptionStr.replace(" - ", "\n");
        }

        // For example, title "Day 1" with verseDescription "Acts - 2" displays "Day 1 - Acts" and
        // then "2" on the next line.
        title.setText(titleStr + " - " + descriptionStr);
        String descriptionText = mission.description;
        // Unlike the verse description, this body may be null, and every single hyphen in it
        // becomes a line break.
        if (descriptionText != null && descriptionText.contains("-")) {
            descriptionText = descriptionText.replace("-", "\n");
        }
        description.setText(descriptionText);
        description.setTextSize(19f);
        // Runs after the fixed 19sp size is set, using the same PreferenceStore as the rest of the
        // row.
        DetailStyler.applyStyle(context, description, getPrefs());


        // book 0 means the mission has no verse, so the button is hidden; rows are reused, so
        // other missions set it back to visible.
        if (mission.book == 0) {
            readVerse.setVisibility(View.GONE);
        } else {
            readVerse.setVisibility(View.VISIBLE);
        }

        // Mode 0 paints the row dark grey with white description text, and mode 1 paints it white
        // with black text. Any other mode sets nothing, so a reused row keeps the colors from its
        // last bind.
        int mode = ThemeUtils.getThemeMode(getPrefs());

        LinearLayout background = convertView.findViewById(R.id.background);
        LinearLayout parentBackground = convertView.findViewById(R.id.parent_background);

        switch (mode) {
            case 0:
                background.setBackgroundColor(Color.DKGRAY);
                parentBackground.setBackgroundColor(Color.DKGRAY);
                description.setBackgroundColor(Color.DKGRAY);
                description.setTextColor(Color.WHITE);
                break;
            case 1:
                background.setBackgroundColor(Color.WHITE);
                parentBackground.setBackgroundColor(Color.WHITE);
                description.setBackgroundColor(Color.WHITE);
                description.setTextColor(Color.BLACK);
                break;
        }

        return convertView;
    }

    /**
     * As a static nested class it has no reference to the adapter, so it carries everything a
     * click needs in its own fields.
     */
    private static class MissionClickListener implements View.OnClickListener {

        private BibleDatabase database;
        private Mission mission;
        private PreferenceStore prefs;
        private Context context;

        /**
         * Leaves every field null; getView only uses the four-argument constructor.
         */
        private MissionClickListener() {}

        @Override
        public void onClick(View v) {

            // Any exception in the handler ends the click silently and skips every later step.
            // That includes a failed database lookup or a null field.
            try {

                BibleDatabase db = database;
                Mission currentMission = mission;
                PreferenceStore pr = prefs;
                Context ctx = context;

                // A positive id means the verse was found. Any other result makes the click do
                // nothing.
                int verseId = db.findVerseId(currentMission.book, currentMission.chapter, currentMission.verse);

                if (verseId > 0) {

                    // These string params travel with the MainActivity launch, while the same
                    // values are also written to preferences below.
                    Hashtable<String, String> params = new Hashtable<>();
                    params.put("BOOK_ID", Integer.toString(currentMission.book));
                    params.put("CHAPTER_NUMBER", Integer.toString(currentMission.chapter));
                    params.put("VERSE_NUMBER", Integer.toString(currentMission.verse));

                    pr.putInt("BOOK_ID", currentMission.book);
                    pr.putInt("CHAPTER_NUMBER", currentMission.chapter);
                    pr.putInt("VERSE_NUMBER", currentMission.verse);
                    pr.putInt(PreferenceKeys.MISSION_VERSE_NUMBER, currentMission.verse);

                    // History is recorded before the clamped second lookup, so it is written even
                    // if navigation does not happen.
                    db.addHistory(currentMission.book, currentMission.chapter, currentMission.verse);

                    // Verse numbers of 0 or less are clamped to 1 for the second lookup. For
                    // example, a mission with verse 0 checks verse 1 before navigating.
                    int verseNumber = currentMission.verse;
                    if (verseNumber <= 0) {
                        verseNumber = 1;
                    }

                    verseId = db.findVerseId(currentMission.book, currentMission.chapter, verseNumber);

                    if (verseId > 0) {
                        ActivityNavigator.startActivity(ctx, MainActivity.class, params);
                    }

                    // The tag set in getView holds the row position as an Integer, which is
                    // unboxed here.
                    int index = (int) v.getTag();

                    // Values 1, 2 and 3 map to their numbered keys. Value 4, which is also the
                    // default when nothing is stored, maps to the ROME key. Any other value
                    // records no index.
                    int lastMission = pr.getInt("MISSION_SELECTED_ID", 4);

                    if (lastMission == 1) {
                        pr.putInt("LAST_SELECTED_MISSION_1_INDEX", index);
                    }
                    if (lastMission == 2) {
                        pr.putInt("LAST_SELECTED_MISSION_2_INDEX", index);
                    }
                    if (lastMission == 3) {
                        pr.putInt("LAST_SELECTED_MISSION_3_INDEX", index);
                    }
                    if (lastMission == 4) {
                        pr.putInt("LAST_SELECTED_MISSION_ROME_INDEX", index);
                    }
                }
            } catch (Exception e) {
                // do nothing;
            }
        }

        /**
         * getView builds every listener through this constructor, passing the adapter's database,
         * preferences and context.
         */
        protected MissionClickListener(BibleDatabase database, Mission mission, PreferenceStore preferenceStore, Context context) {
            this.database = database;
            this.mission = mission;
            this.prefs = preferenceStore;
            this.context = context;
        }
    }
}
