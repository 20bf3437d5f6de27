package app.bus;

import event.bus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the bus carrying the main drawer open or closed flag.
 */
public final class MainDrawerBusFactory extends Lambda<EventBus<Boolean>> implements Function0<EventBus<Boolean>> {
    public static final MainDrawerBusFactory INSTANCE = new MainDrawerBusFactory();

    public MainDrawerBusFactory() {
        super(0);
    }

    @Override
    public EventBus<Boolean> invoke() {
        return new EventBus<>("MainDrawerBus", 0);
    }
}
