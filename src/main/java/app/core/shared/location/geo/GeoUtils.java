package app.core.shared.location.geo;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.regex.Pattern;

import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;

/**
 * Geo helpers: geohash neighbourhoods, conversions between LatLng and Location, road numbers.
 */
public final class GeoUtils {
    public static final Companion Companion = new Companion();
    /**
     * A second name for the same instance, so GeoUtils.Companion and GeoUtils.Helpers calls both
     * work.
     */
    public static final Companion Helpers = Companion;

    /** A road number is one letter followed by digits, e.g. A12, E40, N201, R0. */
    static final Pattern ROAD_NUMBER = Pattern.compile("[A-Za-z][0-9]+");

    public static final class Companion {
        /** The cell and expandCount rings of neighbouring cells around it. */
        public List<GeoHash> expandGeoHashes(GeoHash hash, int expandCount) {
            return AppUtils.Helpers.expandGeoHashes(hash, expandCount);
        }

        public Location createLocation(double latitude, double longitude) {
            return AppUtils.Helpers.createLocation(latitude, longitude);
        }

        public boolean isRoadNumber(String name) {
            // matches() needs the whole name to fit: "A12" passes, while "AB12", "A12a" and " A12"
            // fail; null is never a road number.
            return name != null && ROAD_NUMBER.matcher(name).matches();
        }

        public LatLng toLatLng(Location location) {
            // A missing location gives null here, unlike LocationUtils.toLatLng, which does no
            // check.
            return location != null ? AppUtils.Helpers.toLatLng(location) : null;
        }

        public Location toLocation(LatLng latLng) {
            return latLng != null ? AppUtils.Helpers.toLocation(latLng) : null;
        }
    }
}
