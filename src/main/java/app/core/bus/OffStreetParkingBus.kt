package app.core.bus

import app.config.contract.AppUtils

/**
 * Bus of the off-street (C-ITS) parkings near the route's destination, fed by
 * CitsParkingListener.
 */
object OffStreetParkingBus {
    /**
     * The bus is read from AppUtils on every access and never cached here.
     */
    val busOffStreetParking
        get() = AppUtils.Helpers.getOffStreetParkingBus()
}
