package app.client.core.service.location

import android.location.Location
import event.bus.EventBusSubscriber
import location.LocationBusesKt

/**
 * This bus gets a message every 25 meters.
 */
val busMeterUpdate: EventBusSubscriber<Location>
    get() = LocationBusesKt.getBus25M2()
