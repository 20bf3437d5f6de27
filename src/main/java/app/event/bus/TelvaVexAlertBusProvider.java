package app.event.bus;

import nl.app.core.service.event.EventBus;

/**
 * Creates the early warning bus when its lazy holder is first read.
 */
public final class TelvaVexAlertBusProvider extends m.c.b.l_2 implements m.c.a.a_2 {

    public static final TelvaVexAlertBusProvider INSTANCE = new TelvaVexAlertBusProvider();

    @Override
    public Object invoke() {
        return new EventBus<>("TelvaVexAlertBus", 0);
    }

    public TelvaVexAlertBusProvider() {
        super(0);
    }
}
