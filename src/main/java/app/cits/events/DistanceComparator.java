package app.cits.events;

import android.location.Location;

import app.state.LocationState;
import cits.VmsSignChain;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders VmsSignChain elements by distance from the last known location. An element gets a null
 * distance when its location or the last location is unknown.
 */
public final class DistanceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        Location lastLocation;
        Float f;
        Location findLocation = ((VmsSignChain) t).findLocation();
        Float f2 = null;
        if (findLocation != null && (lastLocation = LocationState.lastLocation) != null) {
            f = Float.valueOf(lastLocation.distanceTo(findLocation));
        } else {
            f = null;
        }
        Location findLocation2 = ((VmsSignChain) t2).findLocation();
        if (!(findLocation2 == null)) {
            Location lastLocation2 = LocationState.lastLocation;
            if (!(lastLocation2 == null)) {
                f2 = Float.valueOf(lastLocation2.distanceTo(findLocation2));
            }
        }
        // The comparison of the two nullable distances is delegated to ComparisonsKt.compareValues.
        return ComparisonsKt.compareValues(f, f2);
    }
}
