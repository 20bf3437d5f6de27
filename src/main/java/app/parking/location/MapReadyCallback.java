/*
 * Map-ready callback for ParkingMapFragment. It stores the delivered GoogleMap on the fragment
 * before setupMap runs, because setupMap reads the map from that field.
 */
package app.parking.location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final ParkingMapFragment fragment;

    @Override
    public final void onMapReady(GoogleMap retValue) {
        ParkingMapFragment.setMap(this.fragment, retValue);
        ParkingMapFragment.setupMap(this.fragment);
    }

    public MapReadyCallback(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }
}
