package app.ui.dashboard;

import java.util.List;

import m.c.b.l_2;
import m.c.b.u;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Matches average speed checks that are not in the given list.
 */
public final class ReportFilterPredicate extends l_2 implements m.c.a.b_2 {
    public final u excludedIds;

    public ReportFilterPredicate(u objectRef) {
        super(1);
        this.excludedIds = objectRef;
    }

    @Override
    public Object invoke(Object object) {
        BaseReport report = (BaseReport) object;
        // Reports that are not average speed checks never match. The list is read through the
        // reference on each call.
        return report.isAvgSpeedCheck() && !((List) excludedIds.a).contains(report.asAvgSpeedCheck());
    }
}
