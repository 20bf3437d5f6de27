/*
 * Immutable value object that tells listeners a report was alerted, updated or removed, together
 * with an event count. Report and type are required; a null for either throws before any field is
 * set.
 */
package app.event.bus;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationEvent {
    public final BaseReport report;
    public final NotificationType notificationType;
    /**
     * This is a plain int with no range check, so zero and negative counts are stored as given.
     */
    public final int totalEvents;

    public NotificationEvent(BaseReport report, NotificationType notificationType, int totalEvents) {
        if (report == null) {
            Intrinsics.checkNotNullParameter(null, "report");
            throw null;
        }
        if (notificationType == null) {
            Intrinsics.checkNotNullParameter(null, "notificationType");
            throw null;
        }
        this.report = report;
        this.notificationType = notificationType;
        this.totalEvents = totalEvents;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NotificationEvent) {
                NotificationEvent other = (NotificationEvent) o;
                // All three fields take part, so two events for the same report and type differ
                // when their counts differ.
                if (Intrinsics.areEqual(report, other.report) && Intrinsics.areEqual(notificationType, other.notificationType)
                        && totalEvents == other.totalEvents) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        BaseReport report = this.report;
        int result = (report != null ? report.hashCode() : 0) * 31;
        NotificationType notificationType = this.notificationType;
        // Folds the fields with multiplier 31. With a report hash of 2, a type hash of 3 and
        // totalEvents of 4, the result is (2*31 + 3)*31 + 4 = 2019.
        return (result + (notificationType != null ? notificationType.hashCode() : 0)) * 31 + totalEvents;
    }

    @Override
    public String toString() {
        return "NotificationEvent(report=" + report + ", notificationType=" + notificationType
                + ", totalEvents=" + totalEvents + ")";
    }


}
