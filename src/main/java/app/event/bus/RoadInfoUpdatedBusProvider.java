/*
 * Function0 that builds the event bus named RoadInfoUpdated. TrafficEventBuses wraps its singleton
 * in a lazy delegate, so one bus is built on first access.
 */
package app.event.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoadInfoUpdatedBusProvider extends Lambda implements Function0 {

    public static final RoadInfoUpdatedBusProvider INSTANCE = new RoadInfoUpdatedBusProvider();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("RoadInfoUpdated", 0);
    }

    public RoadInfoUpdatedBusProvider() {
        super(0);
    }
}
