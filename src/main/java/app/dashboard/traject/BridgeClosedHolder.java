/*
 * Compact row for a bridge-closed report: each bind hands the report, the context and a
 * ProgressUpdateAction bound to this holder to reportBridgeClosedTimes, and that action later
 * fills this row's progress bar and text.
 */
package app.dashboard.traject;

import android.view.ViewGroup;

import app.report.util.ReportExtensionsKt;

public final class BridgeClosedHolder extends CompactReportHolder {
    public BridgeClosedHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void updateDetails() {
        ReportExtensionsKt.reportBridgeClosedTimes(
                ReportExtensionsKt.asCitsBridgeClosed(getCurrentReport()),
                getContext(),
                new ProgressUpdateAction(this)
        );
    }
}
