/*
 * Value type for one trip: an id plus departure and arrival positions and times. It provides
 * equality over all five fields, a matching hash code and a readable string form.
 */
package app.trip.model;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class Trip {
    public int tripId;
    public LatLng departureLocation;
    public DateTime departureDateTime;
    public LatLng arrivalLocation;
    public DateTime arrivalDateTime;

    public Trip(int tripId, LatLng departureLocation, DateTime departureDateTime, LatLng arrivalLocation, DateTime arrivalDateTime) {
        this.tripId = tripId;
        this.departureLocation = departureLocation;
        this.departureDateTime = departureDateTime;
        this.arrivalLocation = arrivalLocation;
        this.arrivalDateTime = arrivalDateTime;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Trip)) {
            return false;
        }
        Trip trip = (Trip) obj;
        // Positions and times are compared null-safely through Intrinsics.areEqual, so two trips
        // whose fields are both null on the same side still match. The id is compared by value.
        if (!(this.tripId == trip.tripId) || !Intrinsics.areEqual(this.departureLocation, trip.departureLocation) || !Intrinsics.areEqual(this.departureDateTime, trip.departureDateTime) || !Intrinsics.areEqual(this.arrivalLocation, trip.arrivalLocation) || !Intrinsics.areEqual(this.arrivalDateTime, trip.arrivalDateTime)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next field, in declaration
        // order, so equal trips always hash alike. A null field adds 0 instead of calling hashCode
        // on it.
        int i = this.tripId * 31;
        LatLng latLng = this.departureLocation;
        int i2 = 0;
        int hashCode = (i + (latLng != null ? latLng.hashCode() : 0)) * 31;
        DateTime dateTime = this.departureDateTime;
        int hashCode2 = (hashCode + (dateTime != null ? dateTime.hashCode() : 0)) * 31;
        LatLng latLng2 = this.arrivalLocation;
        int hashCode3 = (hashCode2 + (latLng2 != null ? latLng2.hashCode() : 0)) * 31;
        DateTime dateTime2 = this.arrivalDateTime;
        if (dateTime2 != null) {
            i2 = dateTime2.hashCode();
        }
        return hashCode3 + i2;
    }

    public String toString() {
        // Produces a string such as "Trip(id=7, departureLocation=..., ...)", where each field is
        // appended through its own toString and null fields print as "null".
        StringBuilder builder = new StringBuilder("Trip(id=");
        builder.append(this.tripId);
        builder.append(", departureLocation=");
        builder.append(this.departureLocation);
        builder.append(", departureDateTime=");
        builder.append(this.departureDateTime);
        builder.append(", arrivalLocation=");
        builder.append(this.arrivalLocation);
        builder.append(", arrivalDateTime=");
        builder.append(this.arrivalDateTime);
        builder.append(")");
        return builder.toString();
    }
}
