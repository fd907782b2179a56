/*
 * Checks how RemoteContentLoader builds the hymnal and study lists. With nothing served, the lists
 * come from the bundled configuration, and the harpa-off preference filters the hymnals. A copy
 * fetched from the local test server replaces the bundled list only on a later load. Each test
 * points the server_base_url preference at a fresh LocalServer and closes it afterwards. The
 * second test also checks that the fetched JSON is kept in preferences and that a dialog announces
 * the new items.
 */
package app.bible.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.bible.model.MenuItem2;
import app.share.PreferenceStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testutil.LocalServer;

/** The study and hymnal lists: the bundled config until the server's copy has arrived, and the harpa-off filter. */
@RunWith(RobolectricTestRunner.class)
public class RemoteContentLoaderTest {

    private LocalServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Points the loader's downloads at this test server; every load made later in the test
        // reads the base URL from preferences.
        new PreferenceStore(activity).putString("server_base_url", server.url(""));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void listsFallBackToTheBundledConfigAndHarpaOffHidesThatHymnal() throws Exception {
        // Nothing is served yet, so the two entries come from the bundled Portuguese list, with
        // Cantor Cristão first and visible.
        List<MenuItem2> hymns = new RemoteContentLoader().loadHymns(activity, "pt");
        assertEquals(2, hymns.size());
        assertEquals("hinos_cantor_cristao", hymns.get(0).getSubtitle());
        assertTrue(hymns.get(0).isVisible());

        // With harpa-off set, a fresh load drops one hymnal and leaves only Cantor Cristão.
        new PreferenceStore(activity).putBoolean("harpa-off", true);
        hymns = new RemoteContentLoader().loadHymns(activity, "pt");
        assertEquals(1, hymns.size());
        assertEquals("Cantor Cristão", hymns.get(0).getTitle());

        // any language but es and pt reads the English list
        List<MenuItem2> studies = new RemoteContentLoader().loadDictionaries(activity, "fr");
        assertEquals("Bible Studies", studies.get(0).getTitle());
        assertTrue(studies.get(0).isDownloadable());
        // A condition that never holds makes this a fixed pause, so a late announcement dialog
        // would have had time to appear before the null check.
        LocalServer.idleUntil(() -> false, 300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewServerCopyIsUsedOnTheNextLoadAndAnnouncedLeavingOutIncompleteItems() throws Exception {
        // The first item has only a table name and must be left out; the second also carries the
        // display fields, so it is the one kept.
        String served = "[{\"table-name\":\"incompleto\"},"
                + "{\"table-name\":\"estudo_novo\",\"dictionary-app-name\":\"Estudo Novo\",\"icon\":\"icon-object\","
                + "\"show-title-numbers\":\"true\",\"show-title\":\"true\",\"enable-add-to-favorites\":\"false\","
                + "\"allow-multilevel\":\"true\",\"hide-directional-buttons\":\"true\",\"center-text-horizontal\":\"true\","
                + "\"replace-title\":\"false\",\"new-title\":\"\",\"show-pagination\":\"true\"}]";
        server.put("/bibliasagrada/remote-config/dictionaries-pt.json", served.getBytes(StandardCharsets.UTF_8));

        // The first load still returns the bundled list, whose first entry is estudos_biblicos,
        // while the server's copy is saved as mp3/dictionaries-pt.json under the data directory.
        assertEquals("estudos_biblicos", new RemoteContentLoader().loadDictionaries(activity, "pt").get(0).getSubtitle());
        File downloaded = new File(activity.getApplicationInfo().dataDir, "mp3/dictionaries-pt.json");
        LocalServer.idleUntil(downloaded::isFile, 10000);
        // A further fixed pause after the file appears, so the download's remaining steps settle
        // before the next load.
        LocalServer.idleUntil(() -> false, 300);

        // This load reads the downloaded copy: only estudo_novo survives, marked important, and
        // the announcement dialog is showing.
        List<MenuItem2> studies = new RemoteContentLoader().loadDictionaries(activity, "pt");
        assertEquals(1, studies.size());
        assertEquals("estudo_novo", studies.get(0).getSubtitle());
        assertTrue(studies.get(0).isImportant());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The raw served JSON is also stored as a preference, keyed by the file's name.
        assertEquals(served, new PreferenceStore(activity).getString("dictionaries-pt.json", null));
    }
}
