package app.map.tiles;

/**
 * Mercator Projection for tile rendering support
 */
public final class MercatorProjection {

    /**
     * Mercator "y" value
     * @param latitude of coordinate
     * @return "y" value
     */
    public static final double mercatorY(double latitude) {
        // The sine of the latitude, with degrees converted to radians.
        double sinValue = Math.sin((latitude * Math.PI) / 180);
        // Half the log ratio is clamped to [-PI, PI] and then halved, so the result always lies in
        // [-PI/2, PI/2].
        return (Math.max(Math.min(Math.log((1 + sinValue)/(1 - sinValue))/2, Math.PI),
                -Math.PI) / 2);
    }

    /**
     * Zoom by distance
     * @param deviceWidth displays width
     * @param km distance in kilometers
     * @param tileSize tile size
     * @return zoom level
     */
    public static final double zoomLevel(int deviceWidth, int km, double tileSize) {
        // A km value of zero makes this infinite, and the result is not a finite zoom.
        double zoomLevel = (double) deviceWidth / km / tileSize;
        double log = Math.log(zoomLevel) / Math.log(2);
        return Math.floor(log);
    }

}
