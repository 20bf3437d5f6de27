package app.core.common.bus.location

import android.location.Location
import event.bus.EventBusSubscriber
import location.LocationBusesKt

/**
 * This bus gets a message for every location.
 */
val busRealTime2: EventBusSubscriber<Location>
    get() = LocationBusesKt.getBusRealTime2()
