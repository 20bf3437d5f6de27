package app.list.item.report.trafficjam;

import app.list.item.report.ReportItem;

import nl.talririx.fmcore.data.model.reports.TrafficJam;

/**
 * ListItem of a {@link TrafficJam} Report
 *
 */
public class TrafficJamItem extends ReportItem<TrafficJam> {

    public TrafficJamItem(TrafficJam report) {
        super(report);
    }

    // The flag is not used
    public TrafficJamItem(TrafficJam report, boolean flag) {
        // Behaves exactly like the single-argument constructor.
        super(report);
    }

    /**
     * Equal reports share an id.
     */
    @Override
    public int getItemId() {
        return report.hashCode();
    }

    /**
     * Same constant for every instance.
     */
    @Override
    public int getCount() {
        return 402;
    }
}
