/*
 * A tap anywhere on the map calls the fragment's clearActiveSession and then refreshes the title;
 * the tapped coordinates are ignored.
 */
package app.parking.map2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final ParkingMapFragment fragment;

    public MapClickListener(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapClick(LatLng it) {
        this.fragment.clearActiveSession();
        this.fragment.updateTitle();
    }
}
