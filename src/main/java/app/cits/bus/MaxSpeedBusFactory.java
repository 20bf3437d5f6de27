package app.cits.bus;

import event.bus.EventBusSubscriber;

import m.c.a.Function0;
import m.c.b.Lambda;

/**
 * Builds the event bus named "CitsMaxSpeedBus"; it is called once, through the lazy delegate in
 * MaxSpeedBusHolder.
 */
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
