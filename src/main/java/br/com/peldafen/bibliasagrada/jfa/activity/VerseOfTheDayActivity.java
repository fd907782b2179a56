package br.com.peldafen.bibliasagrada.jfa.activity;

import android.os.Bundle;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.books.BookNames;
import app.bible.model.Verse;
import app.share.DateUtils;
import app.share.LocaleStrings;
import app.ui.dialog.ThemeUtils;

import java.util.Date;
import java.util.Random;

/**
 * Shows the verse of the day, which the word-of-day notification opens. One verse of VERSE_IDS is
 * kept per day under the same preferences SetupVerseOfTheDayActivity uses (WORD_OF_DAY_TIME, the
 * date, and WORD_OF_DAY_IDS_INDEX).
 */
public class VerseOfTheDayActivity extends BaseActivity {

    /**
     * The verses to choose from, as {book id, chapter, verse}. Book ids 1 to 39 are the Old
     * Testament and 40 to 66 the New.
     */
    public static int[][] VERSE_IDS = {
            {1, 1, 1}, {1, 1, 27}, {5, 31, 6}, {6, 1, 9}, {19, 23, 1}, {19, 23, 4},
            {19, 46, 1}, {19, 119, 105}, {20, 3, 5}, {23, 40, 31}, {23, 41, 10}, {24, 29, 11},
            {25, 3, 22}, {33, 6, 8}, {40, 6, 33}, {40, 11, 28}, {43, 3, 16}, {43, 3, 17},
            {43, 14, 6}, {44, 16, 31}, {44, 17, 28}, {44, 20, 35}, {45, 8, 28}, {45, 12, 2},
            {46, 13, 4}, {48, 5, 22}, {49, 2, 8}, {50, 4, 13}, {58, 11, 1}, {62, 4, 8},
            {66, 21, 4}
    };

    /**
     * Today's verse: the one stored with today's date, or else a new one at random from the
     * testament the translation holds, stored with today's date.
     */
    private int[] getVerseOfTheDay() {
        String today = DateUtils.formatDate(new Date());
        int index = getSettings().getInt("WORD_OF_DAY_IDS_INDEX", 0);

        if (!today.equals(getSettings().getString("WORD_OF_DAY_TIME", null)) || index >= VERSE_IDS.length) {
            boolean onlyOT = getSettings().getBoolean("TRANSLATION_ONLY_OT", false);
            boolean onlyNT = getSettings().getBoolean("TRANSLATION_ONLY_NT", false);
            Random random = new Random();
            do {
                index = random.nextInt(VERSE_IDS.length);
            } while ((onlyOT && VERSE_IDS[index][0] > 39) || (onlyNT && VERSE_IDS[index][0] < 40));

            getSettings().putString("WORD_OF_DAY_TIME", today);
            getSettings().putInt("WORD_OF_DAY_IDS_INDEX", index);
        }
        return VERSE_IDS[index];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verse_of_the_day);
    }

    @Override
    protected void onResume() {
        super.onResume();

        findViewById(R.id.verseOfTheDayTitleContainer).setBackgroundColor(getThemeColor());
        ((TextView) findViewById(R.id.verseOfTheDayTitle)).setText(getString(R.string.word_of_day));

        int[] ids = getVerseOfTheDay();
        Verse verse = getAppHelper().getVerse(ids[0], ids[1], ids[2]);
        String bookName = LocaleStrings.translate(this, "book" + BookNames.getBookKey(ids[0]) + "_name",
                getPreferences().getString("userlanguage", getTranslationLocale()));

        TextView reference = (TextView) findViewById(R.id.verseReference);
        reference.setText(bookName + " " + ids[1] + ":" + ids[2]);
        TextView text = (TextView) findViewById(R.id.verseText);
        text.setText(verse.getTranslation());

        int theme = ThemeUtils.getThemeFor(getSettings());
        ThemeUtils.applyBackground(theme, findViewById(R.id.background));
        ThemeUtils.applyTextMode(theme, reference);
        ThemeUtils.applyTextMode(theme, text);
    }
}
