/*
 * Value type for a numbered location with a radius, with field-by-field equality, hashing and a
 * readable string form.
 */
package app.trip.model;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

public final class PointOfInterest {
    public int pointId;
    public Location location;
    public double radius;

    public PointOfInterest(int pointId, Location location, double radius) {
        this.pointId = pointId;
        this.location = location;
        this.radius = radius;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointOfInterest)) {
            return false;
        }
        PointOfInterest pointOfInterest = (PointOfInterest) obj;
        // Location is compared null-safely through Intrinsics.areEqual. Radius uses
        // Double.compare, so NaN equals NaN, while 0.0 and -0.0 differ.
        if (!(this.pointId == pointOfInterest.pointId) || !Intrinsics.areEqual(this.location, pointOfInterest.location) || Double.compare(this.radius, pointOfInterest.radius) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines fields with the multiplier 31 in declaration order, and a null location adds 0.
        int i = this.pointId * 31;
        Location location = this.location;
        int hashCode = (i + (location != null ? location.hashCode() : 0)) * 31;
        // Folds the radius's 64 bits into 32 by XORing the high and low halves, the same formula
        // as Double.hashCode.
        long doubleToLongBits = Double.doubleToLongBits(this.radius);
        return hashCode + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PointOfInterest(id=");
        builder.append(this.pointId);
        builder.append(", location=");
        builder.append(this.location);
        builder.append(", radius=");
        builder.append(this.radius);
        builder.append(")");
        return builder.toString();
    }
}
