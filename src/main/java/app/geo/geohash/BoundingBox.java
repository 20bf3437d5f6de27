/*
 * Serializable latitude/longitude rectangle built from any two corner points and normalised so
 * each min is at most its max. Equality compares the four bounds exactly, and hashCode combines
 * the same four values.
 */
package app.geo.geohash;

import java.io.Serializable;

public class BoundingBox implements Serializable {
    public double maxLat;
    public double maxLon;
    public double minLat;
    public double minLon;

    /**
     * The corners may come in any order: (10,20) and (5,30) give lat 5..10 and lon 20..30.
     */
    public BoundingBox(LatLng2 first, LatLng2 second) {
        double lat1 = first.latitude;
        double lat2 = second.latitude;
        double lon1 = first.longitude;
        double lon2 = second.longitude;
        this.minLon = Math.min(lon1, lon2);
        this.maxLon = Math.max(lon1, lon2);
        this.minLat = Math.min(lat1, lat2);
        this.maxLat = Math.max(lat1, lat2);
    }

    /**
     * Folds the 64-bit pattern into 32 bits by XORing its upper and lower halves.
     */
    public static int hashDouble(double value) {
        long doubleToLongBits = Double.doubleToLongBits(value);
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BoundingBox) {
            BoundingBox boundingBox = (BoundingBox) obj;
            return this.minLat == boundingBox.minLat && this.minLon == boundingBox.minLon && this.maxLat == boundingBox.maxLat && this.maxLon == boundingBox.maxLon;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 17*37 = 629 and multiplies by 37 before each further field, so the field
        // order affects the result.
        return ((((((hashDouble(this.minLat) + 629) * 37) + hashDouble(this.maxLat)) * 37) + hashDouble(this.minLon)) * 37) + hashDouble(this.maxLon);
    }

    @Override
    public String toString() {
        // Prints the north-west corner (maxLat, minLon), then the south-east corner (minLat,
        // maxLon).
        return new LatLng2(this.maxLat, this.minLon) + " -> " + new LatLng2(this.minLat, this.maxLon);
    }
}
