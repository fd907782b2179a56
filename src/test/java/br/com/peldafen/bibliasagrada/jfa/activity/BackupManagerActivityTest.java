/*
 * Drives the dashboard's backup tile through its confirmation dialog and checks that the share
 * chooser carries a content URI for the archive written to the cache directory. It then copies
 * that archive into Downloads, opens it as a VIEW intent, and checks that the restore brings back
 * the user's history. A text file opened the same way must fail with an error message and leave
 * the data as it was. firstRun builds the dashboard and empties its queue of started activities,
 * so sendBackup and open only see the intents that the test's own taps produce.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.*;

import java.io.File;
import java.nio.file.Files;
import net.lingala.zip4j.core.ZipFile;

import app.bible.db.BibleDatabase;
import app.bible.model.VerseSelection;
import br.com.peldafen.bibliasagrada.jfa.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testutil.LocalServer;
import testutil.Sandbox;

/** The dashboard's backup sends the user's data as an archive; a VIEW of that .bkp file opens the restore. */
@RunWith(RobolectricTestRunner.class)
public class BackupManagerActivityTest {

    /**
     * Rebuilt for each test in firstRun and shared by both tests and the sendBackup helper.
     */
    private DashboardActivity dashboard;

    @Before
    public void firstRun() throws Exception {
        Sandbox.forgetFileProviderRoots();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits up to 20000 ms for the latest dialog to close; this needs a dialog to have been
        // shown already, because getLatestDialog is dereferenced directly.
        LocalServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000);
        while (shadowOf(dashboard).getNextStartedActivity() != null) ; // the first run's translation picker
    }

    @Test
    public void backupIsSentAndItsFileRestoresTheUsersData() throws Exception {
        // Seeds one history row so the restore can be traced by count, going 1, then 0 after
        // clearing, then 1 again.
        new BibleDatabase(dashboard).addHistory(1, 1, 1);
        assertEquals(1, new BibleDatabase(dashboard).countHistory());

        // The chooser wraps the actual send intent in EXTRA_INTENT, and the archive travels as its
        // EXTRA_STREAM.
        Intent chooser = sendBackup();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI under the app's own ".provider" authority, with its
        // last segment naming the cached archive.
        assertEquals(dashboard.getPackageName() + ".provider", stream.getAuthority());
        File sent = new File(dashboard.getCacheDir(), "bible_backup.bkp");
        assertEquals(sent.getName(), stream.getLastPathSegment());
        assertTrue(sent.length() > 0);

        // Emptying history first means a count of 1 afterwards can only come from the restore.
        new BibleDatabase(dashboard).clearHistory();
        assertEquals(0, new BibleDatabase(dashboard).countHistory());

        // Copying under a different name into Downloads checks that the restore works from any
        // .bkp path, not just the cached file.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File received = new File(downloads, "received.bkp");
        Files.copy(sent.toPath(), received.toPath());
        BackupManagerActivity restore = open(received);
        assertEquals(1, new BibleDatabase(dashboard).countHistory());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dashboard.getString(R.string.backup_successfully_restored), message(done));
        // Pressing OK and idling the main looper lets the restore screen start
        // PrivacyPolicyActivity.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(restore).getNextStartedActivity().getComponent().getClassName());
        // After the restore, no file named received.bkp is left in the mp3 folder of the data
        // directory.
        assertFalse(new File(dashboard.getApplicationInfo().dataDir, "mp3/received.bkp").exists());

        File broken = new File(downloads, "broken.bkp");
        Files.write(broken.toPath(), "not a backup".getBytes());
        open(broken);
        // The expected text has every "@" replaced by the app name and is compared after
        // Html.fromHtml, because the dialog shows the rendered text rather than the markup.
        String error = dashboard.getString(R.string.backup_restoring_error).replace("@", dashboard.getString(R.string.app_name));
        assertEquals(android.text.Html.fromHtml(error, 0).toString(), message(ShadowAlertDialog.getLatestAlertDialog()));
        // The count stays at 1, so the failed restore did not touch the data restored earlier.
        assertEquals(1, new BibleDatabase(dashboard).countHistory());
    }

    @Test
    public void theStudyPlansAreBackedUpBeforeTheAppsOwnFileExists() throws Exception {
        // Right after setup, the mp3 folder holds planos_estudos.mp3 but not auxiliar.mp3, and the
        // archive must still include the study plans.
        File mp3 = new File(dashboard.getApplicationInfo().dataDir, "mp3");
        assertFalse(new File(mp3, "auxiliar.mp3").exists());
        assertTrue(new File(mp3, "planos_estudos.mp3").exists());
        sendBackup();
        ZipFile sent = new ZipFile(new File(dashboard.getCacheDir(), "bible_backup.bkp"));
        // zip4j's getFileHeader returns null when the entry is absent.
        assertNotNull(sent.getFileHeader("planos_estudos.mp3"));
    }

    /**
     * Taps every tile whose icon is R.drawable.backup (the loop doesn't stop at the first match),
     * confirms the alert that follows, and returns the next started intent, which is the chooser.
     */
    private Intent sendBackup() {
        GridView grid = dashboard.findViewById(R.id.dynamic_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Tiles keep their icon resource id in getChapterNumber, so comparing it with a
            // drawable id finds the tile.
            if (((VerseSelection) grid.getAdapter().getItem(i)).getChapterNumber() == R.drawable.backup) {
                grid.performItemClick(null, i, i);
            }
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static BackupManagerActivity open(File file) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(BackupManagerActivity.class.getName(), handler.activityInfo.name);
        return Robolectric.buildActivity(BackupManagerActivity.class, view).setup().get();
    }

    /**
     * Reads the dialog's message from the standard android.R.id.message view.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
