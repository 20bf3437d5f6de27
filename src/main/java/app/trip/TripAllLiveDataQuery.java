/*
 * Exposes every Trip returned by the held query as LiveData that recomputes when the trips table
 * changes. The first compute() registers a TripsObserver with Room's invalidation tracker. Each
 * later change invalidates this LiveData, and ComputableLiveData re-runs compute() on the query
 * executor, which maps every cursor row to a new Trip. The query object is released back to Room
 * in finalize().
 */
package app.trip;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TripAllLiveDataQuery extends ComputableLiveData<List<Trip>> {
    /**
     * Kept as a field because the tracker holds observers only weakly; the strong reference keeps
     * notifications arriving while this object lives.
     */
    public InvalidationTracker.Observer observer;
    public final TripDaoImpl tripDao;
    public final RoomSQLiteQuery query;

    public TripAllLiveDataQuery(TripDaoImpl tripDao, Executor queryExecutor, RoomSQLiteQuery query) {
        super(queryExecutor);
        this.tripDao = tripDao;
        this.query = query;
    }

    @Override 
    public void finalize() {
        this.query.release();
    }

    @Override 
    public List<Trip> compute() {
        // Registration runs once, on the first computation, so refreshes don't stack observers.
        if (this.observer == null) {
            this.observer = new TripsObserver(this, "trips");
            this.tripDao.db.getInvalidationTracker().addWeakObserver(this.observer);
        }
        Cursor cursor = this.tripDao.db.query(this.query);
        try {
            // Throws IllegalArgumentException if the result lacks a column, so the query must
            // select all ten.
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
            // Sized to the row count. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, in query
            // order.
            while (cursor.moveToNext()) {
                Trip trip = new Trip(cursor.getString(_cursorIndexOfTitle));
                trip.id = cursor.getLong(_cursorIndexOfId);
                trip.route = cursor.getString(_cursorIndexOfRoute);
                trip.target = cursor.getInt(_cursorIndexOfTarget);
                trip.startTime = cursor.getLong(_cursorIndexOfStartTime);
                trip.endTime = cursor.getLong(_cursorIndexOfEndTime);
                trip.startAddress = cursor.getString(_cursorIndexOfStartAddress);
                trip.endAddress = cursor.getString(_cursorIndexOfEndAddress);
                // The stored kilometre value is taken as it is, not recomputed from the route.
                trip.length = cursor.getDouble(_cursorIndexOfTotalDistance);
                boolean driving = false;
                // Any non-zero value counts as true.
                if (cursor.getInt(_cursorIndexOfDriving) != 0) {
                    driving = true;
                }
                trip.driving = driving;
                arrayList.add(trip);
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even when a lookup fails.
            cursor.close();
        }
    }
}
