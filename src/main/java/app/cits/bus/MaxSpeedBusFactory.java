/*
 * Supplies a new EventBusSubscriber named "CitsMaxSpeedBus" each time invoke runs;
 * MaxSpeedBusHolder passes the shared instance to a Lazy, so in practice the bus is built once.
 */
package app.cits.bus;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MaxSpeedBusFactory extends Lambda implements Function0 {
    public static final MaxSpeedBusFactory instance = new MaxSpeedBusFactory();

    @Override
    public Object invoke() {
        String name = "CitsMaxSpeedBus";
        return new EventBusSubscriber(name, 0);
    }

    public MaxSpeedBusFactory() {
        super(0);
    }
}
