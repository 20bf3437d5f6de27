/*
 * Last step of the route suggestion: it receives the chosen destination and current location, logs
 * the request, sets the location on the view, records the destination in the shared ref, logs an
 * analytics event and slides the view up. It throws NullPointerException if either argument is
 * null.
 */
package app.ui;

import android.location.Location;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.models.data.destinations.Destination;

public final class RouteSuggestionLocationAction extends Lambda implements Function2 {
    public final RouteSuggestionDestinationAction owner;
    public final ObjectRef selectedDestination;

    public RouteSuggestionLocationAction(RouteSuggestionDestinationAction routeSuggestionDestinationAction, ObjectRef selectedDestination) {
        super(2);
        this.owner = routeSuggestionDestinationAction;
        this.selectedDestination = selectedDestination;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Destination destination = (Destination) obj;
        Location location = (Location) obj2;
        // The destination is checked before the location, so a null destination is reported first.
        if (destination == null) {
            Intrinsics.checkNotNullParameter(null, "destinationItem");
            throw null;
        } else if (location != null) {
            AppUtils.Helpers.logDebug(this.owner.parent.view, "Sent route request");
            this.owner.parent.view.setLocation(location);
            // This writes into the ref created by RouteSuggestionDestinationAction, so the caller
            // sees the destination that was actually used.
            this.selectedDestination.element = destination;
            AppUtils.Helpers.logEvent("popup - route suggestion - shown");
            // The view slides up only after its location is set, so the popup opens with the
            // current position.
            this.owner.parent.view.slideUp();
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "currentLocation");
            throw null;
        }
    }
}
