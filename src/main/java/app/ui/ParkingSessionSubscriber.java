/*
 * Suppresses the information alert while parking applies and then refreshes the alert so the new
 * flag takes effect.
 */
package app.ui;

import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.views.InformationAlertView;

import rx.functions.Action1;

public final class ParkingSessionSubscriber implements Action1<Parking4411Update> {
    public final InformationAlertView informationAlertView;

    public ParkingSessionSubscriber(InformationAlertView informationAlertView) {
        this.informationAlertView = informationAlertView;
    }

    @Override
    public void call(Parking4411Update o) {
        Parking4411Update parking4411Update = (Parking4411Update) o;
        boolean suppressed;
        InformationAlertView informationAlertView = this.informationAlertView;
        // Suppressed is true if there is an active parking session or the update reports being in
        // a parking zone. Only when neither holds is the alert allowed again, and each update
        // overwrites the previous flag.
        if (parking4411Update.getActiveParkingSession() != null || parking4411Update.isInParkingZone()) {
            suppressed = true;
        } else {
            suppressed = false;
        }
        InformationAlertView.setSuppressed(informationAlertView, suppressed);
        InformationAlertView.updateFromView(this.informationAlertView);
    }
}
