package app.bus;

import event.bus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the bus signalling that a zero-to-hundred measurement started.
 */
public final class ZeroToHundredStartedFactory extends Lambda<EventBus<Boolean>> implements Function0<EventBus<Boolean>> {
    public static final ZeroToHundredStartedFactory INSTANCE = new ZeroToHundredStartedFactory();

    public ZeroToHundredStartedFactory() {
        super(0);
    }

    @Override
    public EventBus<Boolean> invoke() {
        return new EventBus<>("ZeroToHundredStarted", 0);
    }
}
