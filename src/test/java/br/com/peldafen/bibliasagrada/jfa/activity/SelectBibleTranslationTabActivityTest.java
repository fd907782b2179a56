/*
 * Robolectric tests of the translation chooser, reached through the reader's translation button.
 * Setup runs first-run preparation, seeds the reading position 44:13 and points the server base
 * URL preference at a local HTTP server that each test fills with files. The tests then tap rows
 * in the catalog or installed tab and check preferences, files in the app's mp3 data directory,
 * toasts and dialogs. The helpers find a tab's list by fragment type, tap a row, or long-press a
 * row and press its dialog's negative button. The server is closed after every test.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.share.LocaleStrings;
import app.share.PreferenceStore;
import app.ui.translation.InstalledTranslationFragment;
import app.ui.translation.TranslationSelectFragment;
import br.com.peldafen.bibliasagrada.jfa.R;
import testutil.Screens;
import testutil.LocalServer;

/** The translation chooser: the bundled catalog, installing a served translation, removing one. */
@RunWith(RobolectricTestRunner.class)
public class SelectBibleTranslationTabActivityTest {

    /**
     * Same preference store the app reads and writes, so tests seed it before opening screens and
     * read results from it afterwards.
     */
    private PreferenceStore prefs;
    private LocalServer server;
    /**
     * Directory under the app's data dir where installed translation files and the stored served
     * catalogue are expected to land.
     */
    private File mp3;

