/*
 * Robolectric tests of the book, chapter and verse pickers. One path starts from the reader's book
 * or chapter button and opens a three-tab pager; the other chains three list-dialog activities.
 * Each pick is stored in prefs and hands control to the next screen, and the last one reopens the
 * reader at the picked verse. follow captures the intent a screen started, checks its target class
 * and builds that activity from it. Setup seeds first-run state and the position 1:1.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.share.PreferenceStore;
import app.ui.translation.VerseGridFragment;
import br.com.peldafen.bibliasagrada.jfa.R;

import testutil.Screens;

/** The book, chapter and verse pickers: the reader's tabbed picker and the list-dialog chain. */
@RunWith(RobolectricTestRunner.class)
public class SelectBookChapterVerseTabActivityTest {

    /**
     * Shared with the app, so picks made on screen are read back from here.
     */
    private PreferenceStore prefs;

    @Before
    public void firstRun() {
        Screens.firstRun();
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        prefs.putInt("BOOK_ID", 1);
        prefs.putInt("CHAPTER_NUMBER", 1);
    }

    /** Starts the activity the given one has just started, and returns it. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the started intent, so a second call sees only activities started after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the new screen posted during setup before the test inspects it.
        ShadowLooper.idleMainLooper();
        return next;
    }

    private static View page(FragmentActivity picker, Class<? extends Fragment> type) {
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            // Only fragments whose view exists are matched, so a fragment held by the pager before
            // its view is made is skipped.
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Lets the item's handler finish, such as a tab change or a started activity, before the
        // next check.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bookChapterAndVerseTabsOpenThePickedVerseInTheReader() {
        MainActivity reader = Robolectric.buildActivity(MainActivity.class).setup().get();
        reader.findViewById(R.id.book).performClick();
        SelectBookChapterVerseTabActivity picker = follow(reader, SelectBookChapterVerseTabActivity.class);
        ViewPager pager = picker.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());

        ListView books = page(picker, SelectBookFragment.class).findViewById(R.id.listView);
        // Row 43 is zero-based, so this picks book 44 and moves the pager to the chapter tab.
        pick(books, 43);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(44, prefs.getInt("BOOK_ID", 0));
        View chapters = page(picker, ChapterGridFragment.class);
        // Chapter cells are found by a view id equal to the chapter number; 28 is visible and 29
        // hidden, so book 44 shows 28 chapters.
        assertEquals(View.VISIBLE, chapters.findViewById(28).getVisibility());
        assertEquals(View.INVISIBLE, chapters.findViewById(29).getVisibility());

        // Chapter 13 moves the pager on to the verse tab, where verse 52 is the check that the
        // chapter has at least 52 visible cells.
        chapters.findViewById(13).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        View verses = page(picker, VerseGridFragment.class);
        assertEquals(View.VISIBLE, verses.findViewById(52).getVisibility());
        // Picking verse 5 starts the reader.
        verses.findViewById(5).performClick();

        MainActivity opened = follow(picker, MainActivity.class);
        assertEquals(13, prefs.getInt("CHAPTER_NUMBER", 0));
        assertEquals(5, prefs.getInt("VERSE_NUMBER", 0));
        assertEquals("13", ((android.widget.Button) opened.findViewById(R.id.chapter)).getText().toString());
        // Verse 5 sits at zero-based position 4, so the reader scrolls it to the top.
        assertEquals(4, ((ListView) opened.findViewById(R.id.bibleContent)).getFirstVisiblePosition());
    }

    @Test
    public void chapterButtonOpensTheChapterTabOfTheCurrentBook() {
        prefs.putInt("BOOK_ID", 44);
        prefs.putInt("CHAPTER_NUMBER", 20);
        MainActivity reader = Robolectric.buildActivity(MainActivity.class).setup().get();
        reader.findViewById(R.id.chapter).performClick();
        SelectBookChapterVerseTabActivity picker = follow(reader, SelectBookChapterVerseTabActivity.class);
        // The chapter button opens the pager on tab 1 for the book already stored.
        assertEquals(1, ((ViewPager) picker.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, page(picker, ChapterGridFragment.class).findViewById(28).getVisibility());
    }

    @Test
    public void listDialogChainStoresBookChapterAndVerseForTheReader() {
        SelectBookAlertDialogActivity books = Robolectric.buildActivity(SelectBookAlertDialogActivity.class).setup().get();
        // Row 18 is zero-based, so book 19 is picked; the next screen lists 119 chapters for it.
        pick(books.findViewById(R.id.listView), 18);
        SelectChapterAlertDialogActivity chapters = follow(books, SelectChapterAlertDialogActivity.class);
        ListView chapterList = chapters.findViewById(R.id.listView);
        assertEquals(119, chapterList.getAdapter().getCount());
        // Row 22 picks chapter 23, whose verse list has 6 rows.
        pick(chapterList, 22);
        SelectVerseNumberAlertDialogActivity verses = follow(chapters, SelectVerseNumberAlertDialogActivity.class);
        ListView verseList = verses.findViewById(R.id.listView);
        assertEquals(6, verseList.getAdapter().getCount());
        // Row 3 picks verse 4.
        pick(verseList, 3);
        MainActivity opened = follow(verses, MainActivity.class);
        assertEquals(19, prefs.getInt("BOOK_ID", 0));
        assertEquals(23, prefs.getInt("CHAPTER_NUMBER", 0));
        assertEquals(4, prefs.getInt("VERSE_NUMBER", 0));
        // The reader lists the chapter's 6 verses plus one more row.
        assertEquals(6 + 1, ((ListView) opened.findViewById(R.id.bibleContent)).getAdapter().getCount());
    }
}
