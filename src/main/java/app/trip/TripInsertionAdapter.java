/*
 * Writes a Trip as a new row of the trips table. bind() fills the ten placeholders of
 * createQuery() in column order.
 */
package app.trip;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class TripInsertionAdapter extends EntityInsertionAdapter<Trip> {
    public TripInsertionAdapter(TripDaoImpl tripDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. nullif turns an id of 0 into
        // NULL.
        return "INSERT OR ABORT INTO `trips`(`tripID`,`latlngRoute`,`tripTarget`,`startTime`,`endTime`,`startAddress`,`endAddress`,`lengtInKM`,`isDriving`,`trip`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Trip value) {
        stmt.bindLong(1, value.id);
        // Nullable strings are bound as explicit NULLs rather than passed to bindString.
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
        // The distance column is recomputed from the route at write time, not taken from the
        // length field.
        stmt.bindDouble(8, value.totalDistance());
        // Stored as 1 or 0, matching the non-zero test used when rows are read.
        stmt.bindLong(9, value.driving ? 1 : 0);
        if (value.title == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.title);
        }
    }
}
