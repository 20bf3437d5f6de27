package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Stand-in for maps-utils PolyUtil: polyline encoding (Google's encoded polyline format, 1e-5
 * degree steps), point-in-polygon by counting crossings of the point's meridian (edges as great
 * circles when geodesic, else as rhumb lines, straight in Mercator), and distances to segments.
 */
public final class PolyUtil {
    private PolyUtil() {
    }

    public static String encode(List<LatLng> path) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (LatLng point : path) {
            long lat = Math.round(point.latitude * 1e5), lng = Math.round(point.longitude * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        int n = polygon.size();
        if (n == 0) return false;
        boolean inside = false;
        LatLng prev = polygon.get(n - 1);
        for (LatLng next : polygon) {
            // longitudes relative to the point, in (-pi, pi]
            double lng1 = relative(prev.longitude - point.longitude), lng2 = relative(next.longitude - point.longitude);
            if ((lng1 <= 0) != (lng2 <= 0) && Math.abs(lng2 - lng1) < Math.PI) {
                double lat1 = Math.toRadians(prev.latitude), lat2 = Math.toRadians(next.latitude), lat = Math.toRadians(point.latitude);
                boolean south;
                if (geodesic) {
                    // tangent of the great circle's latitude where it meets the point's meridian
                    double tan = (Math.tan(lat1) * Math.sin(lng2) - Math.tan(lat2) * Math.sin(lng1)) / Math.sin(lng2 - lng1);
                    south = Math.tan(lat) < tan;
                } else {
                    double y = mercator(lat1) + (mercator(lat2) - mercator(lat1)) * (-lng1) / (lng2 - lng1);
                    south = mercator(lat) < y;
                }
                if (south) inside = !inside;
            }
            prev = next;
        }
        return inside;
    }

    /**
     * Here and in isLocationOnEdge the geodesic argument is ignored. Maps-utils uses it to treat
     * segments as great circles or rhumb lines.
     */
    public static boolean isLocationOnPath(LatLng point, List<LatLng> polyline, boolean geodesic, double tolerance) {
        return isNear(point, polyline, false, tolerance);
    }

    public static boolean isLocationOnEdge(LatLng point, List<LatLng> polygon, boolean geodesic, double tolerance) {
        return isNear(point, polygon, true, tolerance);
    }

    private static boolean isNear(LatLng point, List<LatLng> poly, boolean closed, double tolerance) {
        int n = poly.size();
        if (n == 0) return false;
        if (n == 1) return SphericalUtil.computeDistanceBetween(point, poly.get(0)) <= tolerance;
        for (int i = closed ? 0 : 1; i < n; i++) {
            if (distanceToLine(point, poly.get((i + n - 1) % n), poly.get(i)) <= tolerance) return true;
        }
        return false;
    }

    /** Distance in metres from the point to the nearest point of the segment from start to end. */
    public static double distanceToLine(LatLng p, LatLng start, LatLng end) {
        if (start.equals(end)) return SphericalUtil.computeDistanceBetween(p, start);
        // nearest point found in a local flat frame around p (x east, y north, in radians)
        double cos = Math.cos(Math.toRadians(p.latitude));
        double sx = relative(start.longitude - p.longitude) * cos, sy = Math.toRadians(start.latitude - p.latitude);
        double dx = relative(end.longitude - p.longitude) * cos - sx, dy = Math.toRadians(end.latitude - p.latitude) - sy;
        double u = Math.max(0.0, Math.min(1.0, -(sx * dx + sy * dy) / (dx * dx + dy * dy)));
        LatLng nearest = new LatLng(start.latitude + u * (end.latitude - start.latitude),
                start.longitude + u * Math.toDegrees(relative(end.longitude - start.longitude)));
        return SphericalUtil.computeDistanceBetween(p, nearest);
    }

    /** A longitude difference in degrees as radians in (-pi, pi]. */
    private static double relative(double degrees) {
        double r = Math.toRadians(degrees) % (2 * Math.PI);
        return r > Math.PI ? r - 2 * Math.PI : r <= -Math.PI ? r + 2 * Math.PI : r;
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }
}
