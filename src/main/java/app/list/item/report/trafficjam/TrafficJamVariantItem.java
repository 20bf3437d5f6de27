/*
 * Variant list item of a TrafficJam report: its id matches TrafficJamItem's for the same report,
 * while getCount gives 302 instead of 402.
 */
package app.list.item.report.trafficjam;

import app.list.item.report.ReportItem;

import nl.talririx.fmcore.data.model.reports.TrafficJam;

/**
 * ListItem of a {@link TrafficJam} Report
 *
 */
public class TrafficJamVariantItem extends ReportItem<TrafficJam> {

    public TrafficJamVariantItem(TrafficJam trafficJam) {
        super(trafficJam);
    }

    @Override
    public int getItemId() {
        return report.hashCode();
    }

    @Override
    public int getCount() {
        return 302;
    }
}
