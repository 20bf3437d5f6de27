/*
 * Creates a String-typed bus under a fixed name when PdaInitializedBusHolder's lazy delegate is
 * first read. The single INSTANCE is that delegate's initializer, so invoke runs once and the bus
 * is cached.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PdaInitializedFactory extends Lambda<EventBusSubscriber<String>> implements Function0<EventBusSubscriber<String>> {
    public static final PdaInitializedFactory INSTANCE = new PdaInitializedFactory();

    public PdaInitializedFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<String> invoke() {
        return new EventBusSubscriber<>("GarmevikPDAInitialized", 0);
    }
}
