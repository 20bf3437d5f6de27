package app.destination.db;

import b.w.f_2;
import b.w.i_2;

/**
 * Clears every destination with group 0, the same set getHistory returns.
 */
public class DestinationClearQuery extends i_2 {

    public DestinationClearQuery(DestinationDaoImpl destinationDaoImpl, f_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String c() {
        return "DELETE FROM destinations WHERE destinationGroupEnum = 0";
    }
}
