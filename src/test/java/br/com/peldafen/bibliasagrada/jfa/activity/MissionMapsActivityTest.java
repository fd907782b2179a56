/*
 * Robolectric tests of the missionary-journey map, reached the way a user gets there. setUp runs
 * the privacy screen, waits for the dashboard's dialog to close, taps the maps tile, picks the
 * first journey and keeps the intent that choice starts. Each test starts MissionMapsActivity from
 * that intent and reads the map through map(), which waits for the async map callback. They check
 * the markers, the route line, the stop list and the reader intents that the stops start; the
 * offline test clears the active network before the screen starts.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static br.com.peldafen.bibliasagrada.jfa.activity.ListOfListActivityTest.click;
import static br.com.peldafen.bibliasagrada.jfa.activity.ListOfListActivityTest.start;
import static br.com.peldafen.bibliasagrada.jfa.activity.ListOfListActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.maps.MapLocations;
import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.LocalServer;

/** Missionary journeys: dashboard maps dialog -> the journey's map and stops -> "read verse" opens Acts. */
@RunWith(RobolectricTestRunner.class)
public class MissionMapsActivityTest {

    private DashboardActivity dashboard;
    private Intent firstJourney;

    @Before
    public void firstRun() throws Exception {
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits up to 10 s until no dialog is showing, so that the maps dialog opened next is the
        // latest one.
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing(), 10000);
        // This pops an intent the dashboard started by itself, so the next pop is the journey's.
        shadowOf(dashboard).getNextStartedActivity();
        tap(dashboard, R.id.dynamic_grid, R.drawable.maps);
        // Entry 0 of the journeys dialog is the first journey.
        click((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 0);
        firstJourney = shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void firstJourneyShowsNumberedStopsJoinedByALineAndReadsTheirVerses() {
        MissionMapsActivity maps = start(firstJourney, MissionMapsActivity.class);
        GoogleMap map = map(maps);
        assertEquals(maps.getString(R.string.first_missionary_journey),
                ((TextView) maps.findViewById(R.id.gameTitle)).getText().toString());
        // The camera starts on the journey's point from MapLocations at zoom 6.
        assertEquals(MapLocations.MISSION_ONE.latitude, map.getCameraPosition().target.latitude, 0);
        assertEquals(6f, map.getCameraPosition().zoom, 0);

        // The first journey has 15 stops: one marker each and one green polyline with a point per
        // stop.
        assertEquals(15, map.getMarkers().size());
        Marker first = map.getMarkers().get(0);
        assertEquals(maps.getString(R.string.m1_place1_title), first.getTitle());
        assertEquals(36.194, first.getPosition().latitude, 0);
        Polyline route = map.getPolylines().get(0);
        assertEquals(15, route.getPoints().size());
        assertEquals(Color.GREEN, route.getColor());

        ListView stops = maps.findViewById(R.id.listViewMap);
        assertEquals(View.VISIBLE, stops.getVisibility());
        assertEquals(15, stops.getAdapter().getCount());
        // Clicking stop row 2 opens the third marker's info window and centres the camera on it at
        // zoom 8.
        click(stops, 2);
        Marker third = map.getMarkers().get(2);
        assertTrue(third.isInfoWindowShown());
        assertEquals(third.getPosition(), map.getCameraPosition().target);
        assertEquals(8f, map.getCameraPosition().zoom, 0);

        // Row titles read "place title - reference". Row 1's read-verse link starts the reader at
        // Acts 13:4, stores chapter 13 and records 1 as the last chosen row of journey 1.
        View row = stops.getAdapter().getView(1, null, stops);
        assertTrue(((TextView) row.findViewById(R.id.title)).getText().toString()
                .startsWith(maps.getString(R.string.m1_place2_title) + " - "));
        TextView readVerse = row.findViewById(R.id.readVerse);
        assertEquals(maps.getString(R.string.read_verse), readVerse.getText().toString());
        readVerse.performClick();
        Intent reader = shadowOf(maps).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("44", reader.getStringExtra("BOOK_ID"));
        assertEquals("13", reader.getStringExtra("CHAPTER_NUMBER"));
        assertEquals("4", reader.getStringExtra("VERSE_NUMBER"));
        PreferenceStore prefs = new PreferenceStore(maps);
        assertEquals(13, prefs.getInt("CHAPTER_NUMBER", 0));
        assertEquals(1, prefs.getInt("LAST_SELECTED_MISSION_1_INDEX", -1));

        // the first stop at Antioch of Pisidia is Acts 13:14, in route order
        View antioch = stops.getAdapter().getView(5, null, stops);
        assertTrue(((TextView) antioch.findViewById(R.id.title)).getText().toString().endsWith(" 13:14"));
        ((TextView) antioch.findViewById(R.id.readVerse)).performClick();
        reader = shadowOf(maps).getNextStartedActivity();
        assertEquals("13", reader.getStringExtra("CHAPTER_NUMBER"));
        assertEquals("14", reader.getStringExtra("VERSE_NUMBER"));

        // Back starts the dashboard screen.
        maps.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheMapWarnsAndShowsNoStops() {
        // With no active network the screen adds no markers, hides the stop list and leaves a
        // dialog showing.
        ConnectivityManager cm = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MissionMapsActivity maps = start(firstJourney, MissionMapsActivity.class);
        assertEquals(0, map(maps).getMarkers().size());
        assertEquals(View.GONE, maps.findViewById(R.id.listViewMap).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static GoogleMap map(MissionMapsActivity maps) {
        // The one-element array lets the lambda hand the map out. getMapAsync delivers it on the
        // main looper, so the looper is idled before reading, or the slot would still be null.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
