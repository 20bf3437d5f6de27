package event.bus;

/**
 * Marker interface for events.
 */

public interface EventMarker {
}
