/*
 * Holds the dashboard notification state for one report: the report, whether it is new, and the
 * last measured distance to the user. The fields are public and mutable, and equality and hashing
 * cover all three. An instance stored in a hashed set or map therefore stops matching its old hash
 * once any field changes.
 */
package app.alerts.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FloatCompanionObject;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class NotificationInfo {

    public BaseReport report;
    public boolean isNewReport;
    public float distanceToUser;

    // Bit 2 of defaultsMask selects the default for isNewReport, bit 4 the default for distanceToUser.
    public NotificationInfo(BaseReport report, boolean isNewReport, float distanceToUser, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            isNewReport = false;
        }
        // Bit 4 overrides the passed distance with the value from FloatCompanionObject.MAX_VALUE.
        if ((defaultsMask & 4) != 0) {
            distanceToUser = FloatCompanionObject.MAX_VALUE;
        }
        // With mask 4 and distance 0.0f, as in AlertEventHandler, the stored distance becomes
        // FloatCompanionObject.MAX_VALUE, while isNewReport keeps the passed true because bit 2 is
        // clear.
        this.report = report;
        this.isNewReport = isNewReport;
        this.distanceToUser = distanceToUser;
    }

    public final void setNewReport(boolean isNewReport) {
        this.isNewReport = isNewReport;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NotificationInfo) {
                NotificationInfo other = (NotificationInfo) o;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // matches floatToIntBits in hashCode.
                if (Intrinsics.areEqual(report, other.report) && isNewReport == other.isNewReport
                        && Float.compare(distanceToUser, other.distanceToUser) == 0) {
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
        // For a null report, isNewReport true and distance d, the hash is (0 * 31 + 1) * 31 +
        // floatToIntBits(d), that is 31 + floatToIntBits(d).
        int result = (report != null ? report.hashCode() : 0) * 31;
        result = (result + (isNewReport ? 1 : 0)) * 31;
        return Float.floatToIntBits(distanceToUser) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("NotificationInfo(report=").append(report).append(", isNewReport=").append(isNewReport)
                .append(", distanceToUser=").append(distanceToUser).append(")").toString();
    }
}
