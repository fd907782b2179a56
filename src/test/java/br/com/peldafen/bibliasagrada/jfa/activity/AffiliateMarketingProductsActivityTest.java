/*
 * Walks from the dashboard's more-apps tile to the recommended books and courses screen and on to
 * a product's page. A LocalServer serves the product list at a path formed from the stored
 * userlanguage. The products screen shows a loading dialog while it fetches, then lists the
 * product names in server order and opens the tapped product's URL with ACTION_VIEW.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.bible.model.VerseSelection;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.view.DynamicGridView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.LocalServer;

/** The recommended books and courses, listed from the server's configuration. */
@RunWith(RobolectricTestRunner.class)
public class AffiliateMarketingProductsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSuggestionsMenuListsTheServersProductsAndOpensTheOneTapped() throws Exception {
        try (LocalServer server = new LocalServer()) {
            PreferenceStore prefs = new PreferenceStore(app);
            prefs.putString("server_base_url", server.url(""));
            // The policy screen is built before userlanguage is read, and the served path below is
            // formed from that stored language.
            Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
            // the remote configuration turns the entry on
            prefs.putBoolean("books-and-courses-off", false);
            // Two products, in this order, so Livro B must appear at position 1 and its URL must
            // be the one opened.
            server.put("/bibliasagrada/remote-config/affiliate-products-" + prefs.getString("userlanguage", null) + ".json",
                    ("[{\"name\":\"Curso A\",\"url\":\"https://example.org/a\"},"
                            + "{\"name\":\"Livro B\",\"url\":\"https://example.org/b\"}]").getBytes(StandardCharsets.UTF_8));

            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            DynamicGridView grid = (DynamicGridView) dashboard.findViewById(R.id.dynamic_grid);
            // Clicks every tile carrying the more-apps drawable; the loop does not stop at the
            // first match.
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (((VerseSelection) grid.getAdapter().getItem(i)).getChapterNumber() == R.drawable.more_apps) {
                    grid.performItemClick(null, i, i);
                }
            }
            ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
            // Position 2 of the menu is the books-and-courses entry, present because of the flag
            // set above.
            assertEquals(app.getString(R.string.recommended_books_courses), menu.getAdapter().getItem(2));
            // Drains the activities the dashboard started on launch, so the next read returns the
            // one the menu click starts.
            while (shadowOf(dashboard).getNextStartedActivity() != null) {
                // the first run's own starts
            }
            menu.performItemClick(null, 2, 2);
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(AffiliateMarketingProductsActivity.class.getName(), opened.getComponent().getClassName());

            AffiliateMarketingProductsActivity products =
                    Robolectric.buildActivity(AffiliateMarketingProductsActivity.class, opened).setup().get();
            // Captured right after setup, while the products screen's loading dialog is the
            // latest; it must be closed once the list arrives.
            Dialog loading = ShadowDialog.getLatestDialog();
            // The list has no view id and is taken as the first child of the content view.
            ListView list = (ListView) ((ViewGroup) products.findViewById(android.R.id.content)).getChildAt(0);
            // Waits up to 10 s for both served products to reach the adapter.
            LocalServer.idleUntil(() -> list.getAdapter().getCount() == 2, 10000);
            assertFalse(loading.isShowing());
            assertEquals("Livro B", list.getAdapter().getItem(1));
            list.performItemClick(null, 1, 1);
            Intent page = shadowOf(products).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://example.org/b", page.getDataString());
        }
    }
}
