package event.bus;

/**
 * Marker interface for events.
 */

public interface EventMarker {
    /** Called when the marked event happens; nothing by default. */
    default void onEvent() {
    }
}
