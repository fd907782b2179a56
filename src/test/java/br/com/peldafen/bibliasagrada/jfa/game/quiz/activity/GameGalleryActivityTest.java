/*
 * Covers two ways into the games gallery. The first finds the dashboard grid item whose
 * getChapterNumber equals R.drawable.games, clicks it and expects GameGalleryActivity to start.
 * The second checks the intent sent by each part of the bundled menu: the word search's grid size,
 * name and English word file, the two quiz files with ten questions each, and the coloring book on
 * the slider's first page. Starts can arrive late, so waitForStart polls the looper for each one.
 */
package br.com.peldafen.bibliasagrada.jfa.game.quiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.bible.model.VerseSelection;
import app.share.PreferenceStore;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.DashboardActivity;
import br.com.peldafen.bibliasagrada.jfa.game.coloringbook.PaintMainActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.LocalServer;

/** The dashboard's games tile opens the gallery, whose slider and cards open the games. */
@RunWith(RobolectricTestRunner.class)
public class GameGalleryActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The remote game menu is not served (404), so the bundled one is shown.
        server = new LocalServer();
        // The stored base URL sends the gallery's menu request to the local server.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("server_base_url", server.url(""));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void dashboardGamesTileOpensTheGallery() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AdapterView<?> grid = dashboard.findViewById(R.id.dynamic_grid);
        // Stays -1 if no item matches, and the start assertion below then fails.
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The loop does not break, so when several items match, the last one is clicked.
            if (((VerseSelection) grid.getAdapter().getItem(i)).getChapterNumber() == R.drawable.games)
                position = i;
        }
        // The view argument is null; only the found index is passed, as both position and id.
        grid.performItemClick(null, position, position);
        assertEquals(GameGalleryActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryOpensTheGamesOfTheBundledMenu() throws Exception {
        GameGalleryActivity gallery = Robolectric.buildActivity(GameGalleryActivity.class).setup().get();

        // Word search button: a 10 x 10 game of the bundled English word list (the device language).
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.other_label).getVisibility());
        // Card 0 of the others container is the word search button.
        cardButton(gallery, R.id.others, 0).performClick();
        Intent words = waitForStart(gallery);
        assertEquals(WordSearchActivity.class.getName(), words.getComponent().getClassName());
        assertEquals(10, words.getIntExtra("ROW", 0));
        assertEquals(10, words.getIntExtra("COL", 0));
        assertEquals("Word search", words.getStringExtra("THEME_NAME"));
        assertEquals("words/en_biblia.xml", words.getStringExtra("THEME_DATA_WORDS"));

        // Quiz cards: New Testament, then Old Testament.
        TextView nt = cardButton(gallery, R.id.new_testament, 0);
        assertEquals("New Testament quiz", nt.getText().toString());
        nt.performClick();
        Intent quiz = waitForStart(gallery);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("quiz/en_nt.json", quiz.getStringExtra("fileName"));
        assertEquals(10, quiz.getIntExtra("number_questions", 0));
        cardButton(gallery, R.id.old_testament, 0).performClick();
        // Each poll takes the next started intent, so this start cannot be confused with the New
        // Testament one already taken.
        assertEquals("quiz/en_ot.json", waitForStart(gallery).getStringExtra("fileName"));

        // The slider's page shows the first highlight, the coloring book.
        ViewGroup slider = gallery.findViewById(R.id.imageSlider);
        View page = slider.getChildAt(0);
        assertEquals("Coloring book", ((TextView) page.findViewById(R.id.tv_auto_image_slider)).getText().toString());
        page.performClick();
        assertEquals(PaintMainActivity.class.getName(), waitForStart(gallery).getComponent().getClassName());
    }

    /**
     * Reads the card at child index * 2 and returns its first child: index 0 is child 0, index 1
     * is child 2, which skips the spacer between them.
     */
    private static TextView cardButton(GameGalleryActivity gallery, int containerId, int index) {
        ViewGroup container = gallery.findViewById(containerId);
        // Each card is followed by a spacer.
        return (TextView) ((CardView) container.getChildAt(index * 2)).getChildAt(0);
    }

    /** A start through the interstitial arrives once the ad stand-in reports no fill. */
    private static Intent waitForStart(GameGalleryActivity gallery) throws Exception {
        // A one-element array lets the lambda store the intent, because locals captured by a
        // lambda must be effectively final.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the first non-null result is
        // kept in started[0]; polling stops after 5000 ms.
        LocalServer.idleUntil(() -> (started[0] = shadowOf(gallery).getNextStartedActivity()) != null, 5000);
        // If nothing was started in time, the test fails here rather than with a null dereference
        // in the caller.
        assertNotNull(started[0]);
        return started[0];
    }
}
