package app.core.common.warnings.bus

import app.event.bus.AlertEventBusHolder
import event.bus.EventBusSubscriber
import warnings.EarlyWarning

/**
 * Gives the bus that carries the early warnings.
 */
class EarlyWarningsBus {
    companion object {
        /**
         * Each read goes to AlertEventBusHolder, so both names share one bus.
         */
        val busAlert2: EventBusSubscriber<EarlyWarning>
            get() = AlertEventBusHolder.INSTANCE.busAlert
    }
}
