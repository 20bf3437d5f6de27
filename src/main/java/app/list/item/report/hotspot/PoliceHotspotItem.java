/*
 * List item wrapping a PoliceHotspot report; the id is the report's hash code, so a null report
 * throws only when getItemId runs.
 */
package app.list.item.report.hotspot;

import app.list.item.report.ReportItem;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;

/**
 * ListItem of a {@link PoliceHotspot} Report
 *
 */
public class PoliceHotspotItem extends ReportItem<PoliceHotspot> {

    public PoliceHotspotItem(PoliceHotspot policeHotspot) {
        super(policeHotspot);
    }

    @Override
    public int getItemId() {
        return report.hashCode();
    }

    @Override
    public int getCount() {
        return 406;
    }
}
