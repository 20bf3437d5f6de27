/*
 * Function0 that builds the event bus named RouteEventUpdated with 1 as the second argument.
 * RouteEventBuses holds its singleton in the lazy delegate behind getBusUpdated.
 */
package app.event.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RouteEventUpdatedBusProvider extends Lambda implements Function0 {

    public static final RouteEventUpdatedBusProvider INSTANCE = new RouteEventUpdatedBusProvider();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("RouteEventUpdated", 1);
    }

    public RouteEventUpdatedBusProvider() {
        super(0);
    }
}
