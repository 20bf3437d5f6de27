/*
 * Orders TripSchedule objects by departure time and is used by TripGroup to find its earliest and
 * latest departures.
 */
package app.trip.model;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DepartureTimeComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T tripSchedule, T tripSchedule2) {
        // Both arguments are cast to TripSchedule whatever T is. Kotlin's compareValues sorts a
        // null time before any non-null one.
        return ComparisonsKt.compareValues(((TripSchedule) tripSchedule).departureDateTime, ((TripSchedule) tripSchedule2).departureDateTime);
    }
}
