/*
 * Records trips in the trips_db table. startTrip writes a row with the departure coordinates and
 * time, updateTrip changes a row chosen by its id column, and getCompletedTrips returns the rows
 * that also have arrival data. All database work runs under one lock and opens and closes the
 * writable database on each call. A single shared instance is reached through Companion, a
 * SingletonHolder built with TripStoreConstructor.
 */
package app.trips.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.config.contract.AppUtils;
import app.trip.model.Trip;
import app.trips.database.TripsDatabaseHelper;
import app.util.singleton.SingletonHolder;

import org.joda.time.DateTime;

public class TripStore {

    /**
     * Supplies the shared TripStore through SingletonHolder; the DefaultConstructorMarker argument
     * is not used and is passed as null.
     */
    public static final Companion Companion = new Companion(null);
    public TripsDatabaseHelper dbHelper;
    public final Object lock;
    /**
     * Highest ROWID read right after the last insert; stays 0 until an insert succeeds.
     */
    public int lastTripId;
    /**
     * Copy of the location given to the last startTrip, with latitude and longitude only; null
     * until startTrip runs.
     */
    public Location startLocation;

    public TripStore(Context context) {
        dbHelper = new TripsDatabaseHelper(context);
        TripsDatabaseHelper helper = dbHelper;
        // create the tables on the writable database
        helper.onCreate(helper.getWritableDatabase());
        lock = new Object();
    }

    public final void startTrip(Location startLocation) {
        ContentValues cv = new ContentValues();
        // Stored as Joda DateTime's ISO-8601 text, the same form that getCompletedTrips parses
        // back with new DateTime(String).
        String now = new DateTime().toString();
        cv.put("departureLat", Double.valueOf(startLocation.getLatitude()));
        cv.put("departureLong", Double.valueOf(startLocation.getLongitude()));
        cv.put("departedAt", now);
        // A fresh Location with an empty provider keeps only the coordinates, so later changes to
        // the caller's object do not reach startLocation.
        Location location = new Location("");
        location.setLatitude(startLocation.getLatitude());
        location.setLongitude(startLocation.getLongitude());
        this.startLocation = location;
        // Arrival columns are left out here; getCompletedTrips returns the row only once they are
        // non-null, for example after updateTrip sets them.
        insertTrip(cv);
    }

    public final void insertTrip(ContentValues cv) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {
                try {


                    db.insert("trips_db", null, cv);

                    // Reads back the highest ROWID after inserting. Because the lock is held, no
                    // other call on this instance can insert between the two statements.
                    Cursor c = db.rawQuery("SELECT ROWID from trips_db order by ROWID DESC limit 1",null);
                    if (c != null && (c.moveToFirst())) {
                        lastTripId = c.getInt(0);
                        AppUtils.Helpers.logDebug(this, "Inserted Trip(id="+lastTripId+") with values: "+cv);
                    }
                    c.close();




                } catch (SQLiteException ex) {
                    String message = "Exception while inserting trips: " + ex;
                } finally {
                    db.close();
                }
            }
        }
    }

    public final void updateTrip(ContentValues cv, int id) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {
                try {
                    // Matches on the id column; an id with no matching row updates nothing and
                    // raises no error.
                    db.update("trips_db", cv, "id = ?", new String[]{String.valueOf(id)});
                    AppUtils.Helpers.logDebug(this, "Updated Trip(id="+id+") with values: "+cv);
                } catch (SQLiteException ex) {
                    String message = "Exception while updating trips: " + ex;
                } finally {
                    db.close();
                }
            }
        }
    }

    public final ArrayList<Trip> getCompletedTrips(){

        ArrayList<Trip> trips = new ArrayList<>();
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {
            try {
                // A trip counts as completed only when all three arrival columns are non-null, so
                // rows written by startTrip alone are left out.
                Cursor c = db.rawQuery("SELECT * from trips_db WHERE arrivalLat IS NOT NULL AND arrivalLong IS NOT NULL AND arrivedAt IS NOT NULL",null);

                while(c.moveToNext()){
                    // Read by position: column 0 is the id, 1 and 2 the departure latitude and
                    // longitude, 3 the departure time, 4 and 5 the arrival latitude and longitude,
                    // 6 the arrival time.
                    Trip slide = new Trip(c.getInt(0),
                            new LatLng(c.getDouble(1), c.getDouble(2)),
                            new org.joda.time.DateTime(c.getString(3)),
                            new LatLng(c.getDouble(4), c.getDouble(5)),
                            new org.joda.time.DateTime(c.getString(6)));
                    trips.add(slide);

                }
                c.close();
            } catch (SQLiteException ex) {
                String message = "Exception while getting trips: " + ex;
            } finally {
                db.close();
            }
            }
        }
        // Empty when nothing matched or the query failed, and partial if an exception stopped the
        // read midway.
        return trips;
    }

    public static final class Companion extends SingletonHolder<TripStore> {
        public Companion(DefaultConstructorMarker marker) {
            super(TripStoreConstructor.INSTANCE);
        }
    }
}
