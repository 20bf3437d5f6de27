/*
 * Marker interface with no members, used only as a type tag.
 */
package app.dialog2;

public interface DialogMarker {
}
