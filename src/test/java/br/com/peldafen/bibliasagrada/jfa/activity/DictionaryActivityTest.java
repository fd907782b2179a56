/*
 * Opens Bible studies and hymnals through their tile's chooser dialog, the daily bread through its
 * tile, and today's bread through its reminder notification, all with Portuguese resources unless
 * a test overrides them. firstRun sets up PrivacyPolicyActivity, stores the local server's
 * address, then builds the dashboard that tapTile and pickFromTileDialog drive. click performs a
 * row click, idles the main looper and returns the next started intent, and Screens.open turns
 * that intent into the next screen, so each step feeds the next. Favourites are checked through
 * ContentStore.getFavoriteIds for the table that the list screen records under
 * "tableNameStringDictionary".
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import app.bible.db.ContentStore;
import app.bible.model.VerseSelection;
import app.reminders.DevotionalNotifications;
import app.share.DateUtils;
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
import org.robolectric.shadows.ShadowToast;

import testutil.LocalServer;
import testutil.Screens;

/** Studies, hymnals and the daily bread, opened from their dashboard tiles, and the bread a reminder opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt")
public class DictionaryActivityTest {

    private LocalServer server;
    /**
     * Built once per test after the server address is stored, so the dashboard runs with that
     * address.
     */
    private Activity dashboard;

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
    public void aStudyListsItsEntriesWhichPageAndStarIntoTheFavourites() throws Exception {
        // Row 0 of the study chooser, the installed one, opens the "estudos_biblicos" table, which
        // has five entries.
        DictionaryActivity study = Screens.open(pickFromTileDialog(R.drawable.dictionary, 0));
        assertEquals("estudos_biblicos", new PreferenceStore(study).getString("tableNameStringDictionary", ""));
        ListView entries = study.findViewById(R.id.list);
        assertEquals(5, entries.getCount());

        // Opening row 1 shows the second entry ("2 de 5"). Right moves to 3, and three lefts go 3,
        // 2, 1 and then stay at 1, so the left arrow stops at the first entry.
        DictionaryDetailActivity detail = Screens.open(click(study, entries, 1));
        TextView text = detail.findViewById(R.id.detailContent);
        TextView page = detail.findViewById(R.id.dictionary_detail_footer);
        assertTrue(text.getText().toString().startsWith("O bom pastor"));
        assertEquals("2 de 5", page.getText().toString());
        detail.findViewById(R.id.arrow_right).performClick();
        assertTrue(text.getText().toString().startsWith("O novo nascimento"));
        detail.findViewById(R.id.arrow_left).performClick();
        detail.findViewById(R.id.arrow_left).performClick();
        detail.findViewById(R.id.arrow_left).performClick();
        assertEquals("1 de 5", page.getText().toString());
        assertTrue(text.getText().toString().startsWith("A criação"));

        // Starring entry 1 shows the added toast and makes its favourite ids "1".
        detail.findViewById(R.id.favorite).performClick();
        assertEquals(detail.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals("1", new ContentStore(detail, "estudos_biblicos").getFavoriteIds());

        // the drawer's second item opens the favourites, whose row opens the entry again
        ListView drawer = study.findViewById(R.id.list_slidermenu);
        // Drawer row 1 opens the favourites, and its only row reopens the entry with
        // "FAVORITES_SCREEN" as the source and current id 1.
        DictionaryFavoritesActivity favourites = Screens.open(click(study, drawer, 1));
        ListView starred = favourites.findViewById(R.id.list);
        assertEquals(1, starred.getCount());
        Intent again = click(favourites, starred, 0);
        assertEquals("FAVORITES_SCREEN", again.getStringExtra("SOURCE_SCREEN"));
        assertEquals(1, new PreferenceStore(favourites).getInt("currentIdIntDictionary", 0));
    }

    @Test
    public void aHymnalShowsNumberedHymnsAndTheStarTogglesBack() throws Exception {
        // Row 0 of the hymnal chooser opens "hinos_cantor_cristao", which has five hymns.
        DictionaryActivity hymnal = Screens.open(pickFromTileDialog(R.drawable.hymn, 0));
        assertEquals("hinos_cantor_cristao", new PreferenceStore(hymnal).getString("tableNameStringDictionary", ""));
        ListView hymns = hymnal.findViewById(R.id.list);
        assertEquals(5, hymns.getCount());

        DictionaryDetailActivity detail = Screens.open(click(hymnal, hymns, 4));
        TextView text = detail.findViewById(R.id.detailContent);
        assertTrue(text.getText().toString().trim().startsWith("Quando a tarde cai,"));
        // getGravity also holds vertical bits, so only the horizontal part is compared with
        // CENTER_HORIZONTAL.
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // the day/night button cycles night, day and sepia, each with its own background
        Set<Integer> backgrounds = new HashSet<>();
        // Three clicks collect three distinct background colours in the set, so none of the modes
        // repeats another's background.
        for (int i = 0; i < 3; i++) {
            detail.findViewById(R.id.day_night_mode).performClick();
            backgrounds.add(((ColorDrawable) detail.findViewById(R.id.detailLayout).getBackground()).getColor());
        }
        assertEquals(3, backgrounds.size());
        // Opened at position 4, the last of five, so a right click keeps the footer at "5 de 5"
        // and does not wrap.
        detail.findViewById(R.id.arrow_right).performClick();
        assertEquals("5 de 5", ((TextView) detail.findViewById(R.id.dictionary_detail_footer)).getText().toString());

        // Two clicks star the hymn and then unstar it, leaving the ids empty, so the favourites
        // screen shows the no-favourites text as its first content view.
        detail.findViewById(R.id.favorite).performClick();
        detail.findViewById(R.id.favorite).performClick();
        assertEquals("", new ContentStore(detail, "hinos_cantor_cristao").getFavoriteIds());
        DictionaryFavoritesActivity favourites = Screens.open(click(hymnal, (ListView) hymnal.findViewById(R.id.list_slidermenu), 1));
        View empty = ((ViewGroup) favourites.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(favourites.getString(R.string.no_favorites), ((TextView) empty).getText().toString());
    }

    @Test
    @Config(qualifiers = "en")
    public void theDailyBreadTileListsTheDaysInTheUsersLanguageAndOpensTheChosenOne() throws Exception {
        DailyBreadDictionaryActivity bread = Screens.open(tapTile(R.drawable.daily_bread));
        ListView days = bread.findViewById(R.id.list);
        assertEquals(366, days.getCount());
        DictionaryDetailActivity detail = Screens.open(click(bread, days, 99));
        assertTrue(((TextView) detail.findViewById(R.id.detailContent)).getText().toString().startsWith("Hope"));
    }

    @Test
    public void theDailyBreadReminderOpensTodaysBread() throws Exception {
        // The saved intent behind the notification's contentIntent is opened as a screen, and its
        // text must contain what getLanguage returns for today's entry, looked up by
        // DateUtils.dayOfYear.
        Notification reminder = DevotionalNotifications.createDailyBreadNotification(dashboard, "Pão diário", "Pão diário");
        DailyBreadActivity bread = Screens.open(shadowOf(reminder.contentIntent).getSavedIntent());
        String today = new ContentStore(bread, "pao_diario").getEntry(DateUtils.dayOfYear()).getLanguage();
        assertTrue(((TextView) bread.findViewById(R.id.detailContent)).getText().toString().contains(today));
    }

    /**
     * Clicks every tile whose icon matches, then idles the looper; pickFromTileDialog ignores the
     * returned intent because those tiles open a dialog instead.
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

    /** The study and hymnal tiles show a chooser dialog; a row opens that study or hymnal. */
    private Intent pickFromTileDialog(int icon, int row) {
        tapTile(icon);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListView rows = chooser.findViewById(R.id.listView);
        // the first row's content is installed, the second's is still to be downloaded
        assertEquals(R.drawable.saved, statusIcon(rows, 0));
        assertEquals(R.drawable.download, statusIcon(rows, 1));
        return click(dashboard, rows, row);
    }

    /**
     * Builds a fresh row view and reads the drawable resource that its download_status background
     * was created from.
     */
    private static int statusIcon(ListView rows, int row) {
        View status = rows.getAdapter().getView(row, null, rows).findViewById(R.id.download_status);
        return shadowOf(status.getBackground()).getCreatedFromResId();
    }

    private static Intent click(Activity activity, ListView list, int position) {
        // Passes the row view built by getView, so listeners that read the clicked view find real
        // content.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
