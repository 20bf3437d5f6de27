/*
 * Room delete adapter for one destination: bind puts the Destination's dbId into the single
 * placeholder of the DELETE, so only the row with that destinationID is removed.
 */
package app.destination.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import nl.talririx.fmcore.models.data.destinations.Destination;

public class DestinationDeletionAdapter extends EntityDeletionOrUpdateAdapter {

    public DestinationDeletionAdapter(DestinationDaoImpl destinationDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // The object must be a Destination; anything else throws ClassCastException.
        statement.bindLong(1, ((Destination) obj).getDbId());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `destinations` WHERE `destinationID` = ?";
    }
}
