/*
 * Forwards Room table-change notifications to a TripAllLiveDataQuery, causing it to reload its
 * list of trips.
 */
package app.trip;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TripsObserver extends InvalidationTracker.Observer {
    public final TripAllLiveDataQuery liveData;

    public TripsObserver(TripAllLiveDataQuery tripAllLiveDataQuery, String tableName, String... more) {
        super(tableName, more);
        this.liveData = tripAllLiveDataQuery;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        this.liveData.invalidate();
    }
}
