/*
 * MapCoordinates is an immutable latitude/longitude pair that normalizes its input on construction
 * and can be passed through Android Parcels. The Parcel constructor reads the two doubles in the
 * order writeToParcel writes them. It then sends them through the same normalization, which leaves
 * values that are already normalized unchanged.
 */
package com.valsaren.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class MapCoordinates implements Parcelable {
    public static final Creator<MapCoordinates> CREATOR = new CoordinatesCreator();
    public final double latitude;
    public final double longitude;

    static class CoordinatesCreator implements Creator<MapCoordinates> {
        CoordinatesCreator() {
        }

        public MapCoordinates createFromParcel(Parcel parcel) {
            return new MapCoordinates(parcel);
        }

        public MapCoordinates[] newArray(int size) {
            return new MapCoordinates[size];
        }
    }

    public MapCoordinates(double latitude, double longitude) {
        // Latitude is clamped, not wrapped: 95 becomes 90 and -100 becomes -90.
        this.latitude = Math.max(-90.0d, Math.min(latitude, 90.0d));
        // The Java remainder keeps the sign, so adding 360 and taking the remainder again lands in
        // [0, 360); results of 180 or more then shift down by 360. For example, 190 gives -170 and
        // -190 gives 170.
        longitude %= 360.0d;
        // normalize longitude into [-180, 180)
        this.longitude = ((longitude + 360.0d) % 360.0d >= 180.0d ? -360.0d : 0.0d) + ((longitude + 360.0d) % 360.0d);
    }

    public MapCoordinates(Parcel in) {
        this(in.readDouble(), in.readDouble());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || MapCoordinates.class != o.getClass()) {
            return false;
        }
        MapCoordinates that = (MapCoordinates) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the bit-based hashCode below.
        if (Double.compare(that.latitude, this.latitude) == 0 && Double.compare(that.longitude, this.longitude) == 0) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        long temp = Double.doubleToLongBits(this.latitude);
        int result = (int) ((temp >>> 32) ^ temp);
        temp = Double.doubleToLongBits(this.longitude);
        return (result * 31) + ((int) ((temp >>> 32) ^ temp));
    }

    public String toString() {
        return String.format(Locale.US, "(%s, %s)", new Object[]{Double.valueOf(this.latitude), Double.valueOf(this.longitude)});
    }
}
