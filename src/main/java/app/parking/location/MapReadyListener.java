/*
 * Map-ready callback for ParkingSessionDetailsFragment. It stores the delivered GoogleMap on the
 * fragment, then runs that fragment's setupMap.
 */
package app.parking.location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapReadyListener implements OnMapReadyCallback {
    public final ParkingSessionDetailsFragment fragment;

    @Override
    public final void onMapReady(GoogleMap retValue) {
        ParkingSessionDetailsFragment.setMap(this.fragment, retValue);
        ParkingSessionDetailsFragment.setupMap(this.fragment);
    }

    public MapReadyListener(ParkingSessionDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
