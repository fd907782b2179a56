/*
 * Robolectric tests of the verse of the day screen. It reads the stored day and index from prefs:
 * when the stored day is today it shows that index's verse from VERSE_IDS, and otherwise it picks
 * a new index and stores today's date. The setup builds the privacy policy screen once, which the
 * tests use to get the app ready before the verse screen opens.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.share.DateUtils;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The verse of the day, as the word-of-day notification and the dashboard tile open it. */
@RunWith(RobolectricTestRunner.class)
public class VerseOfTheDayActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app);

    @Before
    public void firstRun() {
        // Building this screen runs the first-run setup before the verse screen is opened.
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
    }

    private VerseOfTheDayActivity open() {
        return Robolectric.buildActivity(VerseOfTheDayActivity.class).setup().get();
    }

    @Test
    public void showsTodaysVerseFromTheInstalledTranslation() {
        // With today's date stored, the screen keeps the stored index instead of picking a new
        // one.
        prefs.putString("WORD_OF_DAY_TIME", DateUtils.formatDate(new Date()));
        prefs.putInt("WORD_OF_DAY_IDS_INDEX", 22);

        VerseOfTheDayActivity verse = open();
        // Index 22 is Romans 8:28, and its text comes from the installed test translation.
        assertEquals("Romans 8:28", ((TextView) verse.findViewById(R.id.verseReference)).getText().toString());
        assertEquals("Texto de exemplo de Romanos 8:28.",
                ((TextView) verse.findViewById(R.id.verseText)).getText().toString());
        assertEquals(22, prefs.getInt("WORD_OF_DAY_IDS_INDEX", 0));
    }

    @Test
    public void aNewDayPicksAVerseFromTheTestamentTheTranslationHolds() {
        // Marks the translation as New Testament only, which limits the pick.
        prefs.putBoolean("TRANSLATION_ONLY_NT", true);
        for (int day = 0; day < 10; day++) {
            // A past date makes every open pick a new verse and store today's date.
            prefs.putString("WORD_OF_DAY_TIME", "01/01/2000");
            open();
            assertEquals(DateUtils.formatDate(new Date()), prefs.getString("WORD_OF_DAY_TIME", null));
            // The first value of each VERSE_IDS row is a book id; ten draws all landing at 40 or
            // above show that the pick honours the flag.
            int book = VerseOfTheDayActivity.VERSE_IDS[prefs.getInt("WORD_OF_DAY_IDS_INDEX", 0)][0];
            assertTrue("book " + book, book >= 40);
        }
    }
}
