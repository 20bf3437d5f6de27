/*
 * List item wrapping a CitsBridgeClosed report, held in report and in bridge; the id comes from
 * report's hash.
 */
package app.list.item.report.bridge;

import app.list.item.report.ReportItem;

import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;

/**
 * ListItem of a {@link CitsBridgeClosed} Report
 *
 */
public class CitsBridgeClosedItem extends ReportItem<CitsBridgeClosed> {

    public CitsBridgeClosed bridge;

    public CitsBridgeClosedItem(CitsBridgeClosed citsBridgeClosed) {
        super(citsBridgeClosed);
        this.bridge = citsBridgeClosed;
    }

    @Override
    public int getItemId() {
        // Reads report, not bridge, so reassigning bridge leaves this id unchanged.
        return report.hashCode();
    }

    @Override
    public int getCount() {
        return 500;
    }
}
