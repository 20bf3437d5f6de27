/*
 * Deletes one trips row per entity, matched only by tripID.
 */
package app.trip;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class TripDeletionAdapter extends EntityDeletionOrUpdateAdapter<Trip> {
    public TripDeletionAdapter(TripDaoImpl tripDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `trips` WHERE `tripID` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Trip value) {
        // Only the id is bound, so other field values don't matter; an id with no matching row
        // deletes nothing.
        stmt.bindLong(1, value.id);
    }
}
