/*
 * Forwards Room invalidation events for the given tables to a LastTripLiveDataQuery, making it run
 * its query again.
 */
package app.trip;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TripObserverAlt extends InvalidationTracker.Observer {
    public final LastTripLiveDataQuery liveData;

    public TripObserverAlt(LastTripLiveDataQuery lastTripLiveDataQuery, String tableName, String... more) {
        super(tableName, more);
        this.liveData = lastTripLiveDataQuery;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        this.liveData.invalidate();
    }
}
