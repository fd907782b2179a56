/*
 * Each test starts from a first run: building PrivacyPolicyActivity installs the bundled content,
 * and a BibleDatabase is opened over it. The Portuguese qualifier picks the translation whose
 * titles the assertions expect, such as "Atos" and "Gênesis". Some tests add rows to the user's
 * data and check how counts, filters and lookups treat them. One test writes over the installed
 * files to check how unreadable content is handled. Others read the plan, daily-bread and topic
 * databases that the same run installs.
 */
package app.bible.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bible.model.BibleReference;
import app.bible.model.Devotional;
import app.bible.model.Article;
import app.bible.model.Filter;
import app.bible.model.ProgressItem;
import app.bible.model.Verse;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.activity.PrivacyPolicyActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The content the app's first run installs, read back through the data classes, and the rules on the user's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt")
public class BibleDatabaseTest {

    private Activity activity;
    private BibleDatabase bible;

    @Before
    public void firstRun() {
        // the launcher screen's normal start runs AppInitializer, which installs the bundled content
        activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        bible = new BibleDatabase(activity);
    }

    @Test
    public void firstRunContentGivesVersesPlanReadingsAndDailyBread() {
        List<Verse> genesis = bible.loadChapterVerses(1, 1);
        // The installed Genesis 1 holds 31 verses, the last one numbered 31.
        assertEquals(31, genesis.size());
        assertEquals("1. Texto de exemplo de Gênesis 1:1.", genesis.get(0).getTranslation());
        assertEquals(31, genesis.get(30).getVerseNumber());
        assertEquals(28, bible.getLastChapter(44));

        PlanDatabase plans = new PlanDatabase(activity);
        // The installed plan file lists three plans; plan 3 has 28 readings.
        assertEquals(3, plans.getAllPlans().size());
        List<Filter> acts = plans.getPlanReadings(3);
        assertEquals(28, acts.size());
        assertEquals(44, acts.get(27).getStartOffset());
        assertEquals(28, acts.get(27).getEndOffset());
        assertEquals(7, acts.get(27).getPriority());
        assertEquals("Atos", acts.get(0).getLabel());

        // The two daily-bread files are read through the same class, one by each file name.
        assertEquals("Esperança", new DailyBreadDatabase(activity, "pao_diario", "pao_diario.mp3").getEntry(100).getLanguage());
        assertEquals("366", new DailyBreadDatabase(activity, "pao_diario", "pao_diario_en.mp3").getEntry(366).getAbbreviation());
    }

    @Test
    public void readChaptersCountOncePerChapterInTheStatistics() {
        // a favourite and a mark in the chapter leave rows of their own beside the chapter's read row
        bible.setFavorite(19, 23, 1, true);
        bible.setMarked(19, 23, 2, true, 3);
        bible.setChapterRead(19, 23, true);
        bible.setChapterRead(1, 1, true);
        bible.setChapterRead(43, 3, true);

        Devotional stats = bible.getReadingStatistics();
        // The read row of 19:23 together with its favourite and mark rows gives a count that goes
        // down by exactly one when that chapter is unread.
        assertEquals(2, stats.getStartVerse());
        assertEquals(234, stats.getEndChapter());
        assertEquals(1, stats.getStartChapter());
        assertEquals(125, stats.getEndVerse());
        // The expected text is built with String.format, so its decimal separator follows the same
        // default locale as the code.
        assertEquals(String.format("%.2f", 2 * 100.0 / 234) + "%", stats.getTitle());
        Article psalms = stats.getReadings().get(18);
        assertEquals(1, psalms.getWordCount());
        assertEquals("7%", stats.getNotes().get(3).getCategory()); // John: 1 of its 14 chapters

        // Unreading Psalm 23 takes the count from 2 to 1, even though the favourite and mark rows
        // of that chapter remain.
        bible.setChapterRead(19, 23, false);
        assertEquals(1, bible.getReadingStatistics().getStartVerse());
        bible.setFavorite(1, 1, 5, true); // a later verse row leaves the chapter read
        assertTrue(bible.isVerseRead(1, 1));
        // The favourite and mark rows left in 19:23 do not keep the chapter read once it has been
        // set unread.
        assertFalse(bible.isVerseRead(19, 23));
    }

