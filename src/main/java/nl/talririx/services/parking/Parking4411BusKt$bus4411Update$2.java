/*
 * Function object behind a lazy property, so it is invoked at most once per delegate. Each invoke
 * builds a new subscriber named Bus4411Update with 0 as its second argument, and the single
 * INSTANCE is reused.
 */
package nl.talririx.services.parking;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import event.bus.EventBusSubscriber;

/**
 * Creates the event bus for 4411 parking updates on first access.
 */
public final class Parking4411BusKt$bus4411Update$2 extends Lambda<EventBusSubscriber<Parking4411Update>>
        implements Function0<EventBusSubscriber<Parking4411Update>> {
    public static final Parking4411BusKt$bus4411Update$2 INSTANCE = new Parking4411BusKt$bus4411Update$2();

    @Override
    public final EventBusSubscriber<Parking4411Update> invoke() {
        return new EventBusSubscriber<>("Bus4411Update", 0);
    }

    public Parking4411BusKt$bus4411Update$2() {
        super(0);
    }
}
