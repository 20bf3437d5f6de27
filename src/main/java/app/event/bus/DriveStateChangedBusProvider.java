package app.event.bus;

import nl.app.core.service.event.EventBus;

/**
 * Creates the drive state event bus when its lazy holder is first read.
 */
public final class DriveStateChangedBusProvider extends m.c.b.l_2 implements m.c.a.a_2 {

    public static final DriveStateChangedBusProvider INSTANCE = new DriveStateChangedBusProvider();

    @Override
    public Object invoke() {
        return new EventBus<>("DriveStateChanged", 0);
    }

    public DriveStateChangedBusProvider() {
        super(0);
    }
}
