/*
 * Turns the alert view's GPS flag back on when a location arrives while the flag is off. It logs
 * that location and refreshes the view once.
 */
package app.ui;

import android.location.Location;

import nl.talririx.views.InformationAlertView;

import rx.functions.Action1;

public final class BusGpsSignalSubscriber implements Action1<Location> {
    public final InformationAlertView informationAlertView;

    public BusGpsSignalSubscriber(InformationAlertView informationAlertView) {
        this.informationAlertView = informationAlertView;
    }

    @Override
    public void call(Location o) {
        Location location = (Location) o;
        // This acts only on the change from off to on, so a steady stream of locations adds one
        // message per change rather than one per fix.
        if (!InformationAlertView.isGpsEnabled(this.informationAlertView)) {
            InformationAlertView.setGpsEnabled(this.informationAlertView, true);
            InformationAlertView.addMessage(this.informationAlertView, "busRealTime: hasGPSSignal = true / " + location);
            InformationAlertView.updateFromView(this.informationAlertView);
        }
    }
}
