package app.core.model.util.geo;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;

/**
 * Location helpers for the jam and parking calculations.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    /**
     * Same result as AppUtils.Helpers.toLatLng; unlike GeoUtils.toLatLng, nothing here checks for
     * null first.
     */
    public static LatLng toLatLng(Location location) {
        return AppUtils.Helpers.toLatLng(location);
    }

    /** True when any cell of the first collection overlaps any cell of the second. */
    public static boolean anyGeoHashOverlap(Collection<GeoHash> geoHashesA, Collection<GeoHash> geoHashesB) {
        return AppUtils.Helpers.anyGeoHashOverlap(geoHashesA, geoHashesB);
    }

    /** Bearing from p1 to p2 in degrees 0..360, or null when either is missing. */
    public static Float bearingBetween(LatLng p1, LatLng p2) {
        // A missing point gives null, not zero, so check before unboxing.
        return AppUtils.Helpers.bearingBetween(p1, p2);
    }
}
