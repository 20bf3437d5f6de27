package app.reports.state;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import com.android.tools.r8.GeneratedOutlineSupport;

/**
 * Value holder for a dashboard update, with two lists of reports.
 */
public final class DashboardUpdatedEvent {
    public List<? extends BaseReport> importantReports;
    public List<? extends BaseReport> activeReports;

    /**
     * Both lists must be non-null; a null argument makes Intrinsics.checkNotNullParameter throw before either field is
     * set.
     */
    public DashboardUpdatedEvent(List<? extends BaseReport> list, List<? extends BaseReport> list2) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "importantReports");
            throw null;
        } else if (list2 != null) {
            this.importantReports = list;
            this.activeReports = list2;
        } else {
            Intrinsics.checkNotNullParameter(null, "activeReports");
            throw null;
        }
    }

    public final List<BaseReport> getImportantReports() {
        return (List<BaseReport>) importantReports;
    }

    /**
     * Equal when both lists are equal by List.equals, so two events with the same contents compare
     * equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DashboardUpdatedEvent) {
                DashboardUpdatedEvent dashboardUpdatedEvent = (DashboardUpdatedEvent) obj;
                if (Intrinsics.areEqual(this.importantReports, dashboardUpdatedEvent.importantReports) && Intrinsics.areEqual(this.activeReports, dashboardUpdatedEvent.activeReports)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the hashes as important * 31 + active, matching equals; the null checks stay
     * harmless because the constructor rejects nulls.
     */
    public int hashCode() {
        List<? extends BaseReport> list = this.importantReports;
        int i2 = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<? extends BaseReport> list2 = this.activeReports;
        if (list2 != null) {
            i2 = list2.hashCode();
        }
        return hashCode + i2;
    }

    public String toString() {
        StringBuilder builder = GeneratedOutlineSupport.builder("DashboardUpdatedEvent(importantReports=");
        builder.append(this.importantReports);
        builder.append(", activeReports=");
        return GeneratedOutlineSupport.appendAndBuild(builder, this.activeReports, ")");
    }
}
