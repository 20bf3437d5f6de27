/*
 * Builds the Boolean bus named MainDrawerBus when MainDrawerBusHolder's lazy delegate is first
 * read. The single INSTANCE is that delegate's initializer, so one bus serves every caller.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainDrawerBusFactory extends Lambda<EventBusSubscriber<Boolean>> implements Function0<EventBusSubscriber<Boolean>> {
    public static final MainDrawerBusFactory INSTANCE = new MainDrawerBusFactory();

    public MainDrawerBusFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<Boolean> invoke() {
        return new EventBusSubscriber<>("MainDrawerBus", 0);
    }
}
