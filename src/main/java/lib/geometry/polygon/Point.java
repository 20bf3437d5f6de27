package lib.geometry.polygon;

/**
 * A coordinate as a plane point: x is the latitude, y the longitude.
 */
public final class Point {
    public final double x;
    public final double y;
    public final double latitude;
    public final double longitude;

    /**
     * x and y repeat latitude and longitude so plane code can read the point as coordinates.
     */
    public Point(double latitude, double longitude) {
        this.x = latitude;
        this.y = longitude;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
