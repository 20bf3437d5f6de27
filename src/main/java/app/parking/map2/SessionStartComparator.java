/*
 * Comparator that ParkingHistoryFragment.buildSections uses to sort sessions before they are
 * grouped by day.
 */
package app.parking.map2;

import java.util.Comparator;

import nl.talririx.services.parking.model.common.Parking4411Session;
import kotlin.comparisons.ComparisonsKt;

/** Orders sessions by start time, newest first. */
public final class SessionStartComparator<T> implements Comparator<T> {
  @Override public final int compare(T first, T second) {
    // Swapping the arguments reverses the order. For starts of 10:00 and 12:00, comparing them in
    // that order yields a positive value, so 12:00 comes first.
    return ComparisonsKt.compareValues(((Parking4411Session) second).getTimeStart(), ((Parking4411Session) first).getTimeStart());
  }
}
