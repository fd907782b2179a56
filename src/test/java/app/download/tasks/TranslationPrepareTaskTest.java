/*
 * Runs TranslationPrepareTask twice against the same data directory. The first pass must close its
 * dialog and leave each bundled database as a file under mp3/. The second must keep a favourite
 * set in between. The bundled hymnal is read through ContentStore to confirm its entries arrived.
 */
package app.download.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.File;

import app.bible.db.ContentStore;
import m.b.a.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.LocalServer;

/** The dashboard's first run installs the bundled databases, and never over the user's copy. */
@RunWith(RobolectricTestRunner.class)
public class TranslationPrepareTaskTest {

    @Test
    public void firstRunInstallsTheBundledContentWithoutReplacingTheUsersCopy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File mp3 = new File(activity.getApplicationInfo().dataDir, "mp3");
        // The dialog is shown before the task starts, so its closing marks the end of the task's
        // work.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("…").create();
        dialog.show();
        c_2.b(new TranslationPrepareTask(activity, dialog), "");
        LocalServer.idleUntil(() -> !dialog.isShowing(), 10000);
        assertFalse(dialog.isShowing());
        for (String name : new String[]{"pt_jfa.mp3", "planos_estudos.mp3", "temas.mp3", "autoajudabiblia.mp3",
                "pao_diario.mp3", "pao_diario_en.mp3", "pao_diario_es.mp3", "hinos_cantor_cristao.mp3"}) {
            assertTrue(name, new File(mp3, name).isFile());
        }

        // The bundled hymnal holds entries 1 to 5. The favourite marked here is the user's change
        // that the second run must keep.
        ContentStore hymnal = new ContentStore(activity, "hinos_cantor_cristao");
        assertEquals(1, hymnal.getFirstId());
        assertEquals(5, hymnal.getLastId());
        assertEquals("Louvor da manhã", hymnal.getEntry(1).getLanguage());
        hymnal.setFavorite(2, true);

        AlertDialog again = new AlertDialog.Builder(activity).create();
        again.show();
        c_2.b(new TranslationPrepareTask(activity, again), "");
        LocalServer.idleUntil(() -> !again.isShowing(), 10000);
        // Had the second run copied the bundled hymnal over the user's file, the favourite list
        // would no longer read "2".
        assertEquals("2", hymnal.getFavoriteIds());
    }
}
