/*
 * Scheduled by ParkingStateUpdater to run after a layout pass; it sets the parking dashboard view
 * to mode 8 and opens the stop dialog with the navigation-detected message.
 */
package parking.ui;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.Parking4411DashboardView;
import nl.talririx.views.parking.ParkingMapLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ParkingDashboardHideLambda extends Lambda
        implements Function0 {

    public final ParkingStateUpdater updater;

    public ParkingDashboardHideLambda(ParkingStateUpdater updater) {
        super(0);
        this.updater = updater;
    }

    /**
     * Both steps reach the layout through the updater that created this callback.
     */
    public final Object invoke() {
        ((Parking4411DashboardView) updater.layout.findCachedView(R.id.parkingDashboardView)).setMode(8);
        ParkingMapLayout.showStopDialog(updater.layout, R.string.parking_navigation_detected);
        return Unit.INSTANCE;
    }
}
