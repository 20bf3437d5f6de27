/*
 * Exposes one Trip as LiveData that reloads when the trips table changes. On its first compute()
 * it registers a TripObserver with Room's invalidation tracker. Each change then invalidates this
 * LiveData, and ComputableLiveData runs compute() again on the executor. That call re-runs the
 * held query and maps only its first row. The query belongs to this instance and is released in
 * finalize().
 */
package app.trip;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Executor;

public class TripLiveDataQuery extends ComputableLiveData<Trip> {
    /**
     * Holds the observer strongly because the tracker references it only weakly, which keeps
     * updates flowing while this object lives.
     */
    public InvalidationTracker.Observer observer;
    public final TripDaoImpl tripDao;
    public final RoomSQLiteQuery query;

    public TripLiveDataQuery(TripDaoImpl tripDao, Executor queryExecutor, RoomSQLiteQuery query) {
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
        // Registers only on the first computation, so repeated refreshes add no extra observers.
        if (this.observer == null) {
            this.observer = new TripObserver(this, "trips");
            this.tripDao.db.getInvalidationTracker().addWeakObserver(this.observer);
        }
        Cursor cursor = this.tripDao.db.query(this.query);
        try {
            // A missing column throws IllegalArgumentException, so the query must select all ten
            // names.
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("tripID");
            int _cursorIndexOfRoute = cursor.getColumnIndexOrThrow("latlngRoute");
            int _cursorIndexOfTarget = cursor.getColumnIndexOrThrow("tripTarget");
            int _cursorIndexOfStartTime = cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfEndTime = cursor.getColumnIndexOrThrow("endTime");
            int _cursorIndexOfStartAddress = cursor.getColumnIndexOrThrow("startAddress");
            int _cursorIndexOfEndAddress = cursor.getColumnIndexOrThrow("endAddress");
            int _cursorIndexOfTotalDistance = cursor.getColumnIndexOrThrow("lengtInKM");
            int _cursorIndexOfDriving = cursor.getColumnIndexOrThrow("isDriving");
            int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("trip");
            Trip _result = null;
            // An empty result yields null; any rows after the first are ignored.
            if (cursor.moveToFirst()) {
                Trip trip = new Trip(cursor.getString(_cursorIndexOfTitle));
                trip.id = cursor.getLong(_cursorIndexOfId);
                trip.route = cursor.getString(_cursorIndexOfRoute);
                trip.target = cursor.getInt(_cursorIndexOfTarget);
                trip.startTime = cursor.getLong(_cursorIndexOfStartTime);
                trip.endTime = cursor.getLong(_cursorIndexOfEndTime);
                trip.startAddress = cursor.getString(_cursorIndexOfStartAddress);
                trip.endAddress = cursor.getString(_cursorIndexOfEndAddress);
                // Loads the stored kilometre value as it is, without recomputing it from the
                // route.
                trip.length = cursor.getDouble(_cursorIndexOfTotalDistance);
                boolean driving = false;
                // Any non-zero integer means driving.
                if (cursor.getInt(_cursorIndexOfDriving) != 0) {
                    driving = true;
                }
                trip.driving = driving;
                _result = trip;
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even if mapping throws.
            cursor.close();
        }
    }
}
