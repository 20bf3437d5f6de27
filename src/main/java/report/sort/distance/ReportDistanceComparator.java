package report.sort.distance;

import android.location.Location;

import java.util.Comparator;

import road.name.RoadNameComparator;
import app.state.LocationState;
import app.model.item.ListItem;
import app.list.item.report.ReportItem;
import app.list.item.report.ReportRowItem;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Orders report list rows: generic travel-time reports by distance to the last known location and
 * then by label, all others by road name.
 */
public class ReportDistanceComparator implements Comparator{
    /**
     * Shared road-name ordering used whenever the two reports are not both generic travel-time
     * reports.
     */
    public RoadNameComparator nameComparator;

    public ReportDistanceComparator() {
        super();
        this.nameComparator = new RoadNameComparator();
    }

    public int compare(Object itemArg, Object item2Arg) {
        int distanceDelta;
        ListItem item = (ListItem) itemArg;
        ListItem item2 = (ListItem) item2Arg;
        BaseReport report = null;
        BaseReport report2 = null;
        // Both items must be the same row kind; mixed kinds or other list items leave the reports
        // null and compare as equal.
        if((item instanceof ReportRowItem)&&(item2 instanceof ReportRowItem)) {
            report = ((ReportRowItem) item).report;
            report2 = ((ReportRowItem) item2).report;
        } else if((item instanceof ReportItem)&&(item2 instanceof ReportItem)) {
            report = ((ReportItem) item).report;
            report2 = ((ReportItem) item2).report;
        }

        if(((report != null)&&(report2 != null))) {
            // If only one of the two is a generic travel-time report, the pair falls through to
            // road-name ordering.
            if(report.isGenericTravelTime()&&(report2.isGenericTravelTime())) {
                Location me = LocationState.lastLocation;
                Location loc1 = report.asGenericTravelTime().getLocation();
                Location loc2 = report2.asGenericTravelTime().getLocation();
                // Without a current location or a report location, distance is skipped and only
                // labels decide.
                if(((me != null)&&(loc1 != null))&&(loc2 != null)) {
                    // The nearer report comes first. Example: distances of 120 m and 450 m from
                    // the current location give a negative result.
                    distanceDelta = Float.compare(loc1.distanceTo(me), loc2.distanceTo(me));
                    if(distanceDelta != 0) {
                        return distanceDelta;
                    }
                }

                // Labels are compared with String.compareTo, which is case-sensitive and
                // lexicographic.
                distanceDelta = report.asGenericTravelTime().getLabel().compareTo(report2.asGenericTravelTime().getLabel());
            } else {
                String road = report.getRoad();
                String road2 = report2.getRoad();
                distanceDelta = this.nameComparator.compare(road, road2);
                // HMP speed only breaks ties when the road names compare equal and both reports
                // are GalbeZoHmp.
                if(((distanceDelta == 0)&&(report.isGalbeZoHmp()))&&(report2.isGalbeZoHmp())) {
                    // If either speed is null, the tie from the road comparison stands.
                    if((report.asGalbeZoHmp().getHmpSpeed()!=null)&&(report2.asGalbeZoHmp().getHmpSpeed()!=null)) {
                        return report.asGalbeZoHmp().getHmpSpeed().compareTo(report2.asGalbeZoHmp().getHmpSpeed());
                    }

                }
            }
        } else {
            distanceDelta = 0;
        }

        return distanceDelta;
    }
}
