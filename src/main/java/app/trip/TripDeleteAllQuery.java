/*
 * Reusable statement that deletes every row of the trips table; SharedSQLiteStatement compiles it
 * once and reuses it.
 */
package app.trip;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class TripDeleteAllQuery extends SharedSQLiteStatement {
    public TripDeleteAllQuery(TripDaoImpl tripDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM trips";
    }
}
