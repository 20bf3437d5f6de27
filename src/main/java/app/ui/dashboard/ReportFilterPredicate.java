/*
 * Predicate for the removeAll call in updateAvgSpeedChecks. It returns true, meaning remove, for
 * average speed checks missing from the referenced list. Every other report type returns false and
 * stays.
 */
package app.ui.dashboard;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import kotlin.jvm.functions.Function1;

/**
 * Matches average speed checks that are not in the given list.
 */
public final class ReportFilterPredicate extends Lambda implements Function1 {
    /**
     * Holder of the list of checks to keep; its element is read on each call.
     */
    public final Ref.ObjectRef excludedIds;

    public ReportFilterPredicate(Ref.ObjectRef excludedIds) {
        super(1);
        this.excludedIds = excludedIds;
    }

    @Override
    public Object invoke(Object object) {
        BaseReport report = (BaseReport) object;
        // contains relies on the checks' equality, so a check is only kept if the list holds that
        // same or an equal object.
        return report.isAvgSpeedCheck() && !((List) excludedIds.element).contains(report.asAvgSpeedCheck());
    }
}
