package app.bus;

import app.trip.model.PointOfInterest;
import event.bus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the bus publishing a predicted destination as a PointOfInterest.
 */
public final class DestinationPredictionFactory extends Lambda<EventBus<PointOfInterest>> implements Function0<EventBus<PointOfInterest>> {
    public static final DestinationPredictionFactory INSTANCE = new DestinationPredictionFactory();

    public DestinationPredictionFactory() {
        super(0);
    }

    @Override
    public EventBus<PointOfInterest> invoke() {
        return new EventBus<>("destinationPrediction", 0);
    }
}
