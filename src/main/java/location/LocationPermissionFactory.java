/*
 * Supplies the initializer for the permission-change bus in LocationBusesKt.
 */
package location;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the location permission event bus instance
 */
public final class LocationPermissionFactory extends Lambda<EventBusSubscriber<Boolean>> implements Function0<EventBusSubscriber<Boolean>> {
    public static final LocationPermissionFactory INSTANCE = new LocationPermissionFactory();

    public LocationPermissionFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<Boolean> invoke() {
        return new EventBusSubscriber<>("LocationPermission", 0);
    }
}
