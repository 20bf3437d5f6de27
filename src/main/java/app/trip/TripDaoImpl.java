/*
 * Room data-access code for the trips table, running SQL on the given RoomDatabase and rebuilding
 * each Trip from the cursor column by column. The synchronous methods acquire a pooled
 * RoomSQLiteQuery and bind arguments by 1-based position. They read the whole result into memory,
 * then close the cursor and release the query in a finally block. The LiveData methods bind the
 * query and hand it to a helper query class that runs on the database's query executor. The
 * constructor builds the insertion, deletion and update adapters once, all tied to the same
 * database.
 */
package app.trip;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public final class TripDaoImpl implements TripDao {
    /**
     * Every query here runs on this database, which also provides the executor used by the
     * LiveData helpers.
     */
    public final RoomDatabase db;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter deletionAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Each helper gets this DAO and the database, so all writes go through the same RoomDatabase
     * as the reads.
     */
    public TripDaoImpl(RoomDatabase db) {
        this.db = db;
        insertionAdapter = new TripInsertionAdapter(this, db);
        deletionAdapter = new TripDeletionAdapter(this, db);
        updateAdapter = new TripUpdateAdapter(this, db);
        new TripDeleteAllQuery(this, db);
    }

    /**
     * Both bounds are exclusive, and only endTime is compared; the trip's own startTime is
     * ignored. With bounds 100 and 200, a trip ending at 150 is returned, while trips ending at
     * 100 or 200 are not. There is no ORDER BY, so row order is whatever SQLite returns.
     */
    public List<Trip> getTripsBetween(long startTime, long endTime) {
        // The 2 is the number of ? placeholders. The bindLong positions below are 1-based and
        // follow the order in the SQL text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM trips where endTime>? and endTime<?", 2);
        query.bindLong(1, startTime);
        query.bindLong(2, endTime);
        // Runs on the calling thread. Room refuses this on the main thread unless the database
        // allows main-thread queries.
        Cursor cursor = db.query(query);
        List<Trip> trips;
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException when a name is missing from the result, so these
            // strings must match the table's column names exactly, lengtInKM included.
            int tripIdColumn = cursor.getColumnIndexOrThrow("tripID");
            int latlngRouteColumn = cursor.getColumnIndexOrThrow("latlngRoute");
            int tripTargetColumn = cursor.getColumnIndexOrThrow("tripTarget");
            int startTimeColumn = cursor.getColumnIndexOrThrow("startTime");
            int endTimeColumn = cursor.getColumnIndexOrThrow("endTime");
            int startAddressColumn = cursor.getColumnIndexOrThrow("startAddress");
            int endAddressColumn = cursor.getColumnIndexOrThrow("endAddress");
            int lengthColumn = cursor.getColumnIndexOrThrow("lengtInKM");
            int isDrivingColumn = cursor.getColumnIndexOrThrow("isDriving");
            int tripColumn = cursor.getColumnIndexOrThrow("trip");
            // Sized to the row count; an empty result gives an empty list, not null.
            trips = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The trip column goes to the Trip constructor, and the other nine columns are
                // then copied onto the object's public fields.
                String tripValue = cursor.getString(tripColumn);
                Trip trip = new Trip(tripValue);
                trip.id = cursor.getLong(tripIdColumn);
                trip.route = cursor.getString(latlngRouteColumn);
                trip.target = cursor.getInt(tripTargetColumn);
                trip.startTime = cursor.getLong(startTimeColumn);
                trip.endTime = cursor.getLong(endTimeColumn);
                trip.startAddress = cursor.getString(startAddressColumn);
                trip.endAddress = cursor.getString(endAddressColumn);
                trip.length = cursor.getDouble(lengthColumn);
                // isDriving is stored as an integer; any non-zero value reads as true and 0 as
                // false.
                trip.driving = cursor.getInt(isDrivingColumn) != 0;
                trips.add(trip);
            }
        } finally {
            // The finally block runs even when a column lookup throws, so the cursor is always
            // closed and the query returned to Room's pool. After release the query object must
            // not be used again.
            cursor.close();
            query.release();
        }
        return trips;
    }

    /**
     * Returns every trip, the latest endTime first, loaded fully into memory on the calling
     * thread.
     */
    public List<Trip> getAllTrips() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from trips order by endTime desc", 0);
        Cursor cursor = db.query(query);
        List<Trip> trips;
        try {
            int tripIdColumn = cursor.getColumnIndexOrThrow("tripID");
            int latlngRouteColumn = cursor.getColumnIndexOrThrow("latlngRoute");
            int tripTargetColumn = cursor.getColumnIndexOrThrow("tripTarget");
            int startTimeColumn = cursor.getColumnIndexOrThrow("startTime");
            int endTimeColumn = cursor.getColumnIndexOrThrow("endTime");
            int startAddressColumn = cursor.getColumnIndexOrThrow("startAddress");
            int endAddressColumn = cursor.getColumnIndexOrThrow("endAddress");
            int lengthColumn = cursor.getColumnIndexOrThrow("lengtInKM");
            int isDrivingColumn = cursor.getColumnIndexOrThrow("isDriving");
            int tripColumn = cursor.getColumnIndexOrThrow("trip");
            trips = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String tripValue = cursor.getString(tripColumn);
                Trip trip = new Trip(tripValue);
                trip.id = cursor.getLong(tripIdColumn);
                trip.route = cursor.getString(latlngRouteColumn);
                trip.target = cursor.getInt(tripTargetColumn);
                trip.startTime = cursor.getLong(startTimeColumn);
                trip.endTime = cursor.getLong(endTimeColumn);
                trip.startAddress = cursor.getString(startAddressColumn);
                trip.endAddress = cursor.getString(endAddressColumn);
                trip.length = cursor.getDouble(lengthColumn);
                trip.driving = cursor.getInt(isDrivingColumn) != 0;
                trips.add(trip);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return trips;
    }

    /**
     * Nothing is read here. The query goes to LastTripLiveDataQuery, which runs it on the query
     * executor. The last trip is the highest tripID, not the latest endTime.
     */
    public LiveData<Trip> getLastTripLiveData() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM trips ORDER BY tripID DESC LIMIT 1", 0);
        return new LastTripLiveDataQuery(this, db.getQueryExecutor(), query).getLiveData();
    }

    /**
     * Chooses the row with the highest tripID. If ids and end times do not rise together, that can
     * differ from the first element of getAllTrips. Returns null for an empty table.
     */
    public Trip getLastTrip() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM trips ORDER BY tripID DESC LIMIT 1", 0);
        Cursor cursor = db.query(query);
        Trip trip;
        try {
            int tripIdColumn = cursor.getColumnIndexOrThrow("tripID");
            int latlngRouteColumn = cursor.getColumnIndexOrThrow("latlngRoute");
            int tripTargetColumn = cursor.getColumnIndexOrThrow("tripTarget");
            int startTimeColumn = cursor.getColumnIndexOrThrow("startTime");
            int endTimeColumn = cursor.getColumnIndexOrThrow("endTime");
            int startAddressColumn = cursor.getColumnIndexOrThrow("startAddress");
            int endAddressColumn = cursor.getColumnIndexOrThrow("endAddress");
            int lengthColumn = cursor.getColumnIndexOrThrow("lengtInKM");
            int isDrivingColumn = cursor.getColumnIndexOrThrow("isDriving");
            int tripColumn = cursor.getColumnIndexOrThrow("trip");
            // moveToFirst is false when the result is empty, which gives the null result.
            if (cursor.moveToFirst()) {
                String tripValue = cursor.getString(tripColumn);
                trip = new Trip(tripValue);
                trip.id = cursor.getLong(tripIdColumn);
                trip.route = cursor.getString(latlngRouteColumn);
                trip.target = cursor.getInt(tripTargetColumn);
                trip.startTime = cursor.getLong(startTimeColumn);
                trip.endTime = cursor.getLong(endTimeColumn);
                trip.startAddress = cursor.getString(startAddressColumn);
                trip.endAddress = cursor.getString(endAddressColumn);
                trip.length = cursor.getDouble(lengthColumn);
                trip.driving = cursor.getInt(isDrivingColumn) != 0;
            } else {
                trip = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return trip;
    }

    /**
     * Exact match on tripTarget, latest endTime first. A target with no trips gives an empty list.
     */
    public List<Trip> getTripsForTarget(int target) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from trips where tripTarget = ? order by endTime desc", 1);
        // The int target is widened to long, since RoomSQLiteQuery binds integers as long.
        query.bindLong(1, target);
        Cursor cursor = db.query(query);
        List<Trip> trips;
        try {
            int tripIdColumn = cursor.getColumnIndexOrThrow("tripID");
            int latlngRouteColumn = cursor.getColumnIndexOrThrow("latlngRoute");
            int tripTargetColumn = cursor.getColumnIndexOrThrow("tripTarget");
            int startTimeColumn = cursor.getColumnIndexOrThrow("startTime");
            int endTimeColumn = cursor.getColumnIndexOrThrow("endTime");
            int startAddressColumn = cursor.getColumnIndexOrThrow("startAddress");
            int endAddressColumn = cursor.getColumnIndexOrThrow("endAddress");
            int lengthColumn = cursor.getColumnIndexOrThrow("lengtInKM");
            int isDrivingColumn = cursor.getColumnIndexOrThrow("isDriving");
            int tripColumn = cursor.getColumnIndexOrThrow("trip");
            trips = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String tripValue = cursor.getString(tripColumn);
                Trip trip = new Trip(tripValue);
                trip.id = cursor.getLong(tripIdColumn);
                trip.route = cursor.getString(latlngRouteColumn);
                trip.target = cursor.getInt(tripTargetColumn);
                trip.startTime = cursor.getLong(startTimeColumn);
                trip.endTime = cursor.getLong(endTimeColumn);
                trip.startAddress = cursor.getString(startAddressColumn);
                trip.endAddress = cursor.getString(endAddressColumn);
                trip.length = cursor.getDouble(lengthColumn);
                trip.driving = cursor.getInt(isDrivingColumn) != 0;
                trips.add(trip);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return trips;
    }

    /**
     * The same query as getAllTrips, but run on the query executor. Reading is left to the
     * returned LiveData.
     */
    public LiveData<List<Trip>> getAllTripsLiveData() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from trips order by endTime desc", 0);
        return new TripAllLiveDataQuery(this, db.getQueryExecutor(), query).getLiveData();
    }

    /**
     * The target is bound before the query is handed off, so the LiveData stays tied to this one
     * target. Watching another target needs a new call.
     */
    public LiveData<List<Trip>> getTripsForTargetLiveData(int target) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from trips where tripTarget = ? order by endTime desc", 1);
        query.bindLong(1, target);
        return new TripTargetLiveDataQuery(this, db.getQueryExecutor(), query).getLiveData();
    }

    /**
     * A null id binds SQL NULL. Because tripID = NULL is never true in SQL, that query matches no
     * row, and TripLiveDataQuery receives an empty result.
     */
    public LiveData<Trip> getTripLiveData(Long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from trips where tripID= ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        return new TripLiveDataQuery(this, db.getQueryExecutor(), query).getLiveData();
    }

    /**
     * Same exclusive endTime window as getTripsBetween, limited to one target and sorted latest
     * first. Positions follow the placeholders: start at 1, end at 2, target at 3. With target 2
     * and bounds 1000 and 5000, a target-2 trip ending at 4999 is returned, and one ending at 5000
     * is not.
     */
    public List<Trip> getTripsForTargetBetween(int target, long startTime, long endTime) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM trips where endTime>? and endTime<? and tripTarget = ? ORDER BY endTime desc ",
                3);
        query.bindLong(1, startTime);
        query.bindLong(2, endTime);
        query.bindLong(3, target);
        Cursor cursor = db.query(query);
        List<Trip> trips;
        try {
            int tripIdColumn = cursor.getColumnIndexOrThrow("tripID");
            int latlngRouteColumn = cursor.getColumnIndexOrThrow("latlngRoute");
            int tripTargetColumn = cursor.getColumnIndexOrThrow("tripTarget");
            int startTimeColumn = cursor.getColumnIndexOrThrow("startTime");
            int endTimeColumn = cursor.getColumnIndexOrThrow("endTime");
            int startAddressColumn = cursor.getColumnIndexOrThrow("startAddress");
            int endAddressColumn = cursor.getColumnIndexOrThrow("endAddress");
            int lengthColumn = cursor.getColumnIndexOrThrow("lengtInKM");
            int isDrivingColumn = cursor.getColumnIndexOrThrow("isDriving");
            int tripColumn = cursor.getColumnIndexOrThrow("trip");
            trips = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String tripValue = cursor.getString(tripColumn);
                Trip trip = new Trip(tripValue);
                trip.id = cursor.getLong(tripIdColumn);
                trip.route = cursor.getString(latlngRouteColumn);
                trip.target = cursor.getInt(tripTargetColumn);
                trip.startTime = cursor.getLong(startTimeColumn);
                trip.endTime = cursor.getLong(endTimeColumn);
                trip.startAddress = cursor.getString(startAddressColumn);
                trip.endAddress = cursor.getString(endAddressColumn);
                trip.length = cursor.getDouble(lengthColumn);
                trip.driving = cursor.getInt(isDrivingColumn) != 0;
                trips.add(trip);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return trips;
    }

    public Trip getTrip(Long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from trips where tripID= ?", 1);
        // A null id binds NULL, which matches nothing, so the method then returns null just as for
        // an unknown id.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        Cursor cursor = db.query(query);
        Trip trip;
        try {
            int tripIdColumn = cursor.getColumnIndexOrThrow("tripID");
            int latlngRouteColumn = cursor.getColumnIndexOrThrow("latlngRoute");
            int tripTargetColumn = cursor.getColumnIndexOrThrow("tripTarget");
            int startTimeColumn = cursor.getColumnIndexOrThrow("startTime");
            int endTimeColumn = cursor.getColumnIndexOrThrow("endTime");
            int startAddressColumn = cursor.getColumnIndexOrThrow("startAddress");
            int endAddressColumn = cursor.getColumnIndexOrThrow("endAddress");
            int lengthColumn = cursor.getColumnIndexOrThrow("lengtInKM");
            int isDrivingColumn = cursor.getColumnIndexOrThrow("isDriving");
            int tripColumn = cursor.getColumnIndexOrThrow("trip");
            // Only the first row is read, and any further rows are ignored. With no row the result
            // is null.
            if (cursor.moveToFirst()) {
                String tripValue = cursor.getString(tripColumn);
                trip = new Trip(tripValue);
                trip.id = cursor.getLong(tripIdColumn);
                trip.route = cursor.getString(latlngRouteColumn);
                trip.target = cursor.getInt(tripTargetColumn);
                trip.startTime = cursor.getLong(startTimeColumn);
                trip.endTime = cursor.getLong(endTimeColumn);
                trip.startAddress = cursor.getString(startAddressColumn);
                trip.endAddress = cursor.getString(endAddressColumn);
                trip.length = cursor.getDouble(lengthColumn);
                trip.driving = cursor.getInt(isDrivingColumn) != 0;
            } else {
                trip = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return trip;
    }
}
