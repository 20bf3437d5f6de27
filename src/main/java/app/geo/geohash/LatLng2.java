/*
 * Serializable latitude/longitude pair that is range-checked on construction, compared by exact
 * double equality and hashed from both coordinates' bit patterns.
 */
package app.geo.geohash;

import java.io.Serializable;

public class LatLng2 implements Serializable {
    public double latitude;
    public double longitude;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The fields are assigned before the check so the error message can print them. The limits
        // are inclusive: latitude 90.0 passes, and 90.0001 throws IllegalArgumentException.
        if (Math.abs(latitude) > 90.0d || Math.abs(longitude) > 180.0d) {
            throw new IllegalArgumentException("The supplied coordinates " + this + " are out of range.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof LatLng2) && this.latitude == ((LatLng2) obj).latitude && this.longitude == ((LatLng2) obj).longitude;
    }

    @Override
    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.latitude);
        long doubleToLongBits2 = Double.doubleToLongBits(this.longitude);
        return ((1302 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }

    @Override
    public String toString() {
        return String.format("(" + this.latitude + "," + this.longitude + ")");
    }
}
