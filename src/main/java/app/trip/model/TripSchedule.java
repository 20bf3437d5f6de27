/*
 * Holds a trip id and departure time, the fields used for grouping and sorting trips.
 */
package app.trip.model;

import org.joda.time.DateTime;

public final class TripSchedule {
    public final DateTime departureDateTime;
    public final int tripId;

    public TripSchedule(int id, int tripId, DateTime departureDateTime, DateTime arrivalDateTime) {
        this.tripId = tripId;
        this.departureDateTime = departureDateTime;
    }
}
