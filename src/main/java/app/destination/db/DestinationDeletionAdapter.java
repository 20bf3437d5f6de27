package app.destination.db;

import b.w.b_2;
import b.y.a.f_2;
import nl.talririx.fmcore.models.data.destinations.Destination;

/**
 * Deletes a destination by its database id. Only getDbId is bound.
 */
public class DestinationDeletionAdapter extends b_2 {

    public DestinationDeletionAdapter(DestinationDaoImpl destinationDaoImpl, b.w.f_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void a(f_2 statement, Object obj) {
        statement.a(1, ((Destination) obj).getDbId());
    }

    @Override
    public String c() {
        return "DELETE FROM `destinations` WHERE `destinationID` = ?";
    }
}
