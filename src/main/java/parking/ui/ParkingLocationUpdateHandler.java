/*
 * Reacts to each new DriveState by deciding whether to open the stop dialog, then stores the state
 * and refreshes the dashboard. The dialog opens only when a session exists, the new state is
 * driving, the previously stored mode was not DRIVING, and the last known location is within
 * distance 1000 of the active session's parking location as Helpers.isWithinDistance measures it.
 */
package parking.ui;

import android.content.Context;
import android.location.Location;

import lu.rtl.newmedia.rtltrafic.R;

import app.util.singleton.SingletonHolder;
import app.route.model.DriveState;
import app.config.contract.AppUtils.Helpers;

import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.views.parking.ParkingMapLayout;

import rx.functions.Action1;

public final class ParkingLocationUpdateHandler<T> implements Action1<DriveState> {

    public final ParkingMapLayout layout;

    public ParkingLocationUpdateHandler(ParkingMapLayout layout) {
        this.layout = layout;
    }

    public void call(final DriveState it) {
        boolean isParking;
        // Reads the mode stored by the previous update, so this check must run before
        // setParkingMode overwrites it below.
        if (ParkingMapLayout.getParkingMode(layout) != DriveState.DRIVING) {
            isParking = true;
        } else {
            isParking = false;
        }

        Location location = ParkingMapLayout.getLastLocation(layout);
        SingletonHolder holder = Parking4411Service.Companion;
        Context context = layout.getContext();
        Parking4411Service service = (Parking4411Service) holder.getInstance(context);
        Parking4411Location localLocation = service.getActiveParkingSessionLocation();
        // Stays false when either location is missing, which keeps the dialog from opening.
        boolean isWithinRange = false;
        if (location != null && localLocation != null) {
            isWithinRange = Helpers.isWithinDistance(location, localLocation.getLocation(), 1000);
        }

        if ((ParkingMapLayout.getSession(layout) != null) && it.isDriving() && isParking && isWithinRange) {
            ParkingMapLayout.showStopDialog(layout, R.string.parking_driving_detected);
        }
        // Stored after the check, so the next call compares against this state.
        ParkingMapLayout.setParkingMode(layout, it);
        ParkingMapLayout.updateDashboard(layout);
    }
}
