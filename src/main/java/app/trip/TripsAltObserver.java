/*
 * Forwards Room invalidation events for the given tables to a TripTargetLiveDataQuery so its list
 * is queried again.
 */
package app.trip;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TripsAltObserver extends InvalidationTracker.Observer {
    public final TripTargetLiveDataQuery liveData;

    public TripsAltObserver(TripTargetLiveDataQuery tripTargetLiveDataQuery, String tableName, String... more) {
        super(tableName, more);
        this.liveData = tripTargetLiveDataQuery;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        this.liveData.invalidate();
    }
}
