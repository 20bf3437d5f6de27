/*
 * List item wrapping an AvgSpeedCheck report, with the report's hash code as id and a fixed
 * getCount value; the inherited hidden flag starts false.
 */
package app.list.item.report.speedcheck;

import app.list.item.report.ReportItem;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;

/**
 * ListItem of a {@link AvgSpeedCheck} Report
 *
 */
public class AvgSpeedCheckItem extends ReportItem<AvgSpeedCheck> {

    public AvgSpeedCheckItem(AvgSpeedCheck report) {
        super(report);
    }

    @Override
    public int getItemId() {
        return report.hashCode();
    }

    @Override
    public int getCount() {
        return 405;
    }
}
