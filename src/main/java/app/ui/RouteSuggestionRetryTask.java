package app.ui;

import android.location.Location;

import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.RouteSuggestionView;

/**
 * Asks again for the suggested route after an empty result.
 */
public final class RouteSuggestionRetryTask implements Runnable {
    public final RouteSuggestionView view;

    public RouteSuggestionRetryTask(RouteSuggestionView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Reads the view's location and destination when it runs; if either is null the retry does
        // nothing.
        Location location = this.view.getLocation();
        Destination destination = this.view.getDestination();
        if (location != null && destination != null) {
            RouteSuggestionView.access$updateFromLocation(this.view, location, destination);
        }
    }
}
