package app.destination.db;

import b.w.c_2;
import b.y.a.f_2;
import nl.talririx.fmcore.models.data.destinations.Destination;

/**
 * Binds a Destination to the six columns of the destinations insert. The index order must match
 * the column list in c().
 */
public class DestinationInsertionAdapter extends c_2 {

    public DestinationInsertionAdapter(DestinationDaoImpl destinationDaoImpl, b.w.f_2 database) {
        super(database);
    }

    @Override
    public void a(f_2 statement, Object label) {
        Destination destination = (Destination) label;
        // An id of 0 becomes NULL through nullif(?, 0), so SQLite assigns a new rowid.
        statement.a(1, destination.getDbId());
        // A null name or coordinate is bound as SQL NULL, not as 0 or "".
        if (destination.getName() == null) {
            statement.a(2);
        } else {
            statement.a(2, destination.getName());
        }
        if (destination.getLatitude() == null) {
            statement.a(3);
        } else {
            statement.a(3, destination.getLatitude().doubleValue());
        }
        if (destination.getLongitude() == null) {
            statement.a(4);
        } else {
            statement.a(4, destination.getLongitude().doubleValue());
        }
        statement.a(5, destination.getType());
        statement.a(6, destination.getCreatedAt());
    }

    @Override
    public String c() {
        return "INSERT OR ABORT INTO `destinations`(`destinationID`,`locationName`,`destinationLatitude`,`estinationLongitude`,`destinationGroupEnum`,`timeMillisec`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
