package app.core.common.navigation.event.lane;

/**
 * Lock under which the express-lane-open bus is created once.
 */
public final class ExpressLaneMonitor {
    /**
     * The constructor is private, so no outside code can create instances.
     */
    private ExpressLaneMonitor() {
    }
}
