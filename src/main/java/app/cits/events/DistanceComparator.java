/*
 * Orders VmsSignChain items by their distance from LocationState.lastLocation, nearest first. A
 * chain without a location, or no last location, yields a null distance, and Kotlin's
 * compareValues puts null before any number, so such chains sort ahead of located ones.
 */
package app.cits.events;

import android.location.Location;

import app.state.LocationState;
import cits.VmsSignChain;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DistanceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        Location lastLocation;
        Float firstDistance;
        // Elements that are not VmsSignChain fail this cast with a ClassCastException.
        Location firstLocation = ((VmsSignChain) first).findLocation();
        Float secondDistance = null;
        if (firstLocation != null && (lastLocation = LocationState.lastLocation) != null) {
            firstDistance = Float.valueOf(lastLocation.distanceTo(firstLocation));
        } else {
            firstDistance = null;
        }
        Location secondLocation = ((VmsSignChain) second).findLocation();
        if (!(secondLocation == null)) {
            Location lastLocation2 = LocationState.lastLocation;
            if (!(lastLocation2 == null)) {
                secondDistance = Float.valueOf(lastLocation2.distanceTo(secondLocation));
            }
        }
        // The comparison of the two nullable distances is delegated to ComparisonsKt.compareValues.
        return ComparisonsKt.compareValues(firstDistance, secondDistance);
    }
}
