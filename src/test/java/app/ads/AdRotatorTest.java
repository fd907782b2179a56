/*
 * Robolectric tests that build real screens and check what the ad flows leave behind: the started
 * intent and its extras, whether the screen is finishing, whether the wait dialog is showing, view
 * visibility, and the provider preferences AdRotator stores. Before each test, server_base_url is
 * pointed at a LocalServer, so the app's server requests stay local. The server is closed after
 * each test. The middle test calls the interstitial callbacks directly rather than going through a
 * load.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.share.PreferenceStore;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.RadioActivity;
import br.com.peldafen.bibliasagrada.jfa.game.quiz.activity.GameGalleryActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.LocalServer;

/** With no ad to fill (the stand-ins), the ad flows hand over between the networks and then let the user on. */
@RunWith(RobolectricTestRunner.class)
public class AdRotatorTest {

    private LocalServer server;
    private PreferenceStore prefs;

    /**
     * Each test gets a fresh server, and its url is stored before any activity is built, so the
     * activities read it on start.
     */
    @Before
    public void useLocalServer() throws Exception {
        server = new LocalServer();
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        prefs.putString("server_base_url", server.url(""));
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void interstitialBeforeAGameStillOpensItWithItsExtras() throws Exception {
        // setup() takes the gallery through create, start and resume.
        GameGalleryActivity gallery = Robolectric.buildActivity(GameGalleryActivity.class).setup().get();
        ViewGroup games = gallery.findViewById(R.id.others);
        // the first card of the word-search row (cards alternate with spacers)
        ((ViewGroup) games.getChildAt(0)).getChildAt(0).performClick();
        // The wait dialog has to be up right after the tap, before any ad result comes in.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        // Polls until the gallery has started an activity, with 5000 passed as the limit.
        LocalServer.idleUntil(() -> shadowOf(gallery).peekNextStartedActivity() != null, 5000);
        // getNextStartedActivity also takes the intent off the queue.
        Intent game = shadowOf(gallery).getNextStartedActivity();
        assertEquals(WordSearchActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getIntExtra("ROW", 0) > 0);
        assertNotNull(game.getStringExtra("THEME_DATA_WORDS"));
        // The gallery closes itself once the game is opened.
        assertTrue(gallery.isFinishing());
        assertFalse(wait.isShowing());
        // AdMob and Audience Network took turns until the fifth failure let the user through
        assertEquals(AdRotator.ADMOB_ID, prefs.getInt(AdRotator.INTERSTITIAL_PROVIDER_KEY, 0));
    }

    @Test
    public void anInterstitialLostToTheNetworkOrNotShownStillOpensTheGame() {
        GameGalleryActivity gallery = Robolectric.buildActivity(GameGalleryActivity.class).setup().get();
        // A network error on load must still open the given game and finish the gallery.
        new InterstitialLoadListener(new AdManager(gallery), null, WordSearchActivity.class, null)
                .onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "offline", "com.google.android.gms.ads"));
        assertEquals(WordSearchActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());

        // A second gallery keeps the first one's started intents out of this check.
        GameGalleryActivity again = Robolectric.buildActivity(GameGalleryActivity.class).setup().get();
        InterstitialLoadListener load = new InterstitialLoadListener(new AdManager(again), null, WordSearchActivity.class, null);
        // A failure to show an ad that has already loaded leads to the same result as a failed
        // load.
        new InterstitialContentCallback(load).onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "com.google.android.gms.ads"));
        assertEquals(WordSearchActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void unfilledNativeAdFallsBackToRectanglesOfBothNetworksAndThenStops() throws Exception {
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        // The condition is never true, so this just runs the loop until the 300 limit, giving the
        // fallback chain time to finish.
        LocalServer.idleUntil(() -> false, 300);
        ViewGroup admob = radio.findViewById(R.id.adView);
        ViewGroup facebook = radio.findViewById(R.id.banner_container);
        // native (AdMob) -> Facebook -> AdMob -> Facebook -> AdMob, the fifth failure ends it
        assertEquals(2, admob.getChildCount());
        assertEquals(2, facebook.getChildCount());
        // Once the chain ends, both banner containers are hidden, and so is the native template
        // below.
        assertEquals(View.GONE, admob.getVisibility());
        assertEquals(View.GONE, facebook.getVisibility());
        assertEquals(View.GONE, radio.findViewById(R.id.my_template).getVisibility());
        // The default of -1 means this passes only if the key was actually written as 0.
        assertEquals(0, prefs.getInt("Medium_Rectangle_Error", -1));
        assertEquals(AdRotator.ADMOB_ID, prefs.getInt(AdRotator.MEDIUM_RECTANGLE_PROVIDER_KEY, 0));
    }
}
