/*
 * Handles the first real-time location: it starts a trip there and runs the destination
 * prediction. Then it asks the service's SubscriptionManager to unsubscribe the subscription held
 * in the shared reference.
 */
package app.prediction;

import android.location.Location;

import kotlin.jvm.internal.Ref;

import rx.Subscription;
import rx.functions.Action1;

public final class LocationCallback<T> implements Action1 {
    public final DestinationPredictionService receiver;
    public final Ref.ObjectRef resultRef;

    @Override
    public void call(Object p1) {
        Location currentLocation = (Location) p1;
        this.receiver.tripStore.startTrip(currentLocation);
        this.receiver.predictProbableDestination(currentLocation);
        this.receiver.subscriptions.unsubscribe((Subscription) this.resultRef.element);
    }

    public LocationCallback(DestinationPredictionService receiver, Ref.ObjectRef resultRef) {
        this.receiver = receiver;
        this.resultRef = resultRef;
    }
}
