/*
 * Computes progress along a trajectory report from three distances, writing them, and for traffic
 * jams the matching delay minutes, into a shared result object. When a route is given, it picks
 * the last route part whose start lies in the report and rescales progress to the stretch the
 * route actually covers. It changes only the result object it was built with and reads the
 * report's stored first fix.
 */
package app.report.util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;

import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;
import route.RoutePart2;
import route.RouteProgress2;

/**
 * Fills in the progress of a report and, when the route runs through the report,
 * the progress along the route.
 */
public final class TrajectoryReportUpdater extends Lambda implements Function3 {
    public final BaseTrajectReport report;
    public final BaseTrajectReport.ProgressResult reportBuilder;
    public final RouteProgress2 route;
    /**
     * Holds the report's own polyline points, used to test whether a route part's start lies on
     * the trajectory.
     */
    public final List routeLocations;
    public final Location location;

    public TrajectoryReportUpdater(BaseTrajectReport report, BaseTrajectReport.ProgressResult reportBuilder,
            RouteProgress2 route, List routeLocations, Location location) {
        super(3);
        this.report = report;
        this.reportBuilder = reportBuilder;
        this.route = route;
        this.routeLocations = routeLocations;
        this.location = location;
    }

    @Override
    public Object invoke(Object current, Object remaining, Object max) {
        float currentProgress = ((Number) current).floatValue();
        float remainingProgress = ((Number) remaining).floatValue();
        float maxProgress = ((Number) max).floatValue();
        if (this.report.isTrafficJam()) {
            float delayMinutes = this.report.asTrafficJam().getDelayMinutes();
            // Remaining minutes scale the delay by the remaining share of the distance: remaining
            // 400 of max 1000 with a 10-minute delay gives 4 minutes left and 6 done.
            float remainingMinutes = remainingProgress / maxProgress * delayMinutes;
            this.reportBuilder.currentProgressMinutes = delayMinutes - remainingMinutes;
            this.reportBuilder.remainingProgressMinutes = remainingMinutes;
            this.reportBuilder.maxProgressMinutes = delayMinutes;
        }
        this.reportBuilder.currentProgress = currentProgress;
        this.reportBuilder.remainingProgress = remainingProgress;
        this.reportBuilder.maxProgress = maxProgress;
        RouteProgress2 route = this.route;
        if (route != null) {
            // the last route part that lies within the report
            RoutePart2 lastRoutePartInReport = null;
            // A later matching part replaces an earlier one, so the loop ends with the last match
            // in route order; a part counts only if its start geohashes overlap the report's and
            // its start point lies within 30.0 of the report polyline.
            for (RoutePart2 routePart : route.parts) {
                Set<GeoHash> geoHashes = routePart.startHashes;
                if (!AppUtils.Helpers.anyGeoHashOverlap(geoHashes, this.report.getGeoHashes())) {
                    continue;
                }
                LatLng startLocation = routePart.start;
                if (AppUtils.Helpers.isOnPolyline(startLocation, this.routeLocations, 30.0)) {
                    lastRoutePartInReport = routePart;
                }
            }
            if (lastRoutePartInReport != null) {
                this.reportBuilder.hasRouteResult = true;
                Location currentLocation = this.report.getCurrentLocation();
                // Distance covered since the first stored fix; with no stored fix it measures the
                // location against itself, giving 0.
                float distanceFromStart = (currentLocation == null ? this.location : currentLocation).distanceTo(this.location);
                LatLng endLocation = lastRoutePartInReport.end;
                float distanceToRouteEnd = AppUtils.Helpers.toLocation(endLocation).distanceTo(this.location);
                // Remaining distance is capped at the distance to the end of that route part, so a
                // route leaving the trajectory early is measured only up to its exit: remaining
                // 400 with the part end 250 away becomes 250.
                if (!(distanceToRouteEnd > remainingProgress)) {
                    remainingProgress = distanceToRouteEnd;
                }
                float totalDistance = distanceFromStart + remainingProgress;
                if (this.report.isTrafficJam()) {
                    // Route minutes scale the full delay by the stretch's share of the max
                    // distance. Example with max 1000, delay 10, 200 covered and 250 left: total
                    // 450, totalMinutes 4.5, remaining 2.5, current 2.0.
                    float totalMinutes = totalDistance / maxProgress * this.report.asTrafficJam().getDelayMinutes();
                    float remainingMinutes = remainingProgress / totalDistance * totalMinutes;
                    this.reportBuilder.currentProgressMinutesForRoute = totalMinutes - remainingMinutes;
                    this.reportBuilder.remainingProgressMinutesForRoute = remainingMinutes;
                    this.reportBuilder.maxProgressMinutesForRoute = totalMinutes;
                }
                this.reportBuilder.currentProgressForRoute = distanceFromStart;
                this.reportBuilder.remainingProgressForRoute = remainingProgress;
                this.reportBuilder.maxProgressForRoute = totalDistance;
            }
        }
        return Unit.INSTANCE;
    }
}
