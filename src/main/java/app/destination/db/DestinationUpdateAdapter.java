package app.destination.db;

import b.w.b_2;
import b.y.a.f_2;
import nl.talririx.fmcore.models.data.destinations.Destination;

/**
 * Binds the six SET values to positions 1–6. Position 7 binds the id again for the WHERE clause,
 * so the row keeps its key.
 */
public class DestinationUpdateAdapter extends b_2 {

    public DestinationUpdateAdapter(DestinationDaoImpl destinationDaoImpl, b.w.f_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void a(f_2 statement, Object obj) {
        Destination destination = (Destination) obj;
        statement.a(1, destination.getDbId());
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
        statement.a(7, destination.getDbId());
    }

    @Override
    public String c() {
        return "UPDATE OR ABORT `destinations` SET `destinationID` = ?,`locationName` = ?,`destinationLatitude` = ?,`estinationLongitude` = ?,`destinationGroupEnum` = ?,`timeMillisec` = ? WHERE `destinationID` = ?";
    }
}
