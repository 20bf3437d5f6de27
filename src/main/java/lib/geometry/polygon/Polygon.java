package lib.geometry.polygon;

import java.util.List;

/**
 * A closed polygon as its edges, with the bounding box of its corners.
 */
public final class Polygon {
    public final List<Segment> segments;
    public final Bounds bounds;

    /**
     * The list and bounds are kept as given; the bounds are not worked out from the segments here.
     */
    public Polygon(List<Segment> segments, Bounds bounds) {
        this.segments = segments;
        this.bounds = bounds;
    }

    /**
     * Bounding box in point coordinates (x latitude, y longitude).
     */
    public static final class Bounds {
        /**
         * minX and maxX hold latitudes, minY and maxY longitudes.
         */
        public double minX;
        public double maxX;
        public double minY;
        public double maxY;
    }
}
