/*
 * Tests the favourite, mark, annotation, Bible search and history lists against entries written
 * directly into BibleDatabase after a first run. The helpers open a screen, set spinners and press
 * search, idling the main looper after each step so queued list loading has finished before the
 * list is read. A tap on a row is checked through the BOOK_ID, CHAPTER_NUMBER and VERSE_NUMBER
 * preferences and the started MainActivity. Removal long-presses a row and confirms the dialog.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.bible.db.BibleDatabase;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;

import testutil.Screens;

/** The lists of favourites, marks, annotations, Bible search results and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchListsTest {

    private PreferenceStore prefs;
    private BibleDatabase db;

    @Before
    public void firstRun() {
        Screens.firstRun();
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        db = new BibleDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Idles the main looper after setup so any list loading the screen queued has finished before
     * the test reads it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Idles after the selection so anything the selection listener queued has run before the next
     * search.
     */
    private static void choose(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the list found after the search by its id. Its adapter may be null when nothing
     * matched, as the Bible search test shows.
     */
    private static ListView search(Activity screen, int results) {
        screen.findViewById(R.id.searchBtn).performClick();
        ShadowLooper.idleMainLooper();
        return screen.findViewById(results);
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.historicDescription))
                .getText().toString();
    }

    /** Taps a row and checks the reader is opened at that verse. */
    private void assertOpens(Activity screen, ListView list, int position, int book, int chapter, int verse) {
        // The reader receives its position through preferences, not intent extras. A default of 0
        // for each key means an unwritten key fails the check.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(book, prefs.getInt("BOOK_ID", 0));
        assertEquals(chapter, prefs.getInt("CHAPTER_NUMBER", 0));
        assertEquals(verse, prefs.getInt("VERSE_NUMBER", 0));
    }

    /** Long-presses a row and answers yes to the removal question. */
    private static void remove(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void favouritesAreListedByScopeOpenTheVerseAndCanBeRemoved() {
        // One favourite is in Acts 13:2 (book 44) and one in Genesis 1:3 (book 1). The New
        // Testament scope keeps only the first, and after it is removed the store still holds the
        // Genesis one.
        db.setFavorite(44, 13, 2, true);
        db.setFavorite(1, 1, 3, true);
        SearchFavoritesActivity screen = open(SearchFavoritesActivity.class);
        choose(screen, R.id.spScope, 2); // New Testament
        ListView results = search(screen, R.id.searchResults);
        assertEquals(1, results.getAdapter().getCount());
        assertTrue(row(results, 0), row(results, 0).endsWith("13:2 - Texto de exemplo de Atos 13:2."));
        assertOpens(screen, results, 0, 44, 13, 2);

        remove(results, 0);
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(1, db.loadFavoriteVerses(0, 0).size());
        // Scope position 3 enables the book spinner, and book position 0 lists Genesis' single
        // favourite.
        choose(screen, R.id.spScope, 3);
        choose(screen, R.id.spBooks, 0); // Genesis
        assertEquals(1, search(screen, R.id.searchResults).getAdapter().getCount());
    }

    @Test
    public void marksAreFilteredByColourAndScopeAndCanBeRemoved() {
        // The two marks use colour slots 4 and 2. Colour position 0 lists both, and position 3
        // keeps only the slot-4 mark in Acts.
        db.setMarked(44, 13, 3, true, 4);
        db.setMarked(1, 1, 1, true, 2);
        SearchMarksActivity screen = open(SearchMarksActivity.class);
        assertEquals(2, search(screen, R.id.searchResults).getAdapter().getCount()); // every colour
        choose(screen, R.id.spColor, 3); // the third colour is slot 4
        ListView results = search(screen, R.id.searchResults);
        assertEquals(1, results.getAdapter().getCount());
        assertTrue(row(results, 0), row(results, 0).endsWith("13:3 - Texto de exemplo de Atos 13:3."));
        // The only slot-4 mark is in the New Testament, so an Old Testament search finds nothing
        // and shows the no-marks toast.
        choose(screen, R.id.spScope, 1); // Old Testament
        search(screen, R.id.searchResults);
        assertEquals(screen.getString(R.string.search_no_marks), ShadowToast.getTextOfLatestToast());

        // With every colour and the Old Testament scope still set, the only row is Genesis 1:1.
        // After it is removed, the store reports a single mark through loadMarkedVerses(1, 0, 0).
        choose(screen, R.id.spColor, 0);
        results = search(screen, R.id.searchResults);
        assertOpens(screen, results, 0, 1, 1, 1);
        remove(results, 0);
        assertEquals(1, db.loadMarkedVerses(1, 0, 0).size());
    }

    @Test
    public void annotationsAreListedEditedAndRemoved() {
        db.setAnnotation(44, 13, 5, "Paulo em Antioquia");
        SearchAnnotationsActivity screen = open(SearchAnnotationsActivity.class);
        ListView list = screen.findViewById(R.id.bibleVerseListContent);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0), row(list, 0).endsWith("13:5 - Texto de exemplo de Atos 13:5."));

        // The annotation's button opens an editor pre-filled with the stored note. Its positive
        // button saves the edited text back to the database.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnSeeAnnotation).performClick();
        AlertDialog editor = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText note = editor.findViewById(R.id.edit_textView);
        assertEquals("Paulo em Antioquia", note.getText().toString());
        note.setText("Paulo e Barnabé em Antioquia");
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Paulo e Barnabé em Antioquia", db.loadNotedVerses(0, 0).get(0).getText());

        assertOpens(screen, list, 0, 44, 13, 5);
        remove(list, 0);
        assertEquals(0, db.loadNotedVerses(0, 0).size());
    }

    @Test
    public void bibleSearchFindsEveryWordInTheChosenScope() {
        SearchBibleActivity screen = open(SearchBibleActivity.class);
        ((EditText) screen.findViewById(R.id.searchWord)).setText("exemplo Salmos");
        ListView results = search(screen, R.id.searchResults);
        assertEquals(8, results.getAdapter().getCount());
        assertTrue(row(results, 0), row(results, 0).endsWith("23:1 - Texto de exemplo de Salmos 23:1."));
        choose(screen, R.id.spScope, 2); // New Testament
        search(screen, R.id.searchResults);
        // With the New Testament scope there are no matches, and the list's adapter ends up null
        // rather than empty.
        assertNull(results.getAdapter());
        choose(screen, R.id.spScope, 3);
        // Book positions start at 0, so position 18 is book 19, Psalms. Its row 3 opens verse
        // 23:4.
        choose(screen, R.id.spBooks, 18); // Psalms
        results = search(screen, R.id.searchResults);
        assertEquals(8, results.getAdapter().getCount());
        assertOpens(screen, results, 3, 19, 23, 4);
    }

    @Test
    public void historyListsTheChaptersReadAndReopensThem() {
        // Opening the history before any chapter was read shows the no-history toast.
        HistoricActivity empty = open(HistoricActivity.class);
        assertEquals(empty.getString(R.string.search_no_historic), ShadowToast.getTextOfLatestToast());

        prefs.putInt("BOOK_ID", 19);
        prefs.putInt("CHAPTER_NUMBER", 23);
        // Opening the reader at book 19, chapter 23 records that chapter in the history list.
        open(MainActivity.class);
        HistoricActivity screen = open(HistoricActivity.class);
        ListView list = screen.findViewById(R.id.historicResults);
        assertEquals(1, list.getAdapter().getCount());
        String text = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.historicDescription))
                .getText().toString();
        assertTrue(text, text.contains("23:1 - Texto de exemplo de Salmos 23:1."));
        // BOOK_ID is changed before the tap, so the check proves that the tap itself writes 19
        // back.
        prefs.putInt("BOOK_ID", 1);
        assertOpens(screen, list, 0, 19, 23, 1);
    }
}
