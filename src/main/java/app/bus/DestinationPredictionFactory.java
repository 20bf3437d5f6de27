/*
 * Supplies the destination-prediction bus for PointOfInterest values. RouteSuggestionBusHolder
 * wraps INSTANCE in a lazy delegate, so invoke runs on the first getDestinationPrediction call,
 * and that bus is reused afterwards.
 */
package app.bus;

import app.trip.model.PointOfInterest;
import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DestinationPredictionFactory extends Lambda<EventBusSubscriber<PointOfInterest>> implements Function0<EventBusSubscriber<PointOfInterest>> {
    public static final DestinationPredictionFactory INSTANCE = new DestinationPredictionFactory();

    public DestinationPredictionFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<PointOfInterest> invoke() {
        return new EventBusSubscriber<>("destinationPrediction", 0);
    }
}
