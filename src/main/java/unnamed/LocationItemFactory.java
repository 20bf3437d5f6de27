package unnamed;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin functions that take no arguments. Each one creates an EventBusSubscriber with a fixed
 * location name and 0. The four shared instances differ only in index, which selects the name.
 */
public final class LocationItemFactory extends Lambda implements Function0 {
    public static final LocationItemFactory LOCATION_250M = new LocationItemFactory(0);
    public static final LocationItemFactory LOCATION_25M = new LocationItemFactory(1);
    public static final LocationItemFactory LOCATION_50M = new LocationItemFactory(2);
    public static final LocationItemFactory LOCATION_REAL_TIME = new LocationItemFactory(3);
    public final int index;

    @Override
    public final Object invoke() {
        // Every invoke builds a new subscriber, so calling the same instance twice gives two
        // distinct objects; an index outside 0 to 3 throws a NullPointerException.
        switch (this.index) {
            case 0:
                return new EventBusSubscriber<>("Location250M", 0);
            case 1:
                return new EventBusSubscriber<>("Location25M", 0);
            case 2:
                return new EventBusSubscriber<>("Location50M", 0);
            case 3:
                return new EventBusSubscriber<>("LocationRealTime", 0);
            default:
                throw null;
        }
    }

    public LocationItemFactory(int index) {
        super(0);
        this.index = index;
    }
}
