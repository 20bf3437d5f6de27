/*
 * Binds a Destination to an UPDATE that rewrites all six columns of the row whose destinationID
 * equals the object's dbId.
 */
package app.destination.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import nl.talririx.fmcore.models.data.destinations.Destination;

public class DestinationUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public DestinationUpdateAdapter(DestinationDaoImpl destinationDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        Destination destination = (Destination) obj;
        statement.bindLong(1, destination.getDbId());
        // A null name or coordinate is written as SQL NULL, as in the insertion adapter.
        if (destination.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, destination.getName());
        }
        if (destination.getLatitude() == null) {
            statement.bindNull(3);
        } else {
            statement.bindDouble(3, destination.getLatitude().doubleValue());
        }
        if (destination.getLongitude() == null) {
            statement.bindNull(4);
        } else {
            statement.bindDouble(4, destination.getLongitude().doubleValue());
        }
        statement.bindLong(5, destination.getType());
        statement.bindLong(6, destination.getCreatedAt());
        // Placeholder 7 is the WHERE key and carries the same dbId as placeholder 1, so the id
        // column keeps its value. When no row has that id, nothing changes.
        statement.bindLong(7, destination.getDbId());
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `destinations` SET `destinationID` = ?,`locationName` = ?,`destinationLatitude` = ?,`estinationLongitude` = ?,`destinationGroupEnum` = ?,`timeMillisec` = ? WHERE `destinationID` = ?";
    }
}
