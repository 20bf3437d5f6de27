package app.core.ui;

import n.a.f.o.connection.GpsConnectionLogEntry;
import nl.talririx.views.DrivingModeView;
import rx.functions.Action1;

/**
 * Shows the speeds of the driving-mode view only while there is a GPS connection, then refreshes
 * them.
 */
public final class DrivingModeGpsSubscriber implements Action1<GpsConnectionLogEntry> {
    public final DrivingModeView drivingModeView;

    public DrivingModeGpsSubscriber(DrivingModeView drivingModeView) {
        this.drivingModeView = drivingModeView;
    }

    @Override
    public void call(GpsConnectionLogEntry entry) {
        // Speeds are hidden whenever the entry reports no GPS connection.
        DrivingModeView.setSpeedVisible(this.drivingModeView, entry.hasGpsConnection);
        // Refreshed on every entry, even while hidden, so the speeds are current when shown again.
        DrivingModeView.getAdviceModel(this.drivingModeView).updateSpeeds();
    }
}
