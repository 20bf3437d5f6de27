/*
 * Starts the route suggestion flow. It creates a fresh ref for SDK-init subscriptions and
 * subscribes to destination predictions with a RouteSuggestionSubscribeAction that shares that
 * ref. The subscription is added to the view's subscription manager, and the task returns Unit.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

import event.bus.SubscriptionManager;
import app.bus.RouteSuggestionBusHolder;

import nl.talririx.views.RouteSuggestionView;

import rx.Subscription;

public final class RouteSuggestionSubscribeTask extends Lambda implements Function0 {
    public final RouteSuggestionView view;

    public RouteSuggestionSubscribeTask(RouteSuggestionView routeSuggestionView) {
        super(0);
        this.view = routeSuggestionView;
    }

    @Override
    public Object invoke() {
        ObjectRef subscriptionRef = new ObjectRef();
        // The ref holds only the SDK-init subscription of the latest prediction; null until the
        // first one.
        subscriptionRef.element = null;
        SubscriptionManager subscriptions = this.view.subscriptions;
        // Each call creates another prediction subscription with its own ref, so calling this
        // twice gives two independent handlers.
        Subscription subscribe = RouteSuggestionBusHolder.getDestinationPrediction().subscribe(new RouteSuggestionSubscribeAction(this, subscriptionRef));
        subscriptions.subscriptions.add(subscribe);
        return Unit.INSTANCE;
    }
}
