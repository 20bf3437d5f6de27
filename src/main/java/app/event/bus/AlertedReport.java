/*
 * Pairs a report with an ACTIVE or INACTIVE status and rejects null for either at construction.
 */
package app.event.bus;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import kotlin.jvm.internal.Intrinsics;

public final class AlertedReport {
    public final boolean isActive() {
        return this.status == AlertStatus.ACTIVE;
    }

    public AlertedReport(BaseReport report, AlertStatus status) {
        // A null argument throws in Kotlin's parameter check before any field is set.
        if (report == null) {
            Intrinsics.checkNotNullParameter(null, "report");
            throw null;
        }
        if (status == null) {
            Intrinsics.checkNotNullParameter(null, "status");
            throw null;
        }
        this.report = report;
        this.status = status;
    }

    // Two alerted reports are equal when they hold the same report, whatever their status.
    @Override
    public boolean equals(Object o) {
        // Identity rests on the report alone. An ACTIVE and an INACTIVE entry for one report are
        // equal, so a set keeps only the one added first.
        AlertedReport other = (AlertedReport) (!(o instanceof AlertedReport) ? null : o);
        if (other != null) {
            return Intrinsics.areEqual(other.report, report);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which also ignores status.
        return report.hashCode();
    }

    @Override
    public String toString() {
        return "AlertedReport(report=" + report + ", status=" + status + ")";
    }

    public final BaseReport report;
    public final AlertStatus status;

}
