/*
 * Value holder for two report lists, important and active, with equality, hashing and text all
 * derived from both lists. The constructor rejects null lists, but the fields stay public and
 * mutable, so equals and hashCode still tolerate null.
 */
package app.reports.state;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class DashboardUpdatedEvent {
    public List<? extends BaseReport> importantReports;
    public List<? extends BaseReport> activeReports;

    /**
     * Both lists must be non-null; a null argument makes Intrinsics.checkNotNullParameter throw before either field is
     * set.
     */
    public DashboardUpdatedEvent(List<? extends BaseReport> importantReports, List<? extends BaseReport> activeReports) {
        if (importantReports == null) {
            Intrinsics.checkNotNullParameter(null, "importantReports");
            throw null;
        } else if (activeReports != null) {
            this.importantReports = importantReports;
            this.activeReports = activeReports;
        } else {
            Intrinsics.checkNotNullParameter(null, "activeReports");
            throw null;
        }
    }

    public final List<BaseReport> getImportantReports() {
        // The wildcard list is only cast to List<BaseReport>; the same list object is returned, so
        // callers share it with the event.
        return (List<BaseReport>) importantReports;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DashboardUpdatedEvent) {
                DashboardUpdatedEvent otherEvent = (DashboardUpdatedEvent) other;
                // Lists compare with their own equals, so two events whose lists hold equal
                // elements in the same order are equal even when the list objects differ.
                if (Intrinsics.areEqual(this.importantReports, otherEvent.importantReports) && Intrinsics.areEqual(this.activeReports, otherEvent.activeReports)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<? extends BaseReport> important = this.importantReports;
        int activeHash = 0;
        // Combines as important * 31 + active, using 0 for a null list; for two empty lists each
        // hash is 1, giving 1 * 31 + 1 = 32.
        int hashCode = (important != null ? important.hashCode() : 0) * 31;
        List<? extends BaseReport> active = this.activeReports;
        if (active != null) {
            activeHash = active.hashCode();
        }
        return hashCode + activeHash;
    }

    public String toString() {
        // Produces DashboardUpdatedEvent(importantReports=..., activeReports=...) using each
        // list's own toString.
        StringBuilder builder = GeneratedOutlineSupport.builder("DashboardUpdatedEvent(importantReports=");
        builder.append(this.importantReports);
        builder.append(", activeReports=");
        return GeneratedOutlineSupport.appendAndBuild(builder, this.activeReports, ")");
    }
}
