package app.event.stream;

import android.location.Location;

import event.bus.EventBusSubscriber;
import location.LocationBusesKt;

/**
 * Gives the stream of location updates that the map follows.
 */
public final class UpdateStream {
    /**
     * Delegates exactly as LocationBus.getInstance does, to getBusRealTime2.
     */
    public static EventBusSubscriber<Location> getInstance() {
        return LocationBusesKt.getBusRealTime2();
    }
}
