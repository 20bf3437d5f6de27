/*
 * Orders reports only by their road field, delegating to RoadNameComparator, so road codes lead,
 * plain names follow and empty roads come last.
 */
package report.sort.simple;

import java.util.Comparator;

import road.name.RoadNameComparator;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public class ReportNameComparator implements Comparator{

    public RoadNameComparator nameComparator;

    public ReportNameComparator() {
        super();
        this.nameComparator = new RoadNameComparator();
    }

    public int compare(Object itemObj1, Object itemObj2) {
        BaseReport report = (BaseReport)itemObj1;
       BaseReport report2 = (BaseReport)itemObj2;
        return this.nameComparator.compare(report.getRoad(), report2.getRoad());
    }
}
