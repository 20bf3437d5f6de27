/*
 * Comparator that sorts reports by straight-line distance from a reference location chosen at
 * construction. Reports without their own location go after those with one. The reference can be
 * null, and then every pair where both reports have locations compares equal.
 */
package report.sort.simple;

import android.location.Location;

import java.util.Comparator;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public class ReportLocationComparator implements Comparator {
    public Location location;

    public ReportLocationComparator(Location location) {
        this.location = location;
    }

    // Reports without a location sort last; the rest by distance to the reference location.
    public int compare(Object obj1, Object obj2) {
        BaseReport report1 = (BaseReport) obj1;
        BaseReport report2 = (BaseReport) obj2;

        Location loc1 = report1.getLocation();
        Location loc2 = report2.getLocation();

        int result = 0;

        // This guard fails only when report1 has no location and report2 does, which puts report1
        // after report2 by returning 1.
        if ((loc1 != null) || (loc2 == null)) {
            // This guard fails only when report1 has a location and report2 does not, which puts
            // report1 first by returning -1.
            if ((loc1 == null) || (loc2 != null)) {
                if ((loc1 == null) && (loc2 == null)) {
                    result = 0;
                } else {
                    Location referenceLoc = this.location;
                    // Without a reference location, distances cannot be measured and the order is
                    // left unchanged.
                    if (referenceLoc == null) {
                        result = 0;
                    } else {
                        float dist1 = referenceLoc.distanceTo(loc1);
                        float dist2 = referenceLoc.distanceTo(loc2);

                        // Example: distances of 300 m and 800 m give -1, so the closer report
                        // sorts first.
                        if (dist1 < dist2) {
                            result = -1;
                        } else if (dist2 < dist1) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
            } else {
                result = -1;
            }
        } else {
            result = 1;
        }

        return result;
    }
}
