/*
 * Stores and reads per-cluster trip schedules in the trips_by_cluster table of the
 * TripsDatabaseHelper database. replaceClusterTrips empties the table and inserts the given rows;
 * getClusterTrips reads the rows for one departure cluster into TripSchedule objects. Both methods
 * hold the same lock for the whole open, use and close sequence, so within one instance a call
 * never closes the database while the other is using it.
 */
package app.trips.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

import app.trip.model.TripSchedule;
import app.trips.database.TripsDatabaseHelper;

import org.joda.time.DateTime;

public class ClusterTripStore{

    public TripsDatabaseHelper dbHelper;
    public final Object lock;



    public ClusterTripStore(Context context){
        this.dbHelper = new TripsDatabaseHelper(context);
        lock = new Object();
    }

    public final void replaceClusterTrips(ArrayList<ContentValues> tripsContentValues){


        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {
                try {

                    // A null where clause deletes every row, so afterwards the table holds only
                    // the rows passed in; an empty list leaves it empty.
                    db.delete("trips_by_cluster", null, null);
                    for(ContentValues cv:tripsContentValues)
                        db.insert("trips_by_cluster", null, cv);

                } catch (SQLiteException ex) {
                    String message = "Exception while inserting trips: " + ex;
                } finally {
                    db.close();
                }
            }
        }

    }

    public final ArrayList<TripSchedule> getClusterTrips(int clusterId){
        ArrayList<TripSchedule> trips = new ArrayList<>();

        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {
                try {
                    Cursor c = db.rawQuery("SELECT * from trips_by_cluster WHERE departureClusterId = "+clusterId,null);

                    while(c.moveToNext()){
                        // Columns 1 to 4 are read by position, so the TripSchedule arguments
                        // depend on the table's column order; columns 3 and 4 are parsed from
                        // their stored text by Joda DateTime.
                        trips.add(new TripSchedule(c.getInt(1),
                                c.getInt(2), new DateTime(c.getString(3)), new DateTime(c.getString(4))));
                    }

                    c.close();

                } catch (SQLiteException ex) {
                    String message = "Exception while getting trips: " + ex;
                } finally {
                    db.close();
                }
            }
        }

        // Empty when the database is null or no rows match, and empty or partial if an
        // SQLiteException stopped the read.
        return trips;
    }
}
