/*
 * Shared Room statement that deletes every destination row in group 0, the group getHistory reads.
 */
package app.destination.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DestinationClearQuery extends SharedSQLiteStatement {

    public DestinationClearQuery(DestinationDaoImpl destinationDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM destinations WHERE destinationGroupEnum = 0";
    }
}
