/*
 * Waits for the navigation SDK to report that it is initialized, then drops its own subscription
 * and shows route info for the point of interest it captured. It reaches the view and the
 * subscription manager through the subscribe action that created it.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import app.trip.model.PointOfInterest;

import nl.talririx.views.RouteSuggestionView;

import rx.Subscription;
import rx.functions.Action1;

public final class RouteSuggestionInitAction<T> implements Action1 {
    public final RouteSuggestionSubscribeAction owner;
    public final PointOfInterest pointOfInterest;

    public RouteSuggestionInitAction(RouteSuggestionSubscribeAction routeSuggestionSubscribeAction, PointOfInterest pointOfInterest) {
        this.owner = routeSuggestionSubscribeAction;
        this.pointOfInterest = pointOfInterest;
    }

    @Override
    public final void call(Object obj) {
        Boolean initialized = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(initialized, "initialized");
        // Emissions of false are ignored, so the subscription stays active until a true arrives.
        if (initialized.booleanValue()) {
            // This removes the subscription stored in the shared ref, which is the one delivering
            // this event, so route info is shown at most once per prediction.
            this.owner.owner.view.subscriptions.unsubscribe((Subscription) this.owner.subscriptionRef.element);
            this.owner.owner.view.showRouteInfo(this.pointOfInterest);
        }
    }
}
