/*
 * Tests the reading-plan screens in Portuguese resources, each one reached by tapping its tile on
 * the dashboard. Before each test, the policy screen runs once to install the content, the local
 * server URL is stored, and then the dashboard is built so it sees that URL. The helpers find a
 * tile by its icon id, click list rows through views built by their adapters, and find a chooser
 * tab's list by its fragment class. Plan state is checked straight in PlanDatabase and
 * BibleDatabase, and reminder state is checked in preferences.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bible.db.BibleDatabase;
import app.bible.db.PlanDatabase;
import app.bible.model.VerseSelection;
import app.config.BibleConstants;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import testutil.LocalServer;
import testutil.Screens;

/** Reading plans, their reminder set-up and the reading progress, each opened from its dashboard tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt")
public class ReadingPlanActivityTest {

    private LocalServer server;
    private Activity dashboard;

    /**
     * The policy screen is built first because it performs the first-run set-up. The dashboard is
     * built after the URL is stored, so it picks up that URL.
     */
    @Before
    public void firstRun() throws Exception {
        server = new LocalServer();
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        new PreferenceStore(policy).putString("server_base_url", server.url(""));
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aChosenPlanOpensAtItsDaysTicksChaptersAndStops() throws Exception {
        // The chooser's first tab lists three plans and the second tab, for started plans, is
        // empty. Clicking position 2 opens the third plan and marks plan 3 as active.
        SelectReadingPlanActivity chooser = Screens.open(tapTile(R.drawable.reading_plan));
        ListView plans = list(chooser, SelectReadingPlanFragment.class, R.id.selectReadingPlanlistView);
        assertEquals(3, plans.getCount());
        assertEquals(0, list(chooser, SelectReadingPlanItemFragment.class, R.id.selectReadingPlanlistView).getCount());

        Intent next = click(chooser, plans, 2);
        assertEquals(ReadingPlanActivity.class.getName(), next.getComponent().getClassName());
        PlanDatabase db = new PlanDatabase(chooser);
        assertTrue(db.isPlanActive(3));

        ReadingPlanActivity plan = Screens.open(next);
        assertEquals("Atos em 7 dias", ((TextView) plan.findViewById(R.id.readingPlanTitle)).getText().toString());
        ListView chapters = plan.findViewById(R.id.readingPlanListView);
        // This plan has 28 chapter rows across 7 days, so the last row, index 27, is day 7 with
        // chapter 28.
        assertEquals(28, chapters.getCount());
        CheckBox last = chapters.getAdapter().getView(27, null, chapters).findViewById(R.id.readingPlanChapter);
        assertEquals("Dia 7 - Atos 28", last.getText().toString());
        last.performClick();
        // Ticking that row records chapter 28 of book 44 as read in plan 3. The progress text then
        // shows day 1 of 7 and 1 of 28 chapters.
        assertTrue(db.isChapterRead(3, 44, 28));
        assertEquals("Dia 1 de 7 - 1 de 28 capítulos lidos",
                ((TextView) plan.findViewById(R.id.readingPlanProgress)).getText().toString());

        // Stopping the plan makes it inactive, clears its ticked chapters and returns to the
        // chooser.
        plan.findViewById(R.id.stopReadingPlan).performClick();
        assertFalse(db.isPlanActive(3));
        assertFalse(db.isChapterRead(3, 44, 28));
        assertEquals(SelectReadingPlanActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWholeBiblePlanListsItsChaptersAndShowsUnderMyPlans() throws Exception {
        SelectReadingPlanActivity chooser = Screens.open(tapTile(R.drawable.reading_plan));
        // Position 0 of the first tab is the whole-Bible plan, which lists 1189 chapter rows.
        Intent next = click(chooser, list(chooser, SelectReadingPlanFragment.class, R.id.selectReadingPlanlistView), 0);
        AllBibleFreeTimeReadingPlanActivity plan = Screens.open(next);
        ListView chapters = plan.findViewById(R.id.readingPlanListView);
        assertEquals(1189, chapters.getCount());
        CheckBox genesis1 = chapters.getAdapter().getView(0, null, chapters).findViewById(R.id.readingPlanChapter);
        assertEquals("Gênesis 1", genesis1.getText().toString());
        genesis1.performClick();
        assertEquals("1 de 1189 capítulos lidos", ((TextView) plan.findViewById(R.id.readingPlanProgress)).getText().toString());

        // back on the chooser, the second tab holds only the started plan, which opens as before
        chooser = Screens.open(tapTile(R.drawable.reading_plan));
        ListView mine = list(chooser, SelectReadingPlanItemFragment.class, R.id.selectReadingPlanlistView);
        assertEquals(1, mine.getCount());
        assertEquals(AllBibleFreeTimeReadingPlanActivity.class.getName(), click(chooser, mine, 0).getComponent().getClassName());
        // ticking was kept: the list reopens at the first chapter not read
        assertTrue(new PlanDatabase(chooser).isChapterRead(1, 1, 1));
        // Reopening from the earlier intent scrolls the list to position 1, the first chapter not
        // yet read.
        assertEquals(1, ((ListView) Screens.open(next).findViewById(R.id.readingPlanListView)).getFirstVisiblePosition());
    }

    @Test
    public void theReminderOfferLeadsToSetupAndIsNotMadeAgainOnceRemindersAreOn() throws Exception {
        SelectReadingPlanActivity chooser = Screens.open(tapTile(R.drawable.reading_plan));
        // The first opening of the chooser offers reminders in a dialog. Accepting it and idling
        // the looper lets the setup screen start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetupReadingPlanActivity setup = Screens.open(shadowOf(chooser).getNextStartedActivity());
        // The reminder parameters stay invisible until the switch turns reminders on, which also
        // stores READING_PLAN_ON as true.
        assertEquals(View.INVISIBLE, setup.findViewById(R.id.readingPlanParameters).getVisibility());
        setup.findViewById(R.id.readingPlanOn).performClick();
        assertTrue(new PreferenceStore(setup).getBoolean("READING_PLAN_ON", false));
        assertEquals(View.VISIBLE, setup.findViewById(R.id.readingPlanParameters).getVisibility());

        // Clearing the recorded dialogs first means the null check below proves that reopening the
        // chooser showed no new offer.
        ShadowAlertDialog.reset();
        Screens.open(tapTile(R.drawable.reading_plan));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void progressShowsTheChaptersReadPerBookAndOpensTheBooksChapters() throws Exception {
        BibleDatabase bible = new BibleDatabase(dashboard);
        // Marks chapter 23 of book 19 as read, along with a favourite verse in it, so the progress
        // list has one read chapter to count.
        bible.setFavorite(19, 23, 1, true);
        bible.setChapterRead(19, 23, true);
        ReadingProgressActivity progress = Screens.open(tapTile(R.drawable.reading_progress));
        ListView rows = progress.findViewById(R.id.readingProgressListView);
        // The progress list has 68 rows. Row 0 is a header showing "1/234 " and row 19 is Psalms
        // showing "1/119 ", both with a trailing space.
        assertEquals(68, rows.getCount());
        View header = rows.getAdapter().getView(0, null, rows);
        assertEquals("1/234 ", ((TextView) header.findViewById(R.id.progress)).getText().toString());
        View psalms = rows.getAdapter().getView(19, null, rows);
        assertEquals("Salmos", ((TextView) psalms.findViewById(R.id.bookOrTestment)).getText().toString());
        assertEquals("1/119 ", ((TextView) psalms.findViewById(R.id.progress)).getText().toString());

        // Clicking the header starts nothing. Clicking the Psalms row opens the chapter chooser
        // and stores the clicked position, 19, as the selected reading item.
        rows.performItemClick(header, 0, 0);
        assertNull(shadowOf(progress).getNextStartedActivity());
        rows.performItemClick(psalms, 19, 19);
        assertEquals(SelectBookChapterVerseTabActivity.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
        assertEquals(19, new PreferenceStore(progress).getInt(BibleConstants.SELECTED_READING_ITEM, 0));
    }

    /**
     * Dashboard tiles are VerseSelection items whose chapter number holds the tile's icon drawable
     * id. Each matching tile is clicked with a null view, and the looper is idled so the start the
     * click queues takes place. The method returns the started intent, or null if no tile matched.
     */
    private Intent tapTile(int icon) {
        AdapterView<?> grid = dashboard.findViewById(R.id.dynamic_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((VerseSelection) grid.getAdapter().getItem(i)).getChapterNumber() == icon) {
                grid.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static Intent click(Activity activity, ListView list, int position) {
        // The row view is built through the adapter so the click listener gets a real view for
        // that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Matches the fragment by exact class, so a subclass does not count. The method fails with an
     * AssertionError when no fragment of that class is attached.
     */
    private static ListView list(FragmentActivity activity, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }
}
