/*
 * Relays Room table-change notifications to a TripLiveDataQuery so it recomputes; the table names
 * given to the constructor decide what is watched.
 */
package app.trip;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class TripObserver extends InvalidationTracker.Observer {
    public final TripLiveDataQuery liveData;

    public TripObserver(TripLiveDataQuery tripLiveDataQuery, String tableName, String... more) {
        super(tableName, more);
        this.liveData = tripLiveDataQuery;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        this.liveData.invalidate();
    }
}
