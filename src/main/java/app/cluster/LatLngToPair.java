package app.cluster;

import com.google.android.gms.maps.model.LatLng;

import m.c.a.Function1;
import m.c.b.Lambda;

/**
 * Pairs a LatLng with its coordinates in longitude-first order, as {lng, lat}.
 */
public final class LatLngToPair extends Lambda implements Function1 {
    public LatLngToPair() {
        super(1);
    }

    @Override
    public Object invoke(Object point) {
        LatLng it = (LatLng) point;
        // The longitude comes first and the latitude second. Swapping them would change every
        // coordinate built from this pair.
        return new p.e.a.b_2<>(point, new double[]{ it.longitude, it.latitude });
    }
}
