/*
 * Measures where a location lies along a trajectory report's polyline and returns a progress
 * result, handing the distance and route calculations to TrajectoryReportUpdater.
 */
package app.report.util;

import android.location.Location;

import java.util.List;

import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;

import app.config.contract.AppUtils;
import route.RouteProgress2;

public final class TrajectoryReportKt {
    public static final BaseTrajectReport.ProgressResult buildTrajectoryReport(BaseTrajectReport report, Location location, RouteProgress2 route) {
        BaseTrajectReport.ProgressResult reportBuilder = new BaseTrajectReport.ProgressResult();
        List points = report.getPoints();
        if (points != null) {
            // The location counts as on the trajectory only within a tolerance of 30.0 of the
            // points' polyline; a null location or null point list returns the fresh result
            // without marking it.
            if (location != null && AppUtils.Helpers.isOnPolyline(location, points, 30.0)) {
                // Only the first on-trajectory fix is stored, so it serves as the reference point
                // for the distance covered later.
                if (report.getCurrentLocation() == null) {
                    report.setCurrentLocation(location);
                }
                reportBuilder.hasResult = true;
                Location startLocation = report.getStartLocation();
                Float distanceFromStart = startLocation != null ? Float.valueOf(startLocation.distanceTo(location)) : null;
                Location endLocation = report.getEndLocation();
                // Passes distance from the start, distance to the end and the report's total
                // distance as the updater's current, remaining and max values.
                AppUtils.Helpers.safeLet(distanceFromStart,
                        endLocation != null ? Float.valueOf(endLocation.distanceTo(location)) : null,
                        report.getTotalDistance(), new TrajectoryReportUpdater(report, reportBuilder, route, points, location));
                return reportBuilder;
            }
            // Leaving the trajectory clears the stored fix, so coming back onto it records a new
            // reference point.
            report.setCurrentLocation((Location) null);
            return reportBuilder;
        }
        return reportBuilder;
    }
}
