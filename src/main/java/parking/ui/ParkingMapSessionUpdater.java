/*
 * Applies each parking service update to the map layout by storing its active session and then
 * refreshing the dashboard so it reflects that session.
 */
package parking.ui;

import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.views.parking.ParkingMapLayout;

import rx.functions.Action1;

public final class ParkingMapSessionUpdater<T> implements Action1<Parking4411Update> {

    public final ParkingMapLayout layout;

    public ParkingMapSessionUpdater(ParkingMapLayout layout) {
        this.layout = layout;
    }

    public void call(Parking4411Update it) {
        ParkingMapLayout.setSession(layout, it.getActiveParkingSession());
        ParkingMapLayout.updateDashboard(layout);
    }
}
