/*
 * Creates the Boolean ZeroToHundredStarted bus when SpeedStatisticsBusHolder first reads its
 * delegate. It is that holder's one initializer defined as a class in this package rather than a
 * supplier constant.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroToHundredStartedFactory extends Lambda<EventBusSubscriber<Boolean>> implements Function0<EventBusSubscriber<Boolean>> {
    public static final ZeroToHundredStartedFactory INSTANCE = new ZeroToHundredStartedFactory();

    public ZeroToHundredStartedFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<Boolean> invoke() {
        return new EventBusSubscriber<>("ZeroToHundredStarted", 0);
    }
}
