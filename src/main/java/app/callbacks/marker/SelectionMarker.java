/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package app.callbacks.marker;

public interface SelectionMarker {
}
