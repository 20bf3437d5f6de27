package app.event.bus;

import nl.app.core.service.event.EventBus;

/**
 * Creates the alternative route bus when its lazy holder is first read.
 */
public final class AlternativeRouteEventBusProvider extends m.c.b.l_2 implements m.c.a.a_2 {

    public static final AlternativeRouteEventBusProvider INSTANCE = new AlternativeRouteEventBusProvider();

    @Override
    public Object invoke() {
        return new EventBus<>("AlternativeRouteEvent", 0);
    }

    public AlternativeRouteEventBusProvider() {
        super(0);
    }
}
