/*
 * Task run on the UI thread that adds one prepared polygon to the fragment's map. It reads the map
 * when it runs and skips the add if the map is null at that point.
 */
package app.parking.location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PolygonOptions;

public final class PolygonAdder implements Runnable {
    public final ParkingMapFragment fragment;
    public final PolygonOptions options;

    @Override
    public final void run() {
        GoogleMap googleMap = ParkingMapFragment.getMap(this.fragment);
        if (googleMap != null) {
            googleMap.addPolygon(this.options);
        }
    }

    public PolygonAdder(ParkingMapFragment fragment, PolygonOptions options) {
        this.fragment = fragment;
        this.options = options;
    }

}
