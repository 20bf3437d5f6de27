/*
 * List item wrapping a GenericTravelTime report; the id is the report's hash code, so two items
 * over equal-hash reports get the same id.
 */
package app.list.item.report.traveltime;

import app.list.item.report.ReportItem;

import nl.talririx.fmcore.data.model.reports.GenericTravelTime;

/**
 * ListItem of a {@link GenericTravelTime} Report
 *
 */
public class TravelTimeItem extends ReportItem<GenericTravelTime> {

    public TravelTimeItem(GenericTravelTime travelTime) {
        super(travelTime);
    }

    @Override
    public int getItemId() {
        return report.hashCode();
    }

    @Override
    public int getCount() {
        return 304;
    }
}
