/*
 * Exposes one Trip from the trips table as LiveData that refreshes itself. The first compute()
 * registers a TripObserverAlt with Room's invalidation tracker. When the trips table changes, that
 * observer calls invalidate(), and ComputableLiveData runs compute() again on the given executor.
 * Each run re-executes the held query and maps its first row to a Trip. The query object belongs
 * to this instance and goes back to Room in finalize().
 */
package app.trip;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Executor;

public class LastTripLiveDataQuery extends ComputableLiveData<Trip> {
    /**
     * Created lazily in compute(). The field holds a strong reference because the tracker keeps
     * the observer only weakly; without it, refreshes could stop.
     */
    public InvalidationTracker.Observer observer;
    public final TripDaoImpl tripDao;
    public final RoomSQLiteQuery query;

    public LastTripLiveDataQuery(TripDaoImpl tripDao, Executor queryExecutor, RoomSQLiteQuery query) {
        super(queryExecutor);
        this.tripDao = tripDao;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public Trip compute() {
        // The null check limits registration to the first computation, so later refreshes add no
        // duplicate observers.
        if (this.observer == null) {
            this.observer = new TripObserverAlt(this, "trips");
            this.tripDao.db.getInvalidationTracker().addWeakObserver(this.observer);
        }
        Cursor _cursor = this.tripDao.db.query(this.query);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so the
            // query must select all ten names.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("tripID");
            int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("latlngRoute");
            int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("tripTarget");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
            int _cursorIndexOfStartAddress = _cursor.getColumnIndexOrThrow("startAddress");
            int _cursorIndexOfEndAddress = _cursor.getColumnIndexOrThrow("endAddress");
            int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("lengtInKM");
            int _cursorIndexOfDriving = _cursor.getColumnIndexOrThrow("isDriving");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("trip");
            Trip _result = null;
            // Only the first row is read. An empty result leaves the value null.
            if (_cursor.moveToFirst()) {
                Trip trip = new Trip(_cursor.getString(_cursorIndexOfTitle));
                trip.id = _cursor.getLong(_cursorIndexOfId);
                trip.route = _cursor.getString(_cursorIndexOfRoute);
                trip.target = _cursor.getInt(_cursorIndexOfTarget);
                trip.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                trip.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                trip.startAddress = _cursor.getString(_cursorIndexOfStartAddress);
                trip.endAddress = _cursor.getString(_cursorIndexOfEndAddress);
                // The stored kilometre value is loaded as it is, not recomputed from the route.
                trip.length = _cursor.getDouble(_cursorIndexOfTotalDistance);
                boolean driving = false;
                // Any non-zero integer counts as driving.
                if (_cursor.getInt(_cursorIndexOfDriving) != 0) {
                    driving = true;
                }
                trip.driving = driving;
                _result = trip;
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            _cursor.close();
        }
    }
}
