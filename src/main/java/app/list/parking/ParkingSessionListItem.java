/*
 * Wraps a required parking session; its id is whatever hash the session object defines, so
 * sessions with equal hashes share an id.
 */
package app.list.parking;

import app.model.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.model.common.Parking4411Session;

public final class ParkingSessionListItem implements ListItem {

    public final Parking4411Session parkingSession;

    public ParkingSessionListItem(Parking4411Session parkingSession) {
        // A null session fails construction at once with an exception naming parkingSession.
        if (parkingSession == null) {
            Intrinsics.checkNotNullParameter(null, "parkingSession");
            throw null;
        }

        this.parkingSession = parkingSession;
    }

    @Override
    public int getCount() {
        return 605;
    }

    @Override
    public int getItemId() {
        return parkingSession.hashCode();
    }
}
