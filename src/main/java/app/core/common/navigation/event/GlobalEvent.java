package app.core.common.navigation.event;

/**
 * An app-wide event, carried by the global event bus.
 */
public interface GlobalEvent {
}
