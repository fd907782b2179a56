/*
 * Shows one of four numbered journeys on a map, with its stops listed beside it. onCreate reads
 * the journey id and title from stored preferences and asks the map fragment for its map. When the
 * map arrives, onMapReady hands it to setupMapView, which centres the camera and calls
 * addMissionMarkers. That method draws numbered pins joined by a green line and fills the stop
 * list. Tapping a row opens the pin at the same index and zooms to it, so the marker list and the
 * row order must stay aligned. While offline, only an alert is shown.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import app.ui.adapter.MissionAdapter;
import app.maps.MapLocations;
import app.bible.db.PlaceLists;
import app.share.ActivityNavigator;
import app.share.ActivityUtils;
import app.share.AlertDialogHelper;
import app.share.LocaleStrings;
import app.share.NetworkUtils;
import app.share.PreferenceStore;
import app.ads.AdRotator;
import app.content.model.Mission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MissionMapsActivity extends BaseAppCompatActivity implements OnMapReadyCallback {

	public LatLng missionLocation;
	public LatLng cameraCenter;
	public int missionId = 0;
	public String missionCode = null;
	public String missionTitle;
	/**
	 * Null until onMapReady. addMissionMarkers then fills it in stop order, so index i is the pin
	 * for list row i, and MarkerClickListener looks pins up by row position.
	 */
	private List<Marker> markers = null;
	private GoogleMap map = null;
	public ListView missionList = null;
	/**
	 * Default zoom, replaced per journey: 6 for id 1, 5 for ids 2 and 3, and 4.3 for id 4.
	 */
	private float zoom = 10;
	public int selectedIndex;

	private boolean shouldShowAds() {
		PreferenceStore prefs = getSettings();
		return prefs.getBoolean("SHOW_ADS", true);
	}

	private void setupMapView() {
		// Also called only from onMapReady, so this guard covers a call made before the map
		// exists.
		if (map == null) {
			return;
		}
		LinearLayout menu = (LinearLayout) findViewById(R.id.missionTitleLayout);
		int bkgColor = this.getThemeColor();
		// A theme colour of 0 means no custom colour, so the layout keeps its own background.
		if (bkgColor != 0) {
			menu.setBackgroundColor(bkgColor);
		}
		TextView gameTitle = (TextView) findViewById(R.id.gameTitle);
		gameTitle.setText(this.missionTitle);
		this.missionList = (ListView) this
				.findViewById(R.id.listViewMap);
		// Map content is built only with a network connection. Otherwise the user gets an alert
		// built from the localized "attention" string and no markers are added.
		if (NetworkUtils.isOnline(this)) {
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			// Each id from 1 to 4 picks its own centre and zoom. The same ids pick the place list
			// below, and id 4 uses the romePlaces list.
			if (missionId == 1) {
				zoom = 6;
				this.missionLocation = MapLocations.MISSION_ONE;
			}
			if (missionId == 2) {
				zoom = 5;
				this.missionLocation = MapLocations.MISSION_TWO;
			}
			if (missionId == 3) {
				zoom = 5;
				this.missionLocation = MapLocations.MISSION_THREE;
			}
			if (missionId == 4) {
				zoom = 4.3f;
				this.missionLocation = MapLocations.MISSION_FOUR;
			}
			this.cameraCenter = new LatLng(missionLocation.latitude,
					missionLocation.longitude);

			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
					this.cameraCenter, zoom);
			// Animates to the new centre and zoom instead of jumping there.
			map.animateCamera(cameraUpdate);
			if (missionId == 1) {
				this.addMissionMarkers(PlaceLists.missionOnePlaces(this));
			}
			if (missionId == 2) {
				this.addMissionMarkers(PlaceLists.missionTwoPlaces(this));
			}
			if (missionId == 3) {
				this.addMissionMarkers(PlaceLists.missionThreePlaces(this));
			}
			if (missionId == 4) {
				this.addMissionMarkers(PlaceLists.romePlaces(this));
			}
		} else {
			String msg = LocaleStrings.getLocalized(this, R.string.attention,
					getTranslationLocale());
			AlertDialogHelper.showAlert(this, getThemeColor(), msg, true);
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// The map is cleared before returning to the dashboard. The activity then finishes, so
			// Back does not return to an earlier screen in the stack.
			if (this.map != null) {
				this.map.clear();
			}
		} catch (Exception erm) {
		}
		ActivityNavigator.open(this, DashboardActivity.class);
		overridePendingTransition(0, R.anim.play_panel_close_background);
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.missions);
		PreferenceStore prefs = this.getSettings();
		this.missionTitle = prefs.getString("MISSION_TITLE", "");
		// Without a stored selection the activity shows journey 4, and the title defaults to
		// empty.
		this.missionId = prefs.getInt("MISSION_SELECTED_ID", 4);
		try {
			if (GoogleApiAvailability.getInstance()
					.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
				if (this.map != null) {
					this.map.clear();
				}
			}
		} catch (Exception ex) {
		}
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		// The map is delivered later through onMapReady. This needs a SupportMapFragment with id
		// map in the missions layout.
		mapFragment.getMapAsync(this);
		AdRotator adRotator = new AdRotator(this);
		adRotator.showSmallBanner();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (this.map != null) {
				this.map.clear();
			}
		} catch (Exception erm) {
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		try {
			if (this.map != null) {
				this.map.clear();
			}
		} catch (Exception erm) {
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.map = googleMap;
		// A fresh list each time a map is delivered, so pins from an earlier map are never
		// indexed.
		this.markers = new ArrayList<Marker>();
		this.setupMapView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferenceStore prefs = getSettings();
		prefs.getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
	}

	public void scrollToRow(int position) {
		View childAt = missionList.getChildAt(0);
		int top = (childAt == null ? 0 : (childAt.getTop() - missionList
				.getPaddingTop()));
		missionList.setSelectionFromTop(position, top);
	}

	/**
	 * Copies a drawable into a mutable bitmap and paints the label on it in bold black with a
	 * shadow. Returns null if anything fails, for example when the resource cannot be decoded.
	 */
	public Bitmap createMarkerIcon(final Context context, final int id,
			final String label) {
		try {
			final Resources resources = context.getResources();
			final float scale = ActivityUtils.getDisplayMetrics(this).density;
			final Bitmap src = BitmapFactory.decodeResource(resources, id);
			final Bitmap.Config bitmapConfig = src.getConfig();
			Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
			// Size in density-independent units. At density 2.0 the paint gets 14 * 2 = 28 pixels.
			int textSize = 14;
			// set default bitmap config if none
			Bitmap.Config config = bitmapConfig == null ? Bitmap.Config.ARGB_8888
					: bitmapConfig;
			// resource bitmaps are imutable,
			// so we need to convert it to mutable one
			Bitmap bitmap = src.copy(config, true);
			final Canvas canvas = new Canvas(bitmap);
			// new antialised Paint
			final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// text color
			paint.setColor(Color.BLACK);
			// text size in pixels
			paint.setTextSize((int) (textSize * scale));
			paint.setTypeface(tf);
			// text shadow
			paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
			// draw text centred horizontally, a little above the vertical centre
			final Rect bounds = new Rect();
			paint.getTextBounds(label, 0, label.length(), bounds);
			int x = (bitmap.getWidth() - bounds.width()) / 2;
			// Example: on a 100x120 bitmap with text bounds 20x20, x = (100 - 20) / 2 = 40 and y =
			// (120 + 20) / 2 = 70. The next line subtracts 120 / 5 = 24, giving a baseline at 46.
			int y = (bitmap.getHeight() + bounds.height()) / 2;
			y -= bitmap.getHeight() / 5;
			canvas.drawText(label, x, y, paint);
			return bitmap;
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Numbers the stops from 1 in list order. It stamps that number on each pin and on the Mission
	 * itself, then attaches the list adapter and the row click listener.
	 */
	public void addMissionMarkers(List<Mission> missions) {
		String[] locations = new String[missions.size()];
		int cont = 0;
		PolylineOptions line = new PolylineOptions();
		for (Mission mission : missions) {
			LatLng latLong = new LatLng(mission.latitude, mission.longitude);
			// Incremented before use, so labels start at "1" while the array index cont - 1 starts
			// at 0.
			cont++;
			Bitmap bitmap = createMarkerIcon(this, R.drawable.pin,
					Integer.toString(cont));
			Marker marker = map.addMarker(new MarkerOptions().position(latLong)
					.title(mission.title)
					.icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
			markers.add(marker);
			mission.number = cont;
			// The label of the row's button that opens the stop's verse.
			mission.actionText = getString(R.string.read_verse);
			locations[cont - 1] = mission.verseDescription;
			line.add(latLong);
		}
		// The line joins the stops in list order, 10 pixels wide.
		line.color(Color.GREEN).width(10);
		map.addPolyline(line);
		MissionAdapter missionAdapter = new MissionAdapter(this,
				R.layout.mission_row, R.id.churchName, missions);
		missionList.setAdapter(missionAdapter);
		missionList.setVisibility(View.VISIBLE);
		// The listener shares this markers list, so row positions map directly to pins.
		MarkerClickListener markerClick = new MarkerClickListener(map, markers);
		missionList.setOnItemClickListener(markerClick);
	}

	/**
	 * Holds the map only weakly, so the row listener does not keep the map object alive.
	 */
	private static class MarkerClickListener implements AdapterView.OnItemClickListener {
		private WeakReference<GoogleMap> mapRef;
		private List<Marker> markers;

		private MarkerClickListener() {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Errors are swallowed, such as a position past the end of markers or a map that has
			// already been collected (get() returns null). In those cases the tap does nothing.
			try {
				final Marker marker = markers.get(position);
				marker.showInfoWindow();
				final CameraUpdate cameraUpdate = CameraUpdateFactory
						.newLatLngZoom(marker.getPosition(), 8);
				mapRef.get().animateCamera(cameraUpdate);
			} catch (Exception ex) {
			}
		}

		protected MarkerClickListener(GoogleMap map, List<Marker> list) {
			this.mapRef = new WeakReference<GoogleMap>(map);
			this.markers = list;
		}
	}

}
