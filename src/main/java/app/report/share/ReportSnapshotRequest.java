/*
 * A zero-argument Kotlin function that ReportMapSetup posts with a 250 ms delay. When run, it asks
 * the map for a snapshot and passes itself to ReportShareCallback. Through it, the callback
 * reaches the setup's fragment and map and the report and context captured here.
 */
package app.report.share;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ReportSnapshotRequest extends Lambda implements Function0 {
    public final ReportMapSetup mapSetup;
    public final BaseReport report;
    public final Context context;

    @Override
    public Object invoke() {
        this.mapSetup.map.snapshot(new ReportShareCallback(this));
        return Unit.INSTANCE;
    }

    public ReportSnapshotRequest(ReportMapSetup mapSetup,
                                 BaseReport report,
                                 Context context) {
        // Arity 0 matches the argument-less invoke.
        super(0);
        this.mapSetup = mapSetup;
        this.report = report;
        this.context = context;
    }
}
