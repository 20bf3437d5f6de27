package app.core.common.bus.connection

import event.bus.EventBusSubscriber
import n.a.f.o.connection.ConnectionBuses
import n.a.f.o.connection.ConnectionState
import n.a.f.o.connection.GpsConnectionLogEntry

/**
 * This bus gets a message whenever the GPS connection changes.
 */
val busHasGpsConnection2: EventBusSubscriber<GpsConnectionLogEntry>
    get() = ConnectionBuses.getBusHasGpsConnection()

/**
 * This bus gets a message whenever the internet connection changes.
 */
val busHasInternetConnection2: EventBusSubscriber<ConnectionState>
    get() = ConnectionBuses.getBusHasInternetConnection()
