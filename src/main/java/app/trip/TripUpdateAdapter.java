/*
 * Overwrites all columns of an existing trips row from a Trip, locating the row by tripID.
 */
package app.trip;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class TripUpdateAdapter extends EntityDeletionOrUpdateAdapter<Trip> {
    public TripUpdateAdapter(TripDaoImpl tripDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Placeholders 1 to 10 set columns in the same order as the insert, and the eleventh is
        // the WHERE key. A constraint conflict aborts the statement, and an id with no row changes
        // nothing.
        return "UPDATE OR ABORT `trips` SET `tripID` = ?,`latlngRoute` = ?,`tripTarget` = ?,`startTime` = ?,`endTime` = ?,`startAddress` = ?,`endAddress` = ?,`lengtInKM` = ?,`isDriving` = ?,`trip` = ? WHERE `tripID` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Trip value) {
        stmt.bindLong(1, value.id);
        if (value.route == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.route);
        }
        stmt.bindLong(3, (long) value.target);
        stmt.bindLong(4, value.startTime);
        stmt.bindLong(5, value.endTime);
        if (value.startAddress == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.startAddress);
        }
        if (value.endAddress == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.endAddress);
        }
        // The distance is recomputed from the route at write time, not read from length.
        stmt.bindDouble(8, value.totalDistance());
        stmt.bindLong(9, value.driving ? 1 : 0);
        if (value.title == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.title);
        }
        // Bound to the same id as placeholder 1, so the key value itself never changes.
        stmt.bindLong(11, value.id);
    }
}
