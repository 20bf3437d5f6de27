/*
 * Whether an alerted report is active; AlertedReport.isActive tests for ACTIVE.
 */
package app.event.bus;

public enum AlertStatus {
    ACTIVE,
    INACTIVE
}
