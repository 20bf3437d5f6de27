/*
 * Handles each destination prediction. It cancels any SDK-init subscription left from the previous
 * prediction, stores the new point of interest as the view's current route, and subscribes to the
 * SDK-initialized bus. That subscription is registered with the view's manager and kept in the
 * shared ref.
 */
package app.ui;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.trip.model.PointOfInterest;

import nl.talririx.views.RouteSuggestionView;

import rx.Subscription;
import rx.functions.Action1;

public final class RouteSuggestionSubscribeAction<T> implements Action1 {
    public final RouteSuggestionSubscribeTask owner;
    public final ObjectRef subscriptionRef;

    public RouteSuggestionSubscribeAction(RouteSuggestionSubscribeTask routeSuggestionSubscribeTask, ObjectRef subscriptionRef) {
        this.owner = routeSuggestionSubscribeTask;
        this.subscriptionRef = subscriptionRef;
    }

    @Override
    public final void call(Object obj) {
        PointOfInterest pointOfInterest = (PointOfInterest) obj;
        // Null predictions are ignored entirely, so the existing subscription and the current
        // route stay in place.
        if (pointOfInterest != null) {
            // At most one pending SDK-init wait stays active; a new prediction replaces the
            // previous one.
            if (this.subscriptionRef.element != null) {
                this.owner.view.subscriptions.unsubscribe((Subscription) this.subscriptionRef.element);
            }
            this.owner.view.currentRoute = pointOfInterest;
            ObjectRef objectRef = this.subscriptionRef;
            SubscriptionManager subscriptions = this.owner.view.subscriptions;
            // RouteSuggestionInitAction later reads the ref through this owner to unsubscribe
            // itself.
            Subscription subscribe = AppUtils.Helpers.getNavigationSdkInitializedBus().subscribe(new RouteSuggestionInitAction(this, pointOfInterest));
            subscriptions.subscriptions.add(subscribe);
            // The ref is updated after the subscription is added to the manager, so the view's
            // manager can also cancel it.
            objectRef.element = subscribe;
        }
    }
}
