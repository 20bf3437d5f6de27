package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for maps-utils SphericalUtil: great-circle distance, heading and offset on a sphere of the Earth's mean radius. */
public final class SphericalUtil {
    static final double EARTH_RADIUS = 6371009.0;

    private SphericalUtil() {
    }

    /** Distance in metres along the great circle (haversine). */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude), lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2.0 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Initial heading from one point to the other, in degrees clockwise from north, in [-180, 180). */
    public static double computeHeading(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude), lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double heading = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        return heading >= 180.0 ? heading - 360.0 : heading;
    }

    /** The point reached by going the distance in metres from the start along the given heading (degrees). */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double angle = distance / EARTH_RADIUS, course = Math.toRadians(heading);
        double lat1 = Math.toRadians(from.latitude), lng1 = Math.toRadians(from.longitude);
        double sinLat2 = Math.sin(lat1) * Math.cos(angle) + Math.cos(lat1) * Math.sin(angle) * Math.cos(course);
        double lng2 = lng1 + Math.atan2(Math.sin(course) * Math.sin(angle) * Math.cos(lat1), Math.cos(angle) - Math.sin(lat1) * sinLat2);
        return new LatLng(Math.toDegrees(Math.asin(sinLat2)), Math.toDegrees(lng2));
    }
}