    @Before
    public void firstRun() throws Exception {
        Screens.firstRun();
        mp3 = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "mp3");
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Book 44, chapter 13 matches the single verse row that archive writes, so the reader
        // opened after switching has that verse to show.
        prefs.putInt("BOOK_ID", 44);
        prefs.putInt("CHAPTER_NUMBER", 13);
        server = new LocalServer();
        // The app builds its download URLs from this base, so every request in a test goes to the
        // local server.
        prefs.putString("server_base_url", server.url(""));
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** A translation archive as the server keeps it: a zip holding the verse database. */
    private static byte[] archive(String name, String firstVerse) throws Exception {
        // The temp file is created only to reserve a unique path, then deleted so
        // openOrCreateDatabase makes a fresh database there.
        File file = File.createTempFile("translation", ".db");
        file.delete();
        SQLiteDatabase verses = SQLiteDatabase.openOrCreateDatabase(file, null);
        verses.execSQL("CREATE TABLE versiculo (id INTEGER PRIMARY KEY, id_livro INTEGER, capitulo INTEGER, numero INTEGER, texto TEXT)");
        // One verse at book 44, chapter 13, verse 1, the position seeded in setup.
        verses.execSQL("INSERT INTO versiculo VALUES (1, 44, 13, 1, ?)", new Object[]{firstVerse});
        // Closed before the file is read, so its bytes are complete on disk.
        verses.close();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The entry name is the file the install should extract, and it differs from the
            // served path, which ends in .jpg.
            zip.putNextEntry(new ZipEntry(name));
            zip.write(Files.readAllBytes(file.toPath()));
        }
        // The zip is closed by try-with-resources before this line, so its central directory is
        // already written into the bytes.
        return bytes.toByteArray();
    }

    private SelectBibleTranslationTabActivity openChooser() {
        // Going through the reader makes it record itself as the request origin in prefs before it
        // starts the chooser.
        MainActivity reader = Robolectric.buildActivity(MainActivity.class).setup().get();
        reader.findViewById(R.id.abbreviation_translation).performClick();
        assertEquals("MainActivity", prefs.getString("RequestFromActivityConstants", null));
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(SelectBibleTranslationTabActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so its extras reach the chooser; idling the looper then
        // runs the work it posted while loading its lists.
        SelectBibleTranslationTabActivity chooser = Robolectric.buildActivity(SelectBibleTranslationTabActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return chooser;
    }

    /**
     * Returns the listView of the first fragment of the given type; fails with the type's simple
     * name when the activity holds none.
     */
    private static ListView list(SelectBibleTranslationTabActivity chooser, Class<? extends Fragment> tab) {
        for (Fragment f : chooser.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError(tab.getSimpleName());
    }

    private static void tap(ListView list, int position) {
        // A fresh row view is built for that position, and the position is passed as the row id as
        // well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void longPress(ListView list, int position) {
        // The long-click listener is called directly; the negative button of the dialog it shows
        // is then pressed, and in these tests that button leads on to the removal attempt.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the toast and the list refresh that follow the button run before the test checks
        // them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void installsAServedTranslationSwitchesBackAndRemovesOnlyTranslationsNotInUse() throws Exception {
        // The archive is served under a .jpg name but holds en_kjv.mp3, so the test can tell the
        // extracted file from the downloaded one.
        server.put("/bible-translations/en_kjv.jpg", archive("en_kjv.mp3", "Now there were in the church at Antioch."));
        // Kept final so the wait lambda below can capture it.
        final SelectBibleTranslationTabActivity first = openChooser();
        SelectBibleTranslationTabActivity chooser = first;
        ListView all = list(chooser, TranslationSelectFragment.class);
        assertEquals(6, all.getAdapter().getCount()); // a language header before each translation
        // Row 3 is the second translation, with its header at row 2.
        assertEquals("KJV", ((TextView) all.getAdapter().getView(3, null, all).findViewById(R.id.translation_initials)).getText());

        // Tapping starts the download; the wait polls until the chooser starts its next activity,
        // for at most 10000 ms.
        tap(all, 3);
        LocalServer.idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null, 10000);
        // Only the extracted entry is kept; no file remains under the served name.
        assertTrue(new File(mp3, "en_kjv.mp3").isFile());
        assertFalse(new File(mp3, "en_kjv.jpg").exists());
        assertEquals("KJV", prefs.getString("TRANSLATION_INITIALS", null));
        assertEquals("en", prefs.getString("TRANSLATION_LOCALE_CODE", null));
        // The translation current before the switch, JFA, is kept as the backup.
        assertEquals("JFA", prefs.getString("BACKUP_TRANSLATION_INITIALS", null));
        // Takes the intent the wait only peeked at, and opens the reader with it.
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        MainActivity reader = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("KJV", ((TextView) reader.findViewById(R.id.abbreviation_translation)).getText());
        ListView verses = reader.findViewById(R.id.bibleContent);
        // The reader shows a verse as its number, a dot, a space and its text.
        assertEquals("1. Now there were in the church at Antioch.",
                ((TextView) verses.getChildAt(0).findViewById(R.id.historicDescription)).getText().toString());

        chooser = openChooser();
        ListView installed = list(chooser, InstalledTranslationFragment.class);
        // Two rows, JFA at 0 and KJV at 1.
        assertEquals(2, installed.getAdapter().getCount());
        // Removal of the translation in use is refused with a toast, and its file stays.
        longPress(installed, 1); // KJV, the one in use
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.translation_in_use), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(mp3, "en_kjv.mp3").isFile());
        // Switching back starts the reader and points the verse file path at pt_jfa.mp3.
        tap(installed, 0); // back to JFA
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertEquals("JFA", prefs.getString("TRANSLATION_INITIALS", null));
        assertEquals(new File(mp3, "pt_jfa.mp3").getPath(), prefs.getString("TRANSLATION_DB_VERSE_FILE_PATH", null));
        // KJV is no longer in use, so this press removes it; the expected toast is the "pt"
        // string, the locale of the current translation.
        longPress(installed, 1);
        assertEquals(LocaleStrings.getString(chooser, R.string.translation_removed, "pt"), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(mp3, "en_kjv.mp3").exists());
        assertEquals(1, installed.getAdapter().getCount());
    }

    @Test
    public void aTranslationTheServerLacksLeavesThePreviousOneCurrent() throws Exception {
        SelectBibleTranslationTabActivity chooser = openChooser();
        // Row 5 is RVR, and the server has no file for it.
        tap(list(chooser, TranslationSelectFragment.class), 5); // RVR, not served
        // The default true keeps the wait going until the flag is actually written as false.
        LocalServer.idleUntil(() -> !prefs.getBoolean("TRANSLATION_IS_PROCESSING_DOWNLOAD", true), 10000);
        // Runs the posted work that shows the failure dialog.
        ShadowLooper.idleMainLooper();
        assertEquals("JFA", prefs.getString("TRANSLATION_INITIALS", null));
        assertEquals("pt", prefs.getString("TRANSLATION_LOCALE_CODE", null));
        assertTrue(prefs.getString("TRANSLATION_DB_VERSE_FILE_PATH", "").endsWith("/mp3/pt_jfa.mp3"));
        assertFalse(new File(mp3, "es_rvr.mp3").exists());
        // No reader is started when the install fails.
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.translation_not_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theStoredServedCatalogueShowsOnEveryLaterOpenWithoutTheUpdateDialog() throws Exception {
        // The catalogue bundled as an asset, used as the base of the served one.
        String bundled = new String(RuntimeEnvironment.getApplication().getAssets().open("translations.json").readAllBytes(), "UTF-8");
        // an item missing its keys comes first and is left out
        byte[] served = bundled.replaceFirst("\\[", "[{\"locale\":\"pt\"},{\"locale\":\"pt\",\"onlyOT\":\"false\",\"onlyNT\":\"false\",\"abbreviation\":\"ARC\","
                + "\"translation\":\"Almeida Revista e Corrigida\",\"language-en\":\"Portuguese\",\"language-es\":\"Portugués\",\"language-pt\":\"Português\"},").getBytes("UTF-8");
        // The served catalogue has two extra items at the start of its first array: one with only
        // a locale, and a complete ARC entry.
        server.put("/bibliasagrada/remote-config/translations.json", served);
        // This first open fetches the served catalogue and stores it under mp3.
        openChooser();
        File stored = new File(mp3, "translations.json");
        // Equal length shows the stored copy is fully written.
        LocalServer.idleUntil(() -> stored.length() == served.length, 10000);
        openChooser();
        // The open right after the download still shows a dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        for (int i = 0; i < 10; i++) {
            // Clears the dialog record so the null check below applies only to this open.
            ShadowAlertDialog.reset();
            ListView all = list(openChooser(), TranslationSelectFragment.class);
            // Seven rows: the six bundled rows plus ARC, which shows at row 1 without a header row
            // of its own, while the keyless item adds nothing.
            assertEquals(7, all.getAdapter().getCount());
            assertEquals("ARC", ((TextView) all.getAdapter().getView(1, null, all).findViewById(R.id.translation_initials)).getText());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
