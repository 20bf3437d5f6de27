package app.core.common.events.bus;

import app.config.contract.AppUtils;
import event.bus.EventBusSubscriber;

/**
 * Gives the bus that views observe to redraw when night mode turns on or off.
 */
public final class EventBus {
    /**
     * This is the same bus as NightmodeBus.busNightmode.
     */
    public static EventBusSubscriber<Boolean> observe() {
        return AppUtils.Helpers.getNightmodeBus();
    }
}
