/*
 * Supplies a fresh event-bus subscriber for one of three named events, choosing which one by the
 * index fixed at construction. The three shared instances cover indices 0, 1 and 2.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import event.bus.EventBusSubscriber;

public final class AnalyticsEventSupplier extends Lambda<Object> implements Function0<Object> {
    public static final AnalyticsEventSupplier TRIP_START_TIME = new AnalyticsEventSupplier(1);
    public static final AnalyticsEventSupplier JOURNEY_START_TIME = new AnalyticsEventSupplier(0);
    public static final AnalyticsEventSupplier ZERO_TO_HUNDRED_CHANGED = new AnalyticsEventSupplier(2);
    public final int index;

    public AnalyticsEventSupplier(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new subscriber, so callers never share one subscriber object. For
        // example, TRIP_START_TIME holds index 1 and yields the "TripStartTime" subscriber.
        switch (this.index) {
            case 0:
                return new EventBusSubscriber<>("JourneyStartTime", 0);
            case 1:
                return new EventBusSubscriber<>("TripStartTime", 0);
            case 2:
                return new EventBusSubscriber<>("ZeroToHundredChanged", 0);
            // Any other index throws a NullPointerException.
            default:
                throw null;
        }
    }
}
