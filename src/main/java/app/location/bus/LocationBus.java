package app.location.bus;

import android.location.Location;

import event.bus.EventBusSubscriber;
import location.LocationBusesKt;

/**
 * Gives the bus that gets a message for every location.
 */
public final class LocationBus {
    /**
     * Same delegation as UpdateStream.getInstance; both read getBusRealTime2.
     */
    public static EventBusSubscriber<Location> getInstance() {
        return LocationBusesKt.getBusRealTime2();
    }
}
