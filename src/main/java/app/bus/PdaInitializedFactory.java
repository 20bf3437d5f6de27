package app.bus;

import event.bus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the bus announcing that the PDA was initialized, carrying a String.
 */
public final class PdaInitializedFactory extends Lambda<EventBus<String>> implements Function0<EventBus<String>> {
    public static final PdaInitializedFactory INSTANCE = new PdaInitializedFactory();

    public PdaInitializedFactory() {
        super(0);
    }

    @Override
    public EventBus<String> invoke() {
        return new EventBus<>("GarmevikPDAInitialized", 0);
    }
}
