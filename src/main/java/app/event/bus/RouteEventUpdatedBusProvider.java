package app.event.bus;

import nl.app.core.service.event.EventBus;

/**
 * Creates the route update bus; it passes 1 as second argument, like the media player bus.
 */
public final class RouteEventUpdatedBusProvider extends m.c.b.l_2 implements m.c.a.a_2 {

    public static final RouteEventUpdatedBusProvider INSTANCE = new RouteEventUpdatedBusProvider();

    @Override
    public Object invoke() {
        return new EventBus<>("RouteEventUpdated", 1);
    }

    public RouteEventUpdatedBusProvider() {
        super(0);
    }
}