    @Test
    public void favouritesMarksAndNotesAreStoredAndReadBack() {
        bible.setFavorite(43, 3, 16, true);
        bible.setFavorite(1, 1, 1, true);
        // Setting a favourite and then clearing it leaves no favourite behind, so only John 3:16
        // is counted below.
        bible.setFavorite(1, 1, 1, false);
        bible.setMarked(44, 13, 2, true, 4);
        bible.setMarked(19, 23, 1, true, 2);
        bible.setAnnotation(43, 3, 16, "Deus amou o 'mundo'");

        List<Verse> favourites = bible.loadFavoriteVerses(0, 0);
        assertEquals(1, favourites.size());
        assertEquals(16, favourites.get(0).getVerseNumber());
        assertEquals(0, bible.loadFavoriteVerses(1, 0).size());

        assertEquals(2, bible.loadMarkedVerses(0, 0, 0).size());
        // Filtering by the value passed to setMarked, 4, returns only the verse marked with it,
        // Acts 13:2.
        List<Verse> blue = bible.loadMarkedVerses(4, 0, 0);
        assertEquals(1, blue.size());
        assertEquals(44, blue.get(0).getChapter());
        assertEquals(1, bible.loadMarkedVerses(0, 3, 19).size());

        List<Verse> notes = bible.loadNotedVerses(2, 0);
        assertEquals(1, notes.size());
        assertEquals("Deus amou o 'mundo'", notes.get(0).getText());
        assertEquals(1, bible.loadAnnotatedVerses().size());

        // Index 15 is verse 16, since the list is zero-based.
        Verse john316 = bible.loadChapterVerses(43, 3).get(15);
        // A favourite verse comes back highlighted when its chapter is loaded, and its note comes
        // back as getText.
        assertTrue(john316.isHighlighted());
        assertEquals("Deus amou o 'mundo'", john316.getText());

        // A null note removes the verse from the annotated list.
        bible.setAnnotation(43, 3, 16, null);
        assertEquals(0, bible.loadAnnotatedVerses().size());
    }

    @Test
    public void aBrokenVerseFileGivesEmptyResultsInsteadOfACrash() throws Exception {
        // A file of 4096 bytes that is not a readable database is made the verse file, and the
        // queries must give zero rather than throw.
        File broken = new File(activity.getApplicationInfo().dataDir, "mp3/broken.mp3");
        Files.write(broken.toPath(), new byte[4096]);
        new PreferenceStore(activity).putString("TRANSLATION_DB_VERSE_FILE_PATH", broken.getPath());
        assertEquals(0, bible.countVerses(1, 1));
        assertEquals(0, bible.loadFavoriteVerses(0, 0).size());

        // Overwriting the installed plan file in the same way leaves the plan list empty.
        Files.write(new File(activity.getApplicationInfo().dataDir, "mp3/planos_estudos.mp3").toPath(), new byte[4096]);
        assertEquals(0, new PlanDatabase(activity).getAllPlans().size());
    }

    @Test
    public void searchFindsEveryTermWithinTheChosenPart() {
        assertEquals(31, bible.searchVerses(new String[]{"Gênesis"}, 0, 0).size());
        // Adding "1:31" narrows the 31 Genesis matches to one, so a verse must match every term.
        assertEquals(1, bible.searchVerses(new String[]{"Gênesis", "1:31"}, 0, 0).size());
        assertEquals(0, bible.searchVerses(new String[]{"Gênesis"}, 2, 0).size());
        assertEquals(8, bible.searchVerses(new String[]{"exemplo"}, 3, 19).size());
    }

    @Test
    public void readingPlanProgressIsKeptPerChapterUntilTheRestart() {
        PlanDatabase plans = new PlanDatabase(activity);
        // restartPlan makes the plan active and gives it a start timestamp above zero.
        plans.restartPlan(2);
        assertTrue(plans.isPlanActive(2));
        assertEquals(1, plans.getActivePlans().size());
        assertTrue(plans.getPlan(2).getTimestamp() > 0);

        // Progress is kept per plan, book and chapter: 40:2 is read while 40:1 is not.
        plans.setChapterRead(2, 40, 2, true);
        assertTrue(plans.isChapterRead(2, 40, 2));
        assertFalse(plans.isChapterRead(2, 40, 1));
        // The read chapter also shows in the plan's own readings.
        assertTrue(plans.getPlanReadings(2).get(1).isEnabled());

        // Stopping the plan clears its progress and sets its timestamp back to 0.
        plans.stopPlan(2);
        assertFalse(plans.isPlanActive(2));
        assertFalse(plans.isChapterRead(2, 40, 2));
        assertEquals(0, plans.getPlan(2).getTimestamp());
    }

    @Test
    public void topicsListTheirVersesWithTheirTexts() {
        ThemeDatabaseHelper topics = new ThemeDatabaseHelper(activity, "temas.mp3");
        List<ProgressItem> themes = topics.getThemes();
        assertEquals(5, themes.size());
        for (ProgressItem theme : themes) {
            assertFalse(theme.getProgress() == 41);
        }

        // Theme 3's references are turned into texts, one per reference.
        List<BibleReference> creation = topics.loadVerseTexts(topics.getThemeVerses(3));
        assertEquals(2, creation.size());
        assertTrue(creation.get(0).getTranslation().contains("Gênesis 1:31"));
        assertTrue(creation.get(1).getTranslation().contains("Gênesis 1:5"));
        assertFalse(creation.get(1).getTranslation().contains("Gênesis 1:6"));

        // an empty verse number means the whole chapter and leaves the next reference in place
        List<BibleReference> refs = new ArrayList<>(Arrays.asList(
                new BibleReference(1, 5, 19, 23, "", null), new BibleReference(2, 5, 19, 23, "4", null)));
        // The first text reaches the chapter's last verse, 23:6, and the second is exactly the
        // text of verse 4.
        List<BibleReference> texts = topics.loadVerseTexts(refs);
        assertEquals(2, texts.size());
        assertTrue(texts.get(0).getTranslation().contains("Salmos 23:6"));
        assertEquals("Texto de exemplo de Salmos 23:4.", texts.get(1).getTranslation());
    }
}
