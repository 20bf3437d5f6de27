package app.bus;

import app.trip.model.PointOfInterest;
import event.bus.EventBus;
import m.c.a.Function0;
import m.c.b.Lambda;

/**
 * Supplies the bus publishing a predicted destination as a PointOfInterest.
 */
public final class DestinationPredictionFactory extends Lambda implements Function0<EventBus<PointOfInterest>> {
    public static final DestinationPredictionFactory INSTANCE = new DestinationPredictionFactory();

    public DestinationPredictionFactory() {
        super(0);
    }

    @Override
    public EventBus<PointOfInterest> invoke() {
        return new EventBus<>("destinationPrediction", 0);
    }
}
