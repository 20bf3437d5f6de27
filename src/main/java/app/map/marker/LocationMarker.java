/*
 * Declares a map marker type built from a coordinate, a name and a description.
 */
package app.map.marker;

import com.google.android.gms.maps.model.LatLng;

public class LocationMarker {
    public LocationMarker(LatLng location, String name, String description) {
    }
}
