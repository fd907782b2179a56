/*
 * Robolectric tests of the more-apps screen, which fetches a JSON list of apps from the server
 * whose base address is stored under server_base_url. One test serves the list from a LocalServer,
 * waits for the adapter to fill, and checks the rows and the store link. The other removes the
 * network and checks that the screen finishes once its alert is accepted.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testutil.LocalServer;

/** "More apps" lists the publisher's other apps from the server; a row opens its store page. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    @Test
    public void otherAppsAreListedAndOpenTheirStorePage() throws Exception {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        try (LocalServer server = new LocalServer()) {
            // The list holds the running app's own package and one other. Only the other is shown,
            // so the screen leaves out its own entry.
            server.put("/bibliasagrada/remote-config/more-apps.json", ("[{\"package\":\"" + own
                    + "\",\"image\":\"\",\"name\":\"Bíblia\",\"description\":\"this app\"},"
                    + "{\"package\":\"org.example.hymns\",\"image\":\"" + server.url("/none.png")
                    + "\",\"name\":\"Hinos\",\"description\":\"Hinário\"}]").getBytes("UTF-8"));
            new PreferenceStore(RuntimeEnvironment.getApplication()).putString("server_base_url", server.url(""));
            MoreAppsActivity screen = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            ListView list = screen.findViewById(R.id.list);
            // The list loads off the main thread, so the test idles for up to 5 s until rows
            // appear; by then the loading dialog has closed.
            LocalServer.idleUntil(() -> list.getAdapter().getCount() > 0, 5000);
            assertFalse(loading.isShowing());
            assertEquals(1, list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("Hinos", ((TextView) row.findViewById(R.id.appName)).getText().toString());
            assertEquals("Hinário", ((TextView) row.findViewById(R.id.appDescription)).getText().toString());
            // A row tap opens the Play Store details page built from that row's package.
            row.performClick();
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals("https://play.google.com/store/apps/details?id=org.example.hymns", store.getDataString());
        }
    }

    @Test
    public void offlineItSaysSoAndCloses() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        MoreAppsActivity screen = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // The looper is idled after the alert's button is pressed so the dismissal runs; the
        // screen is then finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
