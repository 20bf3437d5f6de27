package app.client.core.service.connection

import event.bus.EventBusSubscriber
import n.a.f.o.connection.ConnectionBuses
import n.a.f.o.connection.ConnectionState
import n.a.f.o.connection.GpsConnectionLogEntry

/**
 * This bus gets a message whenever the GPS connection changes.
 */
val busHasGpsConnection: EventBusSubscriber<GpsConnectionLogEntry>
    get() = ConnectionBuses.getBusHasGpsConnection()

/**
 * This bus gets a message whenever the internet connection changes.
 */
val busHasInternetConnection: EventBusSubscriber<ConnectionState>
    get() = ConnectionBuses.getBusHasInternetConnection()
