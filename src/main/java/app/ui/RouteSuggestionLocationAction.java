package app.ui;

import android.location.Location;

import m.c.a.Function2;
import m.c.b.Intrinsics;
import m.c.b.Lambda;
import m.c.b.Ref.ObjectRef;

import m.Unit;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.models.data.destinations.Destination;

/**
 * Shows the route suggestion popup for a chosen destination and the current location.
 */
public final class RouteSuggestionLocationAction extends Lambda implements Function2 {
    public final RouteSuggestionDestinationAction owner;
    public final ObjectRef selectedDestination;

    public RouteSuggestionLocationAction(RouteSuggestionDestinationAction routeSuggestionDestinationAction, ObjectRef objectRef) {
        super(2);
        this.owner = routeSuggestionDestinationAction;
        this.selectedDestination = objectRef;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Destination destination = (Destination) obj;
        Location location = (Location) obj2;
        // Both arguments must be non-null; the null checks throw before any view state changes.
        if (destination == null) {
            Intrinsics.a("destinationItem");
            throw null;
        } else if (location != null) {
            AppUtils.Helpers.checkClassName(this.owner.parent.view, "Sent route request");
            this.owner.parent.view.setLocation(location);
            // The destination is stored in the shared ref so the caller sees which one was picked.
            this.selectedDestination.element = destination;
            AppUtils.Helpers.logEvent("popup - route suggestion - shown");
            // The popup is shown last, after the location and destination are set.
            this.owner.parent.view.showPopup();
            return Unit.INSTANCE;
        } else {
            Intrinsics.a("currentLocation");
            throw null;
        }
    }
}
