/*
 * Lists churches in rows, each with a routes button that opens a directions page. The route runs
 * from a stored starting point to the map marker at the same position. The adapter shares the map
 * and marker list passed in, and it reads theme colour, screen mode and locale from preferences on
 * every bind. It also keeps a list of selected positions that callers add to, remove from and read
 * back sorted. Location reads check runtime permission on API 23 and above before asking for
 * last-known fixes.
 */
package app.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.content.model.Church;
import app.share.NetworkUtils;
import app.share.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 
 * Adapter for the churches. Gets a list of Church and adapts it for the view
 * 
 */
public class NearbyChurchAdapter extends ArrayAdapter<Church> {

	private Context context;
	private PreferenceStore preferences = null;
	private float textSize = 20;

	/**
	 * Can hold duplicates, because selectPosition adds without checking.
	 */
	private List<Integer> selectedPositions = new ArrayList<Integer>();

	/**
	 * markers must be in the same order as the adapter's items, because a row's position picks its
	 * marker.
	 */
	public GoogleMap map = null;
	private ListView listView = null;
	public List<Marker> markers = null;
	/**
	 * Starting point for directions. When it is null, the routes button does nothing.
	 */
	private LatLng lastLatLng;

	public NearbyChurchAdapter(Context context, int resource,
			int textViewResourceId, List<Church> objects, GoogleMap map,
			List<Marker> markers, LatLng latLng) {
		super(context, resource, textViewResourceId, objects);

		this.map = map;
		this.markers = markers;
		this.context = context;
		this.lastLatLng = latLng;
	}

	private PreferenceStore getPreferences() {
		if (preferences == null) {
			preferences = new PreferenceStore(context);
		}
		return preferences;
	}

	/**
	 * Prefers a network fix and asks GPS only when the network gave none. When both providers are
	 * off, it returns (0, 0).
	 */
	@Nullable
	private LatLng getCurrentLocation(Context context) {
		// get the current latitude and longitude from the last known location
		try {
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			// This best-provider fix is replaced whenever the network provider is enabled.
			Location location = findLastLocation(locationManager,
					locationManager.getBestProvider(new Criteria(), false));

			boolean isGpsProviderEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetworkProviderEnabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			if (!isGpsProviderEnabled && !isNetworkProviderEnabled) {
				// neither GPS nor network is turned on
				return new LatLng(0d, 0d);
			} else {
				if (isNetworkProviderEnabled && locationManager != null) {
					location = findLastLocation(locationManager,
							LocationManager.NETWORK_PROVIDER);
				}
				if (isGpsProviderEnabled && location == null) {
					if (locationManager != null) {
						location = findLastLocation(locationManager,
								LocationManager.GPS_PROVIDER);
					}
				}

				// If no provider yields a fix, location is null, and the NullPointerException
				// handler returns (0, 0).
				return new LatLng(location.getLatitude(),
						location.getLongitude());
			}
		} catch (NullPointerException npe) {
			Log.e("Current Location", "Current Lat Lng is Null");
			return new LatLng(0d, 0d);
		} catch (Exception e) {
			e.printStackTrace();
			return new LatLng(0d, 0d);
		}

	}

