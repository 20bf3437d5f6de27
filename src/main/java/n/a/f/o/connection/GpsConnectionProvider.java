/*
 * Initializer for the GPS connection bus. Through the Lazy in ConnectionBuses it runs once,
 * building a subscriber named GPSConnection.
 */
package n.a.f.o.connection;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GpsConnectionProvider extends Lambda implements Function0 {
    public static final GpsConnectionProvider INSTANCE = new GpsConnectionProvider();

    @Override
    public final Object invoke() {
        return new EventBusSubscriber<>("GPSConnection", 0);
    }

    public GpsConnectionProvider() {
        super(0);
    }
}
