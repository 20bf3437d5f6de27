/*
 * Groups TripSchedule entries with a capacity and keeps a time window around their departures.
 * Each added trip re-sorts the list and widens the window.
 */
package app.trip.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;

public final class TripGroup {
    public int capacity;
    public final ArrayList<TripSchedule> trips;
    public DateTime windowEnd;
    public int firstTripId;
    public DateTime windowStart;

    /**
     * The window fields start at the current time only until addTrip replaces them. The first
     * trip's id is kept as firstTripId.
     */
    public TripGroup(TripSchedule trip, int capacity) {
        this.capacity = capacity;
        this.trips = new ArrayList<>();
        this.windowStart = new DateTime();
        this.windowEnd = new DateTime();
        this.firstTripId = trip.tripId;
        addTrip(trip);
    }

    public final float occupancy() {
        // Float division: 3 trips with capacity 4 give 0.75; a capacity of 0 gives Infinity, or
        // NaN when empty.
        return (float) this.trips.size() / this.capacity;
    }

    public final void addTrip(TripSchedule trip) {
        this.trips.add(trip);
        // Sorts a new copy on each call, leaving trips in insertion order.
        List sortedTrips = CollectionsKt.sortedWith(this.trips, new DepartureTimeComparator());
        // The window spans from one hour before the first departure to one hour after the last
        DateTime minusHours = ((TripSchedule) CollectionsKt.first(sortedTrips)).departureDateTime.minusHours(1);
        // For departures at 08:00 and 10:30 the window becomes 07:00 to 11:30.
        this.windowStart = minusHours;
        DateTime plusHours = ((TripSchedule) CollectionsKt.last(sortedTrips)).departureDateTime.plusHours(1);
        this.windowEnd = plusHours;
    }
}
