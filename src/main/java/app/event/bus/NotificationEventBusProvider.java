/*
 * Function0 that builds the event bus named BusNotificationEvent. AlertEventBuses passes its
 * singleton to Kotlin's lazy, so invoke runs once for that delegate.
 */
package app.event.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationEventBusProvider extends Lambda implements Function0 {

    public static final NotificationEventBusProvider INSTANCE = new NotificationEventBusProvider();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("BusNotificationEvent", 0);
    }

    public NotificationEventBusProvider() {
        super(0);
    }
}
