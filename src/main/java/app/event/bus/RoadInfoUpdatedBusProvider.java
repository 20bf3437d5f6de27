package app.event.bus;

import nl.app.core.service.event.EventBus;

/**
 * Creates the road info bus when its lazy holder is first read.
 */
public final class RoadInfoUpdatedBusProvider extends m.c.b.l_2 implements m.c.a.a_2 {

    public static final RoadInfoUpdatedBusProvider INSTANCE = new RoadInfoUpdatedBusProvider();

    @Override
    public Object invoke() {
        return new EventBus<>("RoadInfoUpdated", 0);
    }

    public RoadInfoUpdatedBusProvider() {
        super(0);
    }
}
