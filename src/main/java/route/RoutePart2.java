package route;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;

/**
 * A part of a route between two points.
 */
public class RoutePart2 {

    /*
     * Start point.
     */
    public LatLng start;

    /*
     * End point.
     */
    public LatLng end;

    /*
     * Bearing from the start point to the end point.
     */
    public float length;

    /*
     * GeoHashes for start and end
     */
    public Set<GeoHash> startHashes;
    /**
     * startHashes holds both endpoints at precision 5, and endHashes holds both endpoints at
     * precision 7.
     */
    public Set<GeoHash> endHashes;

    /**
     *
     * Construct a RoutePart.
     */
    public RoutePart2(Location startPoint, Location endPoint) {
        LatLng start = AppUtils.Helpers.toLatLng(startPoint);
        LatLng end = AppUtils.Helpers.toLatLng(endPoint);

        this.start = start;
        this.end = end;

        this.length = AppUtils.Helpers.bearingBetween(start, end);
        // A set, so when both endpoints fall in the same cell it holds just one hash.
        this.startHashes = new HashSet<>(Arrays.asList(
                GeoHash.encode(start.latitude, start.longitude, 5),
                GeoHash.encode(end.latitude, end.longitude, 5)
        ));
        this.endHashes = new HashSet<>(Arrays.asList(
                GeoHash.encode(start.latitude, start.longitude, 7),
                GeoHash.encode(end.latitude, end.longitude, 7)
        ));
    }

    /*
     * Check if the part is close to the latitude and longitude within the given distance,
     * and, when userBearing is given, whether the bearing difference stays within it.
     */
    public boolean isCloseTo(double latitude, double longitude, double distance, Float userBearing, Float userRouteBearingStart, Float userRouteBearingEnd) {
        boolean isOnCorrectBearing = true;

        if (userBearing != null) {
            // Without a start bearing the start gap stays 0, so the check always passes unless an
            // end bearing is given.
            float bearingDiffStart = 0;
            if (userRouteBearingStart != null) {
                bearingDiffStart = AppUtils.Helpers.angleDifference(userRouteBearingStart, this.length);
            }
            float diff = bearingDiffStart;
            if (userRouteBearingEnd != null) {
                diff = Math.min(AppUtils.Helpers.angleDifference(userRouteBearingEnd, this.length), bearingDiffStart);
            }

            isOnCorrectBearing = (diff <= userBearing);
        }

        return isOnCorrectBearing && AppUtils.Helpers.isOnPolyline(new LatLng(latitude, longitude), Arrays.asList(start, end), distance);
    }

    /*
     * Check if the position is close to this part.
     */
    public boolean isCloseTo(double latitude, double longitude, double distance) {
        return this.isCloseTo(latitude, longitude, distance, null, null, null);
    }

    /**
     * Parts are equal when both endpoints match, so the part chosen in getRemainingParts depends
     * on the coordinates alone.
     */
    public boolean equals(Object obj) {
        return (obj instanceof RoutePart2)
                && AppUtils.Helpers.safeEquals(this.start, ((RoutePart2) obj).start)
                && AppUtils.Helpers.safeEquals(this.end, ((RoutePart2) obj).end);
    }

    public String toString() {
        Set<String> hashes = new HashSet<>();
        for (GeoHash hash : startHashes) {
            hashes.add(hash.toBase32());
        }

        // Prints the start latitude with the end longitude, and only the precision 5 hashes.
        return "RoutePart -> ("
                + start.latitude + "," + end.longitude
                + ") -> (" + length
                + ") -> (" + Arrays.toString(hashes.toArray())
                + ")";
    }
}
