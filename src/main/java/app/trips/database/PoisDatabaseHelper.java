package app.trips.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.NotImplementedError;

/**
 * Shares the "trips_db" file and version 2 with TripsDatabaseHelper, so whichever helper opens the
 * file first runs onCreate; this table is therefore also created in onOpen when missing.
 */
public final class PoisDatabaseHelper extends SQLiteOpenHelper {
    public PoisDatabaseHelper(Context context) {
        super(context, "trips_db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `pois` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `lat` varchar ( 45 ) NOT NULL, `long` varchar ( 45 ) NOT NULL, `radius` varchar ( 45 ) NOT NULL);");
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (db != null && !db.isReadOnly()) {
            onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump of "trips_db" through this helper throws here instead of migrating.
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }
}
