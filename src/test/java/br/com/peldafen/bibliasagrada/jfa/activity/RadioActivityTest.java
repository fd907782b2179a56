/*
 * Tests the radio screen against a local HTTP server whose base URL is stored in preferences
 * before each test. The first test covers the station list. The first open shows the bundled
 * stations while a download of radios-pt.json runs. Later opens list the downloaded stations, and
 * a dialog announces when the downloaded content changes. The second test checks that play shows a
 * data-use warning on each tap until its checkbox is ticked, and that each accepted tap switches
 * the button between its pause and play icons.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.LocalServer;

/** The radio lists the stations of the bundled or downloaded config and plays the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    /**
     * A fresh server is created for each test and closed afterwards, so content put by one test
     * never reaches another.
     */
    private LocalServer server;
    private PreferenceStore prefs;

    @Before
    public void useLocalServer() throws Exception {
        server = new LocalServer();
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Points the app's remote-config requests at the local server. The language pt picks the
        // radios-pt.json file that serve() puts.
        prefs.putString("server_base_url", server.url(""));
        prefs.putString("userlanguage", "pt");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void stationsComeFromTheBundledThenTheDownloadedConfigAndAChangeIsAnnounced() throws Exception {
        // The content is put before the first open, so the download that open starts finds it.
        serve("Rádio Local");
        File downloaded = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "mp3/radios-pt.json");
        RadioActivity radio = open();
        // No downloaded file exists yet, so this first open lists the bundled stations. The
        // download runs while idleUntil waits up to 5000 ms for the file to appear.
        assertEquals("[Rádio Exemplo 1, Rádio Exemplo 2]", names(radio));
        LocalServer.idleUntil(downloaded::isFile, 5000);

        // The second open reads the downloaded file, and no notice dialog is shown for this first
        // download.
        assertEquals("[Rádio Local]", names(open()));
        assertNull(ShadowDialog.getLatestDialog());

        // Changing the served station and opening again starts a new download. The wait lasts
        // until the file on disk holds the new name, and by the next open a dialog with the update
        // notice is showing.
        serve("Rádio Nova");
        open();
        LocalServer.idleUntil(() -> read(downloaded).contains("Nova"), 5000);
        assertEquals("[Rádio Nova]", names(open()));
        TextView notice = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(radio.getString(R.string.radios_stations_updateds_available), notice.getText().toString());
    }

    @Test
    public void playStartsOnlyOnceTheDataWarningIsAcceptedAndThenToggles() {
        RadioActivity radio = open();
        ImageButton play = radio.findViewById(R.id.btnPlay);

        // The first tap shows the warning. Accepting it without the checkbox starts playback, so
        // the button shows the pause icon.
        play.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        find(warning, radio.getString(R.string.ok)).performClick();
        assertFalse(warning.isShowing());
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // The warning appears again on the second tap. This time, ticking the box and accepting
        // stops playback and stores the do-not-show flag as false.
        play.performClick();
        warning = ShadowDialog.getLatestDialog();
        ((CheckBox) find(warning, radio.getString(R.string.data_consuming_checkbox_msg))).setChecked(true);
        find(warning, radio.getString(R.string.ok)).performClick();
        assertEquals(android.R.drawable.ic_media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertFalse(prefs.getBoolean("SHOW_INTERNET_DATA_CONSUMING_RADIO", true));

        // The third tap toggles with no new warning: the latest dialog is still the one from the
        // previous tap.
        play.performClick();
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(warning, ShadowDialog.getLatestDialog());
    }

    private static RadioActivity open() {
        return Robolectric.buildActivity(RadioActivity.class).setup().get();
    }

    /**
     * Reads each spinner item through toString, and ArrayList.toString joins them as "[first,
     * second]" for a one-string comparison.
     */
    private static String names(RadioActivity radio) {
        Spinner spinner = radio.findViewById(R.id.spRadioStations);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            names.add(spinner.getItemAtPosition(i).toString());
        }
        return names.toString();
    }

    /**
     * Puts a one-station JSON array at the path the app downloads. The station URL points at /none
     * on the same server, a path this class never puts content at.
     */
    private void serve(String station) throws Exception {
        server.put("/bibliasagrada/remote-config/radios-pt.json",
                ("[{\"radio\":\"" + station + "\",\"url\":\"" + server.url("/none") + "\"}]").getBytes("UTF-8"));
    }

    private static String read(File file) {
        try {
            // Any read failure, such as the file not being written yet, returns an empty string,
            // so the idleUntil condition simply stays false.
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** The view in the dialog whose whole text is the given one. */
    private static View find(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given text, ignoring case.
        // The exact equals check below keeps only the view whose whole text matches. Each match is
        // cast to TextView.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }
}
