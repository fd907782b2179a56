/*
 * Checks that ImageDownloadTask shows its dialog only after the icon at its URL has been fetched
 * and set on the ImageView. A real 8×8 PNG is produced with native graphics and served from a
 * local server. A second task points at a path the server lacks, and its dialog and view must stay
 * untouched.
 */
package app.download.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import m.b.a.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testutil.LocalServer;

/** The campaign dialog opens only once its icon has been downloaded and decoded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDownloadTaskTest {

    @Test
    public void campaignDialogOpensWithTheDownloadedIconAndStaysClosedWithout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // NATIVE graphics mode makes compress produce real PNG bytes that can be decoded back into
        // an image.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (LocalServer server = new LocalServer().put("/icon.png", png.toByteArray())) {
            ImageView view = new ImageView(activity);
            AlertDialog dialog = new AlertDialog.Builder(activity).setPositiveButton("ok", null).create();
            // The task gets the view, the dialog to show and the served icon's URL, and is passed
            // to c_2.b with an empty string.
            c_2.b(new ImageDownloadTask(activity, view, dialog, server.url("/icon.png"), Color.BLACK), "");
            // Waits up to 5 s for the dialog to be shown.
            LocalServer.idleUntil(dialog::isShowing, 5000);
            assertTrue(dialog.isShowing());
            assertNotNull(view.getDrawable());

            ImageView missingView = new ImageView(activity);
            AlertDialog missingDialog = new AlertDialog.Builder(activity).create();
            c_2.b(new ImageDownloadTask(activity, missingView, missingDialog, server.url("/missing.png"), Color.BLACK), "");
            // A condition that never holds turns this into a fixed pause, long enough for the
            // failed fetch to finish before the checks.
            LocalServer.idleUntil(() -> false, 500);
            assertFalse(missingDialog.isShowing());
            assertNull(missingView.getDrawable());
        }
    }
}
