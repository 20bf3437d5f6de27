/*
 * The three kinds of change that a NotificationEvent can report.
 */
package app.event.bus;

public enum NotificationType {
    ALERTED,
    UPDATED,
    REMOVED
}
