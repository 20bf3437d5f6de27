package lib.geometry.polygon;

/**
 * A straight piece between two points.
 */
public final class Segment {
    /** Mean earth radius in metres. */
    static final double EARTH_RADIUS = 6371009.0;

    public final Point start;
    public final Point end;

    public Segment(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    /**
     * True when the point lies within the given number of metres of this segment. The distance is
     * taken on a local flat projection around the point, which is exact enough for short pieces.
     */
    public boolean isNear(Point point, float accuracy) {
        // Length of one degree of arc on the mean sphere, about 111195 m.
        double metresPerDegree = Math.toRadians(1.0) * EARTH_RADIUS;
        // A degree of longitude shrinks with cos(latitude); at 60 degrees it is half as long as at
        // the equator.
        double cosLat = Math.cos(Math.toRadians(point.latitude));
        // Both ends become metres relative to the point, which makes the point the origin.
        double ax = (start.longitude - point.longitude) * cosLat * metresPerDegree;
        double ay = (start.latitude - point.latitude) * metresPerDegree;
        double bx = (end.longitude - point.longitude) * cosLat * metresPerDegree;
        double by = (end.latitude - point.latitude) * metresPerDegree;
        double dx = bx - ax;
        double dy = by - ay;
        double lengthSquared = dx * dx + dy * dy;
        // Fraction along start to end where the perpendicular from the origin meets the line. A
        // zero-length segment uses its start.
        double t = lengthSquared > 0 ? -(ax * dx + ay * dy) / lengthSquared : 0;
        // Clamping to [0, 1] keeps the nearest point on the piece itself, not beyond its ends.
        t = Math.max(0, Math.min(1, t));
        double cx = ax + t * dx;
        double cy = ay + t * dy;
        return Math.sqrt(cx * cx + cy * cy) <= accuracy;
    }
}
