package app.core.ui;

import android.location.Location;

import app.state.LocationState;
import nl.talririx.views.DistanceTextView;

/**
 * Posted when a distance label marks a refresh pending: measures the distance again from the last
 * known location and clears the pending mark.
 */
public final class RefreshRunnable implements Runnable {
    public final DistanceTextView view;

    public RefreshRunnable(DistanceTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Cleared before measuring, so an update that arrives meanwhile can mark a new refresh.
        view.refreshPending = false;
        Location last = LocationState.getLastLocation();
        // Without any known location the label keeps its old distance.
        if (last != null) {
            DistanceTextView.postLocationUpdate(view, last);
        }
    }
}
