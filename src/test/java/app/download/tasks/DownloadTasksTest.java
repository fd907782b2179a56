/*
 * Drives the dashboard through its real tiles and picker dialogs to check how study, hymnal and
 * daily-bread archives are fetched from a local server and unpacked into the app's mp3 directory.
 * Setup stores the server URL and language before the dashboard starts. It then waits for the
 * first run's loading dialog to close and drains the activities that run started, so each test
 * begins with no pending start. tile and pick find entries by icon id and table name, not by
 * position. nextScreen and awaitMessage wait for the outcome. The served archives sit under .jpg
 * paths and are zips whose single entry holds a bundled database's bytes.
 */
package app.download.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.*;

import java.io.*;
import java.util.zip.*;

import app.bible.model.MenuItem2;
import app.bible.model.VerseSelection;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testutil.LocalServer;

/** The dashboard's studies, hymnals and daily bread come as archives from the server, unpacked into mp3/. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTasksTest {

    private LocalServer server;
    private PreferenceStore prefs;
    private DashboardActivity dashboard;
    /**
     * The unpack target: a successful download leaves the .mp3 here and removes the .jpg archive.
     */
    private File mp3;

    @Before
    public void firstRun() throws Exception {
        server = new LocalServer();
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Stored before the dashboard is built, so that its first run already uses this server and
        // the Portuguese lists.
        prefs.putString("server_base_url", server.url(""));
        prefs.putString("userlanguage", "pt");
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        mp3 = new File(dashboard.getApplicationInfo().dataDir, "mp3");
        // Waits up to 20 s for the first run's loading dialog to close, so its work does not
        // overlap the test's downloads.
        LocalServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000);
        while (shadowOf(dashboard).getNextStartedActivity() != null) ; // the first run's translation picker
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void studyAndHymnalArchivesAreUnpackedAndOpened() throws Exception {
        // The studies tile fetches /dictionaries/<table>.jpg. After unpacking, the .jpg is gone,
        // the .mp3 is in place and the chosen table is remembered for the dictionary screen.
        server.put("/dictionaries/estudo_profecias.jpg", zip("estudo_profecias.mp3"));
        tile(R.drawable.dictionary);
        pick("estudo_profecias");
        assertEquals(DictionaryActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(new File(mp3, "estudo_profecias.mp3").isFile());
        assertFalse(new File(mp3, "estudo_profecias.jpg").exists());
        assertEquals("estudo_profecias", prefs.getString("tableNameStringDictionary", null));

        // Hymnals come from the /hymns/ path but open the same dictionary screen.
        server.put("/hymns/hinos_harpa_crista.jpg", zip("hinos_harpa_crista.mp3"));
        tile(R.drawable.hymn);
        pick("hinos_harpa_crista");
        assertEquals(DictionaryActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(new File(mp3, "hinos_harpa_crista.mp3").isFile());
        assertEquals("hinos_harpa_crista", prefs.getString("tableNameStringDictionary", null));
    }

    @Test
    public void missingBrokenOrEscapingArchivesAreReportedAndNothingOpens() throws Exception {
        // nothing served yet
        tile(R.drawable.dictionary);
        // With no archive on the server, the user sees the not-available message and no screen is
        // started.
        pick("estudo_profecias");
        assertEquals(dashboard.getString(R.string.translation_not_available), awaitMessage());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // Bytes that are not a zip are reported with the exception_wrong_password message.
        server.put("/dictionaries/estudo_profecias.jpg", "not an archive".getBytes());
        tile(R.drawable.dictionary);
        pick("estudo_profecias");
        assertEquals(dashboard.getString(R.string.exception_wrong_password), awaitMessage());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // The single entry's name climbs out of mp3/. It must be refused with the unzip error,
        // nothing may be written beside mp3/, and the downloaded archive must not be left behind.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("../escaped.mp3"));
            out.write(1);
        }
        server.put("/hymns/hinos_harpa_crista.jpg", bytes.toByteArray());
        tile(R.drawable.hymn);
        pick("hinos_harpa_crista");
        assertEquals(dashboard.getString(R.string.exception_unzip_file), awaitMessage());
        assertFalse(new File(mp3.getParentFile(), "escaped.mp3").exists());
        assertFalse(new File(mp3, "hinos_harpa_crista.jpg").exists());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void missingDailyBreadIsDownloadedThenOpened() throws Exception {
        // Removes the copy installed on first run, so the tile has to download it.
        assertTrue(new File(mp3, "pao_diario.mp3").delete());
        tile(R.drawable.daily_bread);
        // the server has no archive yet: the user is told, and no empty daily bread opens
        assertEquals(dashboard.getString(R.string.translation_not_available), awaitMessage());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertFalse(new File(mp3, "pao_diario.mp3").exists());

        // Daily bread comes from /bd/ and opens its own screen; a non-empty file shows the archive
        // was unpacked.
        server.put("/bd/pao_diario.jpg", zip("pao_diario.mp3"));
        tile(R.drawable.daily_bread);
        assertEquals(DailyBreadDictionaryActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(new File(mp3, "pao_diario.mp3").length() > 0);
        assertEquals("pao_diario", prefs.getString("tableNameStringDictionary", null));
    }

    /** An archive holding one entry with a bundled database's bytes. */
    private byte[] zip(String entry) throws Exception {
        // Any entry name gets the same bytes, a complete database from the app's assets.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes);
             InputStream in = dashboard.getAssets().open("mp3/estudos_biblicos.mp3")) {
            out.putNextEntry(new ZipEntry(entry));
            in.transferTo(out);
        }
        return bytes.toByteArray();
    }

    /**
     * Clicks the first dashboard tile whose item holds the given drawable id in its chapter-number
     * field, and fails when no tile matches.
     */
    private void tile(int icon) {
        GridView grid = dashboard.findViewById(R.id.dynamic_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((VerseSelection) grid.getAdapter().getItem(i)).getChapterNumber() == icon) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no tile " + icon);
    }

    /**
     * Clicks the entry of the latest dialog's list whose subtitle equals the table name; in these
     * lists the subtitle holds the table name.
     */
    private void pick(String table) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (table.equals(((MenuItem2) list.getAdapter().getItem(i)).getSubtitle())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + table);
    }

    /**
     * Waits up to 5 s for a started activity with peek, which leaves it queued, then takes it with
     * get.
     */
    private Intent nextScreen() throws InterruptedException {
        LocalServer.idleUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null, 5000);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** The message of the dialog that follows the loading one. */
    private String awaitMessage() throws InterruptedException {
        // The current loading dialog is captured first, so the wait ends only when a different
        // alert dialog has replaced it.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        LocalServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != loading, 5000);
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
