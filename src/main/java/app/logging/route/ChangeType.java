/*
 * Kinds of change that the traffic log lines name for each event.
 */
package app.logging.route;

public enum ChangeType {
    ADD,
    UPDATE,
    ADD_OR_UPDATE,
    DELETE
}
