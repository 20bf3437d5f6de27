/*
 * Opens the "trips_db" database file at version 2, the same name and version the pois helper uses.
 * Creation makes the trips_db and trips_by_cluster tables only where they are missing.
 */
package app.trips.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TripsDatabaseHelper extends SQLiteOpenHelper {
    public TripsDatabaseHelper(Context context) {
        super(context, "trips_db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `trips_db` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `departureLat` varchar ( 45 ) DEFAULT NULL, `departureLong` varchar ( 45 ) DEFAULT NULL, `departedAt` varchar ( 45 ) DEFAULT NULL, `arrivalLat` varchar ( 45 ) DEFAULT NULL,`arrivalLong` varchar ( 45 ) DEFAULT NULL,`arrivedAt` varchar ( 45 ) DEFAULT NULL);");
            db.execSQL("CREATE TABLE IF NOT EXISTS `trips_by_cluster` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,`departureClusterId` INTEGER NOT NULL,`arrivalClusterId` INTEGER NOT NULL,`departureDateTime` varchar ( 45 ) NOT NULL,`arrivalDateTime` varchar ( 45 ) NOT NULL);");
            // Deletes trips whose arrival latitude, longitude and time are all null, that is trips
            // with no recorded arrival. On a freshly created table it matches nothing.
            db.execSQL("DELETE FROM 'trips_db' WHERE arrivalLat IS NULL AND arrivalLong IS NULL AND arrivedAt IS NULL");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            // Only trips_db is dropped and rebuilt. trips_by_cluster keeps its rows, because
            // onCreate creates it only if it does not exist.
            db.execSQL("DROP TABLE IF EXISTS trips_db");
            onCreate(db);
        }
    }
}
