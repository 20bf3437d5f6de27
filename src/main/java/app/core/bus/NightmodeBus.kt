package app.core.bus

import app.config.contract.AppUtils
import event.bus.EventBusSubscriber

/**
 * Holds the bus that gets a message whenever night mode turns on or off.
 */
object NightmodeBus {
    @JvmStatic
    val busNightmode: EventBusSubscriber<Boolean>
        get() = AppUtils.Helpers.getNightmodeBus()
}
