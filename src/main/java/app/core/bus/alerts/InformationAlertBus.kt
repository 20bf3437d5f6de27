package app.core.bus.alerts

import app.bus.InformationAlertVisibilityBusHolder
import event.bus.EventBusSubscriber

/**
 * This bus gets a message whenever the information alert is shown or hidden.
 */
@Suppress("UNCHECKED_CAST")
val busInformationAlertVisibility: EventBusSubscriber<Boolean>
    get() = InformationAlertVisibilityBusHolder.busInformationAlertVisibilityDelegate.value as EventBusSubscriber<Boolean>
