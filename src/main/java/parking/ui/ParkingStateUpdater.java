/*
 * Handles route events: when routeState is 3 and a session exists, it schedules
 * ParkingDashboardHideLambda to run after the next layout pass, then sets the lock flag and
 * refreshes the dashboard on every event.
 */
package parking.ui;

import app.event.bus.RouteEvent;
import app.report.util.ViewAnimUtils;

import nl.talririx.views.parking.ParkingMapLayout;

import rx.functions.Action1;

public final class ParkingStateUpdater<T> implements Action1<RouteEvent> {

    public final ParkingMapLayout layout;

    public ParkingStateUpdater(ParkingMapLayout layout) {
        this.layout = layout;
    }

    public void call(RouteEvent it) {
        if (it.routeState == 3) {
            if (ParkingMapLayout.getSession(layout) != null) {
                        ViewAnimUtils.runOnGlobalLayout(layout, new ParkingDashboardHideLambda(this));
            }
        }
        // Locked is true exactly when the event carries a route.
        ParkingMapLayout.setLocked(layout, it.route != null);

        ParkingMapLayout.updateDashboard(layout);
    }
}
