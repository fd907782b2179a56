/*
 * Checks the rating prompt the dashboard shows. A rating of four stars or more opens the app's
 * store page and stops later prompts; a lower one opens a mail intent addressed to the app's
 * contact address. Each test stores an access count and a last-open day so that the next dashboard
 * launch falls on a different day. The prompt is then found among the shown dialogs by its rating
 * bar.
 */
package app.rating;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.*;

import java.util.Calendar;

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

/** After the app has been opened on more than three days, the dashboard asks for a rating. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    @Test
    public void highRatingOpensTheStoreAndIsNotAskedAgain() throws Exception {
        DashboardActivity dashboard = openOnAnotherDay();
        rate(dashboard, 5);
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + dashboard.getPackageName(), store.getDataString());

        // A second launch on another day must not prompt again.
        dashboard = openOnAnotherDay();
        assertNull(ratingDialog());
    }

    @Test
    public void lowRatingWritesToTheAuthorsInstead() throws Exception {
        DashboardActivity dashboard = openOnAnotherDay();
        rate(dashboard, 2);
        // The started intent carries the mail intent in its EXTRA_INTENT extra, so the mail intent
        // is read from there.
        Intent mail = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + dashboard.getString(R.string.email), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(dashboard.getPackageName()));
    }

    private static DashboardActivity openOnAnotherDay() throws InterruptedException {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Stores a day of the month other than today's: today % 28 + 1 always lies in 1..28 and
        // never equals today, e.g. 5 → 6, 28 → 1, 31 → 4.
        prefs.putInt("SP_LAST_DAY_OF_MONTH", Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 28 + 1);
        // Together with the changed day, three stored accesses make this launch show the prompt.
        prefs.putInt(RatingDialog.KEY_NUM_OF_ACCESS, 3);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // A fixed pause so the dialogs the launch posts are shown before the test looks for them.
        LocalServer.idleUntil(() -> false, 300);
        return dashboard;
    }

    /**
     * Send starts disabled and is enabled by choosing stars. Its label switches at four stars,
     * e.g. 5 → send_review, 2 → send_complaints.
     */
    private static void rate(DashboardActivity dashboard, int stars) {
        AlertDialog dialog = ratingDialog();
        Button send = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(send.isEnabled());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        assertTrue(send.isEnabled());
        assertEquals(dashboard.getString(stars >= 4 ? R.string.send_review : R.string.send_complaints), send.getText());
        send.performClick();
        // Runs the work the click posted, so the dismissal and the started activity can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the first showing dialog that holds a rating bar, or null when none is open.
     */
    private static AlertDialog ratingDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ratingBar) != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
