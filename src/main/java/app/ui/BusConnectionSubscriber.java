/*
 * Records GPS connection log entries on the information alert view. Each entry adds a prefixed log
 * message and triggers a refresh, and an entry without a connection also turns the view's GPS flag
 * off.
 */
package app.ui;

import n.a.f.o.connection.GpsConnectionLogEntry;

import nl.talririx.views.InformationAlertView;

import rx.functions.Action1;

public final class BusConnectionSubscriber implements Action1<GpsConnectionLogEntry> {
    public final InformationAlertView informationAlertView;

    public BusConnectionSubscriber(InformationAlertView informationAlertView) {
        this.informationAlertView = informationAlertView;
    }

    @Override
    public void call(GpsConnectionLogEntry o) {
        GpsConnectionLogEntry gpsConnectionLogEntry = (GpsConnectionLogEntry) o;
        // Only a lost connection changes the flag here. A connected entry leaves it as it is, and
        // BusGpsSignalSubscriber sets it back to true when a location arrives.
        if (!gpsConnectionLogEntry.hasGpsConnection) {
            InformationAlertView.setGpsEnabled(this.informationAlertView, false);
        }
        InformationAlertView.addMessage(this.informationAlertView, "busHasGpsConnection: " + gpsConnectionLogEntry.log);
        InformationAlertView.updateFromView(this.informationAlertView);
    }
}
