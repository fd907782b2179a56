package app.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * The points the journey maps of MissionMapsActivity are centred on: the middle of the places of
 * each journey in PlaceLists (MISSION_FOUR is the voyage to Rome).
 */
public final class MapLocations {

    public static final LatLng MISSION_ONE = new LatLng(36.54, 33.46);
    public static final LatLng MISSION_TWO = new LatLng(36.39, 29.14);
    public static final LatLng MISSION_THREE = new LatLng(38.61, 29.14);
    public static final LatLng MISSION_FOUR = new LatLng(37.19, 23.94);

    private MapLocations() {
    }
}
