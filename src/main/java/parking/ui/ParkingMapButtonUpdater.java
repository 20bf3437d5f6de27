/*
 * Applies each parking service update to the map button: it stores the active session, uses the
 * in-zone flag as the enabled state and stores the current zone, then picks the icon and
 * recomputes visibility.
 */
package parking.ui;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.views.parking.Parking4411MapButton;

import rx.functions.Action1;

public final class ParkingMapButtonUpdater<T> implements Action1<Parking4411Update> {

    public final Parking4411MapButton button;

    public ParkingMapButtonUpdater(Parking4411MapButton button) {
        this.button = button;
    }

    public void call(Parking4411Update it) {
        Parking4411MapButton.setSession(button, it.getActiveParkingSession());
        Parking4411MapButton.setEnabled(button, it.isInParkingZone());
        Parking4411MapButton.setZone(button, it.getCurrentParkingZone());
        // Reads back the session just stored, so the active icon shows whenever the update carried
        // a session.
        button.setImageResource(Parking4411MapButton.getSession(button) != null ?
                R.drawable.parking_map_active : R.drawable.parking_map_in_area);
        Parking4411MapButton.updateVisibility(button);
    }
}
