/*
 * Follows the topics flow from the dashboard tile through ListOfListActivity and
 * ListOfList2Activity to MainActivity at the chosen verse. It also covers the recent-run reminder
 * the topic screen starts, its drawer, and the self-help list reached from the helping_hand tile's
 * dialog. tap, click and start are package-visible static helpers: click idles the main looper so
 * the next started intent is ready, and start checks that an intent names the expected class
 * before building it. The preferences written on topic and verse clicks are read back through
 * PreferenceStore.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.bible.model.BibleReference;
import app.bible.model.Verse;
import app.bible.model.VerseSelection;
import app.prefs.PrefKeys;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.service.CheckRecentRunService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import testutil.LocalServer;

/** Topics: dashboard tile -> topic list (HomeFragment) -> a topic's verses -> the reader at a verse. */
@RunWith(RobolectricTestRunner.class)
public class ListOfListActivityTest {

    private DashboardActivity dashboard;

    @Before
    public void firstRun() throws Exception {
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits up to 10000 ms until no dialog is showing (none at all also counts), then discards
        // one queued start.
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing(), 10000);
        shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void topicTileListsTopicsAndAVerseOpensTheReaderThere() {
        ListOfListActivity topics = start(tap(dashboard, R.id.dynamic_grid, R.drawable.biblie_topics), ListOfListActivity.class);
        ListView topicList = topics.findViewById(R.id.listView);
        // position compares each item's String.valueOf with the label and returns -1 when none
        // matches.
        assertEquals(5, topicList.getAdapter().getCount());
        int love = position(topicList.getAdapter(), "Amor");
        click(topicList, love);
        PreferenceStore prefs = new PreferenceStore(topics);
        assertEquals("Amor", prefs.getString(PrefKeys.TITLE_KEY, ""));
        // The topic click stores the title "Amor" and leaves POSITION_KEY at 1.
        assertEquals(1, prefs.getInt(PrefKeys.POSITION_KEY, 0));

        ListOfList2Activity verses = start(shadowOf(topics).getNextStartedActivity(), ListOfList2Activity.class);
        // The verse screen shows the topic name as its action bar title.
        assertEquals("Amor", verses.getSupportActionBar().getTitle().toString());
        ListView verseList = verses.findViewById(R.id.SCHEDULE);
        int acts = -1;
        // Every reference must carry a non-empty translation; acts keeps the last row with book id
        // 44 and stays -1 if there is none.
        for (int i = 0; i < verseList.getAdapter().getCount(); i++) {
            BibleReference ref = (BibleReference) verseList.getAdapter().getItem(i);
            assertTrue(ref.getTranslation().length() > 0);
            if (ref.getBookId() == 44) acts = i;
        }
        click(verseList, acts);
        Intent reader = shadowOf(verses).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reader.getComponent().getClassName());
        // The reader intent carries book, chapter and verse as strings, while the chapter and
        // verse also go into preferences as ints 20 and 35.
        assertEquals("44", reader.getStringExtra("BOOK_ID"));
        assertEquals("20", reader.getStringExtra("CHAPTER_NUMBER"));
        assertEquals("35", reader.getStringExtra("VERSE_NUMBER"));
        assertEquals(20, prefs.getInt("CHAPTER_NUMBER", 0));
        assertEquals(35, prefs.getInt("VERSE_NUMBER", 0));
        // The home menu item starts ListOfListActivity and finishes the verse screen.
        shadowOf(verses).clickMenuItem(android.R.id.home);
        assertEquals(ListOfListActivity.class.getName(), shadowOf(verses).getNextStartedActivity().getComponent().getClassName());
        assertTrue(verses.isFinishing());

