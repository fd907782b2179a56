// Stand-in for Google Maps (not served by any registry): a marker image; the map draws nothing,
// so it is never rendered.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
