/*
 * Declares an empty final class with no members, state or behaviour.
 */
package app.bus;

public final class EventBusPlaceholder {
}
