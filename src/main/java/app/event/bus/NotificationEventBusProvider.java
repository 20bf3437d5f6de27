package app.event.bus;

import nl.app.core.service.event.EventBus;

/**
 * Creates the notification bus when its lazy holder is first read.
 */
public final class NotificationEventBusProvider extends m.c.b.l_2 implements m.c.a.a_2 {

    public static final NotificationEventBusProvider INSTANCE = new NotificationEventBusProvider();

    @Override
    public Object invoke() {
        return new EventBus<>("BusNotificationEvent", 0);
    }

    public NotificationEventBusProvider() {
        super(0);
    }
}
