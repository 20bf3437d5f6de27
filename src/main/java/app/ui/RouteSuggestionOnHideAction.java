package app.ui;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.RouteSuggestionView;

/**
 * Runs once the popup has slid in: requests the route from the stored location to the suggested
 * destination.
 */
public final class RouteSuggestionOnHideAction extends Lambda implements Function0 {
    public final RouteSuggestionView view;

    public RouteSuggestionOnHideAction(RouteSuggestionView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        // Both are read when the action runs, not when it is created, so values set after
        // scheduling are the ones used.
        Location location = this.view.getLocation();
        Destination destination = this.view.getDestination();
        // Nothing to route without both ends.
        if (location != null && destination != null) {
            RouteSuggestionView.access$updateFromLocation(this.view, location, destination);
        }
        return Unit.INSTANCE;
    }
}