        ListView chapter = start(reader, MainActivity.class).findViewById(R.id.bibleContent);
        // Unwrapping the HeaderViewListAdapter counts the 38 verses without header rows, and item
        // 34 holds the text numbered 35.
        assertEquals(38, ((HeaderViewListAdapter) chapter.getAdapter()).getWrappedAdapter().getCount());
        assertEquals("35. Texto de exemplo de Atos 20:35.", ((Verse) chapter.getAdapter().getItem(34)).getTranslation());
        // The list has scrolled so verse 35 is on screen: the first visible row is past 25 and the
        // last visible row is at least 34.
        assertTrue(chapter.getFirstVisiblePosition() > 25 && chapter.getLastVisiblePosition() >= 34);
    }

    @Test
    public void openingTheTopicsStartsTheRecentRunReminder() {
        ListOfListActivity topics = start(tap(dashboard, R.id.dynamic_grid, R.drawable.biblie_topics), ListOfListActivity.class);
        // Opening the topics starts CheckRecentRunService. Running its start command stores
        // "lastRun" and schedules the next alarm 3 × INTERVAL_DAY later, that is 259,200,000 ms
        // after lastRun.
        Intent service = shadowOf(topics).getNextStartedService();
        assertEquals(CheckRecentRunService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(CheckRecentRunService.class, service).create().startCommand(0, 1);
        long lastRun = new PreferenceStore(topics).getLong("lastRun", 0);
        ShadowAlarmManager alarms = shadowOf(topics.getApplication().getSystemService(AlarmManager.class));
        assertEquals(lastRun + 3 * AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void drawerShowsTheListNameAndOpensTheOtherItems() {
        ListOfListActivity topics = start(tap(dashboard, R.id.dynamic_grid, R.drawable.biblie_topics), ListOfListActivity.class);
        ListView drawer = topics.findViewById(R.id.list_slidermenu);
        // The drawer has four rows; the first shows the list's name with the home icon.
        assertEquals(4, drawer.getAdapter().getCount());
        View home = drawer.getAdapter().getView(0, null, drawer);
        assertEquals(dashboard.getString(R.string.topics_and_concordances),
                ((TextView) home.findViewById(R.id.listItemTitle)).getText().toString());
        assertEquals(R.drawable.home, shadowOf(((ImageView) home.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        // Row 1 opens MoreAppsActivity; back then starts the dashboard and finishes the topics
        // screen.
        click(drawer, 1);
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
        topics.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
        assertTrue(topics.isFinishing());
    }

    @Test
    public void selfHelpListShowsItsIntroductionUntilOkAndItsOwnTopics() {
        // The helping_hand tile opens a dialog, and its row 0 starts a ListOfListActivity with
        // five topics of its own, none of them "Amor".
        tap(dashboard, R.id.dynamic_grid, R.drawable.helping_hand);
        click((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 0);
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        ListOfListActivity selfHelp = start(open, ListOfListActivity.class);
        ListView topicList = selfHelp.findViewById(R.id.listView);
        assertEquals(5, topicList.getAdapter().getCount());
        assertEquals(-1, position(topicList.getAdapter(), "Amor"));
        // The introduction is showing, and pressing its button labelled ok closes it.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        button(intro.getWindow().getDecorView(), selfHelp.getString(R.string.ok)).performClick();
        assertFalse(intro.isShowing());

        // After the dialog record is reset, a second start with the same intent shows no dialog,
        // so the OK is remembered across starts.
        ShadowDialog.reset();
        start(open, ListOfListActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Searches the view tree depth-first for a Button whose text matches, returning null when none
     * does.
     */
    private static View button(View view, String text) {
        if (view instanceof Button && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the intent started right after the click, which is null when the tile opens a dialog
     * instead, as helping_hand does.
     */
    static Intent tap(Activity activity, int gridId, int tileIcon) {
        AdapterView<?> grid = activity.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((VerseSelection) grid.getAdapter().getItem(i)).getChapterNumber() == tileIcon) {
                click(grid, i);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no tile " + tileIcon);
    }

    static void click(AdapterView<?> list, int position) {
        // Passes the adapter's real item id, so listeners that read the id get the same value a
        // touch would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Fails early when the intent targets another class, before the activity is built and the
        // looper idled.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int position(ListAdapter adapter, String label) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(String.valueOf(adapter.getItem(i)))) return i;
        }
        return -1;
    }
}
