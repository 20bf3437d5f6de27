/*
 * Function0 that builds the event bus named TelvaVexAlertBus. AlertEventBusHolder wraps its
 * singleton in Kotlin's lazy, so the bus is built on the first getBusAlert call.
 */
package app.event.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TelvaVexAlertBusProvider extends Lambda implements Function0 {

    public static final TelvaVexAlertBusProvider INSTANCE = new TelvaVexAlertBusProvider();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("TelvaVexAlertBus", 0);
    }

    public TelvaVexAlertBusProvider() {
        super(0);
    }
}
