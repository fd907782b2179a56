/*
 * Checks how the dashboard handles the update check over several starts. Each start is a real
 * activity launch against a local HTTP server that serves a JSON object mapping this package name
 * to a published version number. After one start with 49 published, the HAS_APP_UPDATE flag is
 * still false; after a second start it is true. No offer dialog appears until
 * CHECK_APP_UPDATES_DAYS_COUNTER is set to 8, and the offer's button then opens the store page.
 * Publishing 48 clears the flag again after two starts, so 49 must count as newer than the
 * installed build and 48 must not.
 */
package common.app.shared.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.DashboardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.LocalServer;

/** Each dashboard start fetches the published versions; a newer one than installed is flagged and offered. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * The app must request exactly this path below server_base_url, because LocalServer answers
     * 404 for every path it was not given.
     */
    private static final String VERSIONS = "/bibliasagrada/remote-config/app-versions.json";

    @Test
    public void newerPublishedVersionIsFlaggedAndOfferedEveryEighthStart() throws Exception {
        // Built on the same application the activities use, so values written here are the ones
        // they read, and the reverse.
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        try (LocalServer server = new LocalServer()) {
            // url("") has no trailing slash, so the app's base URL ends at the port and VERSIONS
            // supplies the leading slash.
            prefs.putString("server_base_url", server.url(""));
            server.put(VERSIONS, ("{\"" + pkg + "\": 49}").getBytes());
            // The flag is asserted only after the second start, so one fetch is not expected to
            // set it.
            start();
            assertFalse(prefs.getBoolean("HAS_APP_UPDATE", false));
            start();
            assertTrue(prefs.getBoolean("HAS_APP_UPDATE", false));
            // At this point the flag is set but the counter has not reached its threshold, so no
            // offer may be showing.
            assertNull(updateNow());

            // With the counter at 8, the next start is expected to show the offer.
            prefs.putInt("CHECK_APP_UPDATES_DAYS_COUNTER", 8);
            DashboardActivity dashboard = start();
            // If no offer is showing, updateNow() is null and this line fails with a
            // NullPointerException rather than an assertion message.
            updateNow().performClick();
            assertEquals("https://play.google.com/store/apps/details?id=" + pkg,
                    shadowOf(dashboard).getNextStartedActivity().getDataString());

            // A put on the same path replaces the earlier body, so the next fetches see 48.
            server.put(VERSIONS, ("{\"" + pkg + "\": 48}").getBytes());
            start();
            start();
            assertFalse(prefs.getBoolean("HAS_APP_UPDATE", true));
        }
    }

    /**
     * setup() takes the activity through create, start and resume. The condition is always false,
     * so the main looper is pumped for the full 500 ms, which gives the background fetch time to
     * post its result.
     */
    private static DashboardActivity start() throws InterruptedException {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        LocalServer.idleUntil(() -> false, 500);
        return dashboard;
    }

    /** The "update now" button of a showing offer, or null. */
    private static View updateNow() {
        // Read from resources so the label matches the text the dialog was built with.
        String label = RuntimeEnvironment.getApplication().getString(R.string.update_now);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            // With FIND_VIEWS_WITH_TEXT, matching is a case-insensitive substring test, so a match
            // can have a longer label.
            dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                // The exact equality check removes partial matches. isShowing() is needed because
                // getShownDialogs() also keeps dialogs that were shown earlier and have since been
                // dismissed.
                if (dialog.isShowing() && label.equals(((TextView) view).getText().toString())) {
                    return view;
                }
            }
        }
        return null;
    }
}
