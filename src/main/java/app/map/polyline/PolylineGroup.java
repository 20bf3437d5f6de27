/*
 * Bundles a list of Google Maps PolylineOptions with one visible flag kept beside them; the
 * constructor stores both as given.
 */
package app.map.polyline;

import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

public class PolylineGroup {
    public boolean visible;
    public List<PolylineOptions> polylineOptions;

    public PolylineGroup(List<PolylineOptions> polylineOptions, boolean visible) {
        this.polylineOptions = polylineOptions;
        this.visible = visible;
    }
}
