/*
 * Initializer for the internet connection bus. Through the Lazy in ConnectionBuses it runs once,
 * building a subscriber named InternetConnection.
 */
package n.a.f.o.connection;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InternetConnectionProvider extends Lambda implements Function0 {
    public static final InternetConnectionProvider INSTANCE = new InternetConnectionProvider();

    @Override
    public final Object invoke() {
        return new EventBusSubscriber<>("InternetConnection", 0);
    }

    public InternetConnectionProvider() {
        super(0);
    }
}
