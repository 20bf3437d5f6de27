/*
 * Compact report row that keeps the base class's empty updateDetails, adding no details of its
 * own.
 */
package app.dashboard.traject;

import android.view.ViewGroup;

public final class BasicReportHolder extends CompactReportHolder {
    public BasicReportHolder(ViewGroup parent) {
        super(parent);
    }
}