	private void openDirections(String localeCode, int position) {
		Intent intent;
		String url;
		// Nothing happens when the network is unavailable or no map was given.
		if (NetworkUtils.isNetworkAvailable(context)) {
			if (map != null) {
				Marker selectedMarker = markers.get(position);
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				// The my-location layer is turned on only with fine or coarse location permission.
				if (ContextCompat.checkSelfPermission(context,
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(
								context,
								Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					map.setMyLocationEnabled(true);
				}

				map.getUiSettings().setZoomControlsEnabled(true);
				// With a start of (1.5, 2.5), a marker at (3.0, 4.0) and locale "pt", the query
				// carries saddr "1.5, 2.5", daddr "3.0, 4.0" and hl "pt".
				if (lastLatLng != null) {
					String sourceAddress = lastLatLng.latitude + ", "
							+ lastLatLng.longitude;

					String destAddress = selectedMarker.getPosition().latitude
							+ ", " + selectedMarker.getPosition().longitude;

					StringBuilder builder = new StringBuilder();
					builder.append(
							"http://maps.google.com/maps?f=d&saddr=").append(
							sourceAddress);
					builder.append("&daddr=").append(destAddress);
					builder.append("&hl=");
					// A null locale leaves the hl parameter empty.
					if (localeCode != null) {
						builder.append(localeCode);
					}
					url = builder.toString();

					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Returns the provider's last fix, or null on API 23 and above when fine location is not
	 * granted.
	 */
	public Location findLastLocation(LocationManager locationManager,
										String providerName) {

		// Reads the given provider; on API 23+ only with the fine location permission
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return (ContextCompat.checkSelfPermission(context,
					Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ? locationManager
					.getLastKnownLocation(providerName)
					: null;
		} else {

			return locationManager
					.getLastKnownLocation(providerName);
		}
	}

	public String getLocaleCode() {
		return getPreferences().getString(
				"TRANSLATION_LOCALE_CODE", "pt");
	}

	/**
	 * Sorts the shared list in place and returns the largest position. With an empty selection,
	 * get(-1) throws IndexOutOfBoundsException.
	 */
	public int getLastPosition() {
		Collections.sort(selectedPositions);
		int size = selectedPositions.size() - 1;
		return selectedPositions.get(size);
	}

	/**
	 * 
	 * @return Total of selected positions
	 */
	public int getSelectedCount() {
		return selectedPositions.size();
	}

	/**
	 * A stored 0 counts as unset and falls back to the theme colour resource. The context
	 * parameter is used only for that fallback.
	 */
	public int getThemeColor(Context context) {
		PreferenceStore preferenceStore = getPreferences();
		int color = preferenceStore.getInt("THEME_COLOR", 0);

		if (color == 0) {
			color = ContextCompat.getColor(context, R.color.theme);
		}
		return color;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		PreferenceStore preferenceStore = getPreferences();
		// SCREEN_MODE defaults to 1, the day look.
		int mode = preferenceStore.getInt("SCREEN_MODE",
				1);

		final LayoutInflater inflater = (LayoutInflater) super.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.nearby_church_map_row,
					null);
		}

		Church church = getItem(position);

		TextView churchName = (TextView) convertView
				.findViewById(R.id.churchName);
		churchName.setTypeface(null, Typeface.BOLD);
		TextView churchaddress = (TextView) convertView
				.findViewById(R.id.churchAddress);
		int color = getThemeColor(context);
		Button button = (Button) convertView.findViewById(R.id.routes);
		button.setBackgroundColor(color);
		button.setTextColor(Color.WHITE);
		// The routes label is formatted with the locale code as its argument.
		button.setText(context.getString(R.string.routes, getLocaleCode()));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String localeCode = getLocaleCode();
				// On API 23 and above, a click does nothing unless fine location is granted. Older
				// versions open directions directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(context,

							Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						openDirections(localeCode, position);
					}
				} else {
					openDirections(localeCode, position);
				}
			}
		});

		String name = church.getName();
		// Each " - " starts a new line, so "St. Paul - Centre" shows as two lines.
		if (name.contains(" - ")) {
			name = name.replace(" - ", "\n");
		}

		churchName.setText(name);

		String address = church.getAddress();

		// Every hyphen in the address becomes a line break, so "Road 1-Centre-North" shows as
		// three lines.
		if (address != null && address.contains("-")) {
			address = address.replace("-", "\n");
		}

		churchaddress.setText(address);

		churchName.setTextSize(16);
		churchaddress.setTextSize(16);
		LinearLayout layout = (LinearLayout) convertView
				.findViewById(R.id.nearbyChurchLayout);
		// A mode other than 0 or 1 leaves the colours the recycled row already had.
		switch (mode) {
		case 1:
			// day mode
			layout.setBackgroundColor(Color.WHITE);
			churchName.setTextColor(Color.BLACK);
			churchaddress.setTextColor(Color.BLACK);
			break;

		case 0:
			// night mode
			layout.setBackgroundColor(Color.DKGRAY);
			churchName.setTextColor(Color.WHITE);
			churchaddress.setTextColor(Color.WHITE);
			break;
		default:

			break;
		}

		return convertView;
	}

	/**
	 * @return the selectedPositions
	 */
	public List<Integer> getSelectedPositions() {
		// Sorts in place and returns the adapter's own list, so the caller's changes affect the
		// selection.
		Collections.sort(selectedPositions);
		return selectedPositions;
	}

	/**
	 * @return the textSize
	 */
	public float getTextSize() {
		return textSize;
	}

	public void selectPosition(int position) {
		selectedPositions.add(position);
	}

	/**
	 * @param textSize
	 *            the textSize to set
	 */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void clearSelection() {
		selectedPositions.clear();
	}

	public void deselectPosition(int position) {
		// The Integer cast selects List.remove(Object), which removes the first matching value.
		// Without it, remove(int) would treat position as an index.
		selectedPositions.remove((Integer) position);
	}
}
