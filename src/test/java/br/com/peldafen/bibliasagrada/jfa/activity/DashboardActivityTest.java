/*
 * Tests the dashboard against a LocalServer whose address is stored as "server_base_url" before
 * PrivacyPolicyActivity, the launcher, is set up. Each test then builds its own DashboardActivity
 * with start, which idles the main looper so posted work has run before anything is asserted. tile
 * and tap find grid items by the icon id held in getChapterNumber and click them through the
 * grid's own item-click path. The tests cover where each tile leads, the built-in policy pages,
 * the language switch, the colour picker, and the tile order kept in "dashboard-icons-order".
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bible.model.VerseSelection;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.game.quiz.activity.GameGalleryActivity;
import br.com.peldafen.bibliasagrada.jfa.view.DynamicGridView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testutil.LocalServer;

/** The dashboard: its tiles, the language switch, the colour picker and the saved tile order. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * All preference reads and writes in the tests go through this store on the application
     * context.
     */
    private final PreferenceStore prefs = new PreferenceStore(app);
    /**
     * A new server is opened in firstRun and closed in stopServer, once per test.
     */
    private LocalServer server;

    @Before
    public void firstRun() throws Exception {
        server = new LocalServer();
        // The address is stored before any activity is built, because the first run below already
        // runs with it.
        prefs.putString("server_base_url", server.url(""));
        // the launcher's first run installs the content and the default translation
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
    }

    @After
    public void stopServer() {
        // Closing after each test keeps servers from piling up across tests.
        server.close();
    }

    /**
     * The intent may be null for a plain start. Idling the main looper afterwards runs dialogs and
     * starts posted during setup.
     */
    private DashboardActivity start(Intent intent) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return dashboard;
    }

    private static DynamicGridView grid(DashboardActivity dashboard) {
        return (DynamicGridView) dashboard.findViewById(R.id.dynamic_grid);
    }

    /**
     * Tiles are VerseSelection items; the icon sits in getChapterNumber and the label in
     * getVerseText.
     */
    private static VerseSelection tile(DashboardActivity dashboard, int position) {
        return (VerseSelection) grid(dashboard).getAdapter().getItem(position);
    }

    /** Taps the tile with this icon through the grid's click handling. */
    private static void tap(DashboardActivity dashboard, int icon) {
        DynamicGridView grid = grid(dashboard);
        // Stops at the first tile with a matching icon and fails with the icon's id when none
        // matches.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (tile(dashboard, i).getChapterNumber() == icon) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no tile " + icon);
    }

    @Test
    public void eachTileOpensItsScreenOrItsMenu() {
        DashboardActivity dashboard = start(null);
        // 15 screens plus 9 menus give 24 tiles, the same count the drag test expects, so every
        // tile is checked once.
        Map<Integer, Class<?>> screens = new HashMap<>();
        screens.put(R.drawable.bible, MainActivity.class);
        screens.put(R.drawable.search, SearchBibleActivity.class);
        screens.put(R.drawable.add_to_annotations, SearchAnnotationsActivity.class);
        screens.put(R.drawable.favorites, SearchFavoritesActivity.class);
        screens.put(R.drawable.highlights, SearchMarksActivity.class);
        screens.put(R.drawable.reading_progress, ReadingProgressActivity.class);
        screens.put(R.drawable.languages, SelectBibleTranslationTabActivity.class);
        screens.put(R.drawable.historic, HistoricActivity.class);
        screens.put(R.drawable.daily_bread, DailyBreadDictionaryActivity.class);
        screens.put(R.drawable.word_of_day, VerseOfTheDayActivity.class);
        screens.put(R.drawable.reading_plan, SelectReadingPlanActivity.class);
        screens.put(R.drawable.setup, SetupActivity.class);
        screens.put(R.drawable.radio, RadioActivity.class);
        screens.put(R.drawable.biblie_topics, ListOfListActivity.class);
        screens.put(R.drawable.games, GameGalleryActivity.class);
        int[] menus = {R.drawable.backup, R.drawable.maps, R.drawable.more_apps, R.drawable.dictionary,
                R.drawable.hymn, R.drawable.palette, R.drawable.share_dashboard, R.drawable.change_languages,
                R.drawable.helping_hand};

        assertEquals(screens.size() + menus.length, grid(dashboard).getAdapter().getCount());
        // Drains the starts from the first run so the per-tile checks below see only their own
        // intents.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // the first run's own starts
        }
        // the menus first: two of the screens restart the task and close the dashboard
        for (int icon : menus) {
            // Comparing the latest dialog before and after each tap proves that the tap opened a
            // new dialog; the entry name labels any failure, and dismissing it clears the way for
            // the next tile.
            Dialog before = ShadowDialog.getLatestDialog();
            tap(dashboard, icon);
            Dialog menu = ShadowDialog.getLatestDialog();
            assertNotSame(app.getResources().getResourceEntryName(icon), before, menu);
            assertTrue(menu.isShowing());
            menu.dismiss();
        }
        // HashMap order is unspecified, so each tap reads its started intent immediately instead
        // of relying on sequence.
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            tap(dashboard, screen.getKey());
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(app.getResources().getResourceEntryName(screen.getKey()),
                    screen.getValue().getName(), started.getComponent().getClassName());
        }
        // Null means no tap started a second, unexpected activity.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void newPolicyVersionsWithoutServerAddressesShowTheBuiltInPages() {
        // With both versions at "2.0" and no page addresses on the server, the dashboard falls
        // back to the URLs in the string resources.
        prefs.putString("privacy_policy_bible_version", "2.0");
        prefs.putString("terms_of_service_bible_version", "2.0");
        start(null);
        List<String> pages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            WebView page = dialog.findViewById(R.id.privacy_policy_terms_of_use_web_view_content);
            // Dialogs without the policy web view are skipped, so exactly two dialogs hold one:
            // privacy first, then terms.
            if (page != null) pages.add(shadowOf(page).getLastLoadedUrl());
        }
        assertEquals(2, pages.size());
        assertTrue(pages.get(0).startsWith(app.getString(R.string.privacy_policy_url)));
        assertTrue(pages.get(1).startsWith(app.getString(R.string.terms_of_service_url)));
    }

    @Test
    public void theLanguageSwitchRestartsTheDashboardInThatLanguage() {
        DashboardActivity dashboard = start(null);
        tap(dashboard, R.drawable.change_languages);
        ListView languages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Row 1 of the language dialog is "Español"; choosing it stores "es" under "userlanguage"
        // and finishes the dashboard.
        assertEquals("Español", languages.getAdapter().getItem(1));
        languages.performItemClick(null, 1, 1);

        assertEquals("es", prefs.getString("userlanguage", null));
        assertTrue(dashboard.isFinishing());
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must carry FLAG_ACTIVITY_CLEAR_TASK, checked as a bit test against the
        // intent's flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A fresh dashboard built from the restart intent labels its first tile in Spanish, which
        // shows the stored language is applied on start.
        assertEquals("Leer la Biblia", tile(start(restart), 0).getVerseText());
    }

    @Test
    public void aPickedColourIsStoredAndRepaintsTheTiles() {
        DashboardActivity dashboard = start(null);
        tap(dashboard, R.drawable.palette);
        Dialog picker = ShadowDialog.getLatestDialog();
        Button swatch = (Button) picker.findViewById(R.id.color7Btn);
        // The swatch's own background colour is the value expected under "THEME_COLOR", where 0 is
        // the default when the key is missing.
        int colour = ((ColorDrawable) swatch.getBackground()).getColor();
        swatch.performClick();

        assertEquals(colour, prefs.getInt("THEME_COLOR", 0));
        assertFalse(picker.isShowing());
        DynamicGridView grid = grid(dashboard);
        // A null convertView makes the adapter build a new tile view, so its background reflects
        // the colour just picked.
        View firstTile = grid.getAdapter().getView(0, null, grid);
        assertEquals(colour, ((ColorDrawable) firstTile.getBackground()).getColor());
    }

    @Test
    public void aDraggedTileKeepsItsPlaceOnTheNextStart() {
        DashboardActivity dashboard = start(null);
        DynamicGridView grid = grid(dashboard);
        // A long click on the first child starts the drag; a move to the centre of the third child
        // followed by an up drops it there.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        View target = grid.getChildAt(2);
        // The drop point is the target's centre in grid coordinates: left plus half the width, top
        // plus half the height.
        float x = target.getLeft() + target.getWidth() / 2f;
        float y = target.getTop() + target.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));

        // The stored order lists 24 colon-terminated numbers; moving 1 into the third slot shifts
        // 2 and 3 forward, giving "2:3:1:4:…".
        assertEquals("2:3:1:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:",
                prefs.getString("dashboard-icons-order", null));
        // A new dashboard reads that order: bible moves to position 2, search to position 0, and
        // the count stays at 24.
        DashboardActivity next = start(null);
        assertEquals(R.drawable.bible, tile(next, 2).getChapterNumber());
        assertEquals(R.drawable.search, tile(next, 0).getChapterNumber());
        assertEquals(24, grid(next).getAdapter().getCount());
    }
}
