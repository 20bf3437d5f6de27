package location

import android.location.Location
import event.bus.EventBusSubscriber

/**
 * This bus gets a message every 50 meters.
 */
val bus50M2: EventBusSubscriber<Location>
    get() = LocationBusesKt.getBus50M2()
