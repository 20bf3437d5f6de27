/*
 * Zero-argument factories that each build an EventBusSubscriber for one trip statistics event
 * name, with one shared instance per mode: average speed, highest speed, reset and total distance.
 * Every call creates a fresh subscriber; none is cached.
 */
package unnamed;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supply instances of [EventBusSubscriber] for the trip statistics events.
 */
public final class TripStatisticsEventSupplier extends Lambda implements Function0 {
    public static final TripStatisticsEventSupplier AVERAGE_SPEED_EVENT = new TripStatisticsEventSupplier(0);
    public static final TripStatisticsEventSupplier HIGHEST_SPEED_EVENT = new TripStatisticsEventSupplier(1);
    public static final TripStatisticsEventSupplier RESET_EVENT = new TripStatisticsEventSupplier(2);
    public static final TripStatisticsEventSupplier TOTAL_DISTANCE_EVENT = new TripStatisticsEventSupplier(3);
    public final int mode;

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // All four modes pass the same second argument, 0, while UrlEventSupplier
                    // passes 1.
                    return new EventBusSubscriber<>("ResetStatistics", 0);
                }
                if (i == 3) {
                    return new EventBusSubscriber<>("totalDistance", 0);
                }
                // Only modes 0 to 3 exist, and the four constants cover them all.
                throw null;
            }
            return new EventBusSubscriber<>("HighestSpeedChanged", 0);
        }
        return new EventBusSubscriber<>("AverageSpeedThisJourney", 0);
    }

    public TripStatisticsEventSupplier(int mode) {
        super(0);
        this.mode = mode;
    }
}
