/*
 * Binds a Destination's six fields, in column order, to the INSERT placeholders that
 * DestinationDaoImpl.insert executes.
 */
package app.destination.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import nl.talririx.fmcore.models.data.destinations.Destination;

public class DestinationInsertionAdapter extends EntityInsertionAdapter {

    public DestinationInsertionAdapter(DestinationDaoImpl destinationDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object label) {
        Destination destination = (Destination) label;
        // nullif(?, 0) turns a dbId of 0 into NULL, so SQLite assigns a new id. Any other value is
        // written as given, and OR ABORT stops the statement on a constraint conflict.
        statement.bindLong(1, destination.getDbId());
        if (destination.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, destination.getName());
        }
        // A null name or coordinate is bound as SQL NULL, which the DAO getters read back as null.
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
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `destinations`(`destinationID`,`locationName`,`destinationLatitude`,`estinationLongitude`,`destinationGroupEnum`,`timeMillisec`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
