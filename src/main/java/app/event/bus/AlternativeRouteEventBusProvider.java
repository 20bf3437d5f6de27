/*
 * Function0 that builds the event bus named AlternativeRouteEvent with 0 as the second argument.
 * RouteEventBuses wraps its singleton in a lazy delegate, so only one bus is built.
 */
package app.event.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlternativeRouteEventBusProvider extends Lambda implements Function0 {

    public static final AlternativeRouteEventBusProvider INSTANCE = new AlternativeRouteEventBusProvider();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("AlternativeRouteEvent", 0);
    }

    public AlternativeRouteEventBusProvider() {
        super(0);
    }
}
