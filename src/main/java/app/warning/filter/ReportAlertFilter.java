/*
 * Decides whether one traffic report should raise an alert for the driver right now. A caller
 * first takes a snapshot of state with loadSettings or loadWithProvider. That snapshot holds
 * location, previous bearing, road name, route speed, direction, mute settings and route progress.
 * The caller may then set excluded reports and calls shouldAlert once per report. shouldAlert
 * first tries a route match when a route is active, then falls back to rules for each report kind
 * with distance and heading limits, and finally requires that the driver is approaching the
 * report. Distance is measured through distanceToReport, which caches one value per shouldAlert
 * call under lock, while the history maps persist across calls.
 */
package app.warning.filter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.alerts.WelreNixNotifier;
import app.navigation.checker.GpsTrajectoryChecker;
import app.config.contract.AppUtils;
import app.countries.ConnectionType;
import route.RoutePart2;
import route.RouteProgress2;
import app.report.types.ReportList;
import app.report.types.WelreNixTypesKt;
import app.state.LocationState;
import app.state.RouteActiveState;
import app.state.RouteState;
import app.factory.ContextWindowView;
import app.misc.Prefs;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;

/**
 * One instance is meant to be reused across calls, because the approach test compares each
 * report's distance with the one stored on an earlier call.
 */
public class ReportAlertFilter {

    /**
     * Guards only cachedDistance; the snapshot fields and history maps are read and written
     * without it.
     */
    public final Object lock = new Object();

    /**
     * Refreshed from LocationState.lastLocation by the load methods; while it is null, shouldAlert
     * returns false for every report.
     */
    public Location location = null;
    /**
     * Holds the bearing of the location from before the last load, because each load reads it
     * before replacing location; it is passed to isDrivingTowards as the earlier heading.
     */
    public Float bearing = null;
    /**
     * Speed in km/h from LocationState; it scales the camera and speed-trap warn radii.
     */
    public Float speed;
    public boolean advancedMode;
    public String roadName;
    /**
     * Route speed from RouteState, compared numerically with the HMP value of GalbeZoHmp reports.
     */
    public Float referenceSpeed;
    public ConnectionType direction;
    public ReportList excludedReports;
    /**
     * Distance to the report being checked; it is cleared at the start of each shouldAlert call
     * and filled by the first distanceToReport call.
     */
    public Float cachedDistance;
    /**
     * Set only by loadWithProvider and never cleared by loadSettings; while true, every report
     * that passes the filters counts as approaching and the history maps are skipped.
     */
    public boolean providerSet = false;
    public RouteProgress2 routeProgress;
    /**
     * Geohashes split from a tilde-separated preference; a WelreNix report whose geohash is listed
     * is skipped by the regular camera rule.
     */
    public List<String> ignoredCameras = new ArrayList<>();
    public Set<String> ignoredTypes = new HashSet<>();
    /**
     * Last measured distance per report, compared on the next call to tell approach from retreat;
     * an entry is removed once its report is found receding.
     */
    public Map<BaseReport, Float> distanceHistory = new HashMap<>();
    public Map<BaseReport, Boolean> approachingHistory = new HashMap<>();

    /**
     * Must run before shouldAlert, since it fills the location that shouldAlert requires and
     * re-reads the mute settings each time.
     */
    public void loadSettings(final Context context) {

        // Ignored speed cameras and muted categories
        ignoredCameras = app.misc.AppUtils.splitTilde(Prefs.getStringPref(context, Prefs.flitspaalFilterId));
        ignoredTypes = WelreNixTypesKt.getMutedCategories(context);

        // Reading the bearing before location is replaced keeps the previous fix's heading;
        // swapping these two lines would make both headings passed to isDrivingTowards the same.
        bearing = location != null ? location.getBearing() : null;
        location = LocationState.lastLocation;
        roadName = RouteState.routeName;
        referenceSpeed = RouteState.routeSpeed;
        direction = RouteState.routeDirection;
        advancedMode = RouteActiveState.routeActive;
        speed = LocationState.getSpeedKmh();

        // Route progress is fetched only with an active route; otherwise it is cleared, so a stale
        // route cannot match reports.
        if (advancedMode) {
            routeProgress = ContextWindowView.companion.getInstance(context).currentRoute();
        } else {
            routeProgress = null;
        }
    }

    /**
     * Returns true only when the report passes the route match or a type rule and is judged to be
     * approaching; each call may also update the history maps.
     */
    public boolean shouldAlert(final BaseReport report) {
        if (location == null || report == null || report.getLocation() == null)
            return false;

        if (excludedReports != null && excludedReports.contains(report))
            return false;

        // Reset cached distance
        synchronized (lock) {
            // Without this reset, distanceToReport would return the distance cached for the
            // previously checked report.
            cachedDistance = null;
        }

        boolean passesFilter = false;
        boolean approaching = false;
        // Meters, like Location.distanceTo; it serves as the general warn radius for several
        // report kinds.
        float defaultRegularWarnDistance = 1500f;

        ///////////////////
        // Advanced Mode //
        ///////////////////

        // If we have a route, check if the report matches up with it enough to be used for route-based alerts
        if (advancedMode) {
            boolean isRouteReport = false;
            if (routeProgress != null) {
                // Only the remaining route parts are scanned, and the loop stops at the first part
                // the helper places the report on.
                Iterator<RoutePart2> iterator = routeProgress.getRemainingParts().iterator();
                while (iterator.hasNext()) {
                    RoutePart2 routePart = iterator.next();
                    if (routePart != null && AppUtils.Helpers.isReportOnRoute(report, routePart)) {
                        isRouteReport = true;
                        break;
                    }
                }

                if (isRouteReport && report.isIncident()) {
                    // Incidents of these types only count within 20 km
                    int ordinal = report.asIncident().getType().ordinal();
                    // For incidents whose type sits at ordinal 2, 4 or 5, the route match holds
                    // only up to 20000 m; other incident types on the route match at any distance.
                    if (ordinal == 2 || ordinal == 4 || ordinal == 5) {
                        isRouteReport = distanceToReport(report) <= 20000;
                    }
                }
            }

            // A WelreNix on the route must also be within 1500 m, while any other matched report
            // passes at any distance. For example, a WelreNix 1800 m ahead fails here and falls
            // through to the regular rules below.
            final boolean isWithinDistance = isRouteReport && (!(report instanceof WelreNix) || distanceToReport(report) <= defaultRegularWarnDistance);

            // If this report is on our route anywhere and it's close enough, warn us
            if (isWithinDistance) {
                passesFilter = true;
            }
        }

        /////////////////////
        // Regular reports //
        /////////////////////

        // If there are no other detections so far and we have a location, try more specific rules
        if (!passesFilter && location != null) {

            // Simple detection
            if (report.isWelreNix()) {
                WelreNix welreNix = report.asWelreNix();

                Integer maxSpeed = 60;

                // Check settings first
                boolean trafficLight = 31 == welreNix.getTypeCode();
                boolean averageSpeedStart = 25 == welreNix.getTypeCode();
                boolean averageSpeedEnd = 26 == welreNix.getTypeCode();
                // Type code 31 is muted together with the speed category, and codes 25 and 26 with
                // the control category; other codes are not muted here.
                boolean settingActive = (trafficLight && ignoredTypes.contains(String.valueOf(WelreNixTypesKt.CATEGORY_SPEED))) ||
                        ((averageSpeedStart || averageSpeedEnd) && ignoredTypes.contains(String.valueOf(WelreNixTypesKt.CATEGORY_CONTROL)));

                if (welreNix.getLocation() != null && !settingActive && !ignoredCameras.contains(welreNix.getGeoHash())) {

                    // Distance warning
                    float distanceWarnDist = defaultRegularWarnDistance;
                    // The warn radius is speed times 50, clamped to 500..1500 m. For example, 20
                    // km/h gives 1000 m, 40 km/h gives 2000 clamped to 1500, and a null speed
                    // gives 500.
                    float distanceSettingDist = speed != null ? speed * 50 : 500;

                    if (distanceSettingDist < 500) {
                        distanceWarnDist = 500;
                    } else if (distanceSettingDist > 1500) {
                        distanceWarnDist = 1500;
                    } else {
                        distanceWarnDist = distanceSettingDist;
                    }

                    // Distance warning
                    boolean distanceCheck = WelreNixNotifier.Companion.shouldNotify(welreNix, null) && distanceToReport(report) <= distanceWarnDist;

                    // Skip the camera when it is behind us
                    if (distanceCheck) {
                        // Uses the current and the earlier heading, the camera's speed limit and
                        // tolerance, and a maxSpeed of 60 to decide whether the camera lies ahead
                        // rather than behind.
                        if (GpsTrajectoryChecker.INSTANCE.isDrivingTowards(location, location.getBearing(), welreNix.getLocation(), bearing, welreNix.getSpeedLimit(), welreNix.getSpeedTolerance(), maxSpeed, null, RouteState.routeName)) {
                            passesFilter = true;
                        }
                    }
                }
            }
            // Speed trap HMP
            else if (report.isGalbeZoHmp()) {
                GalbeZoHmp galbeZoHmp = report.asGalbeZoHmp();

                // Needs a named road equal to the HMP's road, a distance within 1500 m in route
                // mode or 30000 m otherwise, both HMP and route speed present, and matching
                // directions, where unknown on either side also matches.
                if (hasRoadName() && isCurrentRoad(galbeZoHmp.getRoad()) && distanceToReport(galbeZoHmp) <= (advancedMode ? 1500 : 30000) && galbeZoHmp.getHmpSpeed() != null && referenceSpeed != null && (direction == null || direction.equals(ConnectionType.UNKNOWN) || galbeZoHmp.getDirection().equals(ConnectionType.UNKNOWN) || galbeZoHmp.getDirection().equals(direction))) {

                    if (galbeZoHmp.getLocation() == null && galbeZoHmp.getHmpSpeed() != null) {
                        // We don't have a location, there is only a speed... Let's use the routeSpeed to determine distance before triggering
                        Float diff = -1f;
                        Float hmpSpeed = galbeZoHmp.getHmpSpeed();
                        if (referenceSpeed != null && hmpSpeed != null) {
                            diff = referenceSpeed - hmpSpeed;

                            if (referenceSpeed < hmpSpeed) {
                                // Make positive
                                diff = -diff;
                            }

                            // This is in km
                            diff = diff * 1000;
                        }

                        // Around 5000m before the trap, trigger an alert
                        if (diff <= 5000) {
                            passesFilter = true;
                        }
                    } else {
                        // We have a location for the HMP
                        if (ConnectionType.ASCENDING.equals(direction)) {
                            // Ascending, the HMP may sit at most 1 below the route value. For
                            // example, route 20.0 with HMP 19.5 gives 20.5 >= 20.0 and passes,
                            // while HMP 18.8 fails.
                            passesFilter = galbeZoHmp.getHmpSpeed() + 1 >= referenceSpeed;
                        } else if (ConnectionType.DESCENDING.equals(direction)) {
                            // Descending mirrors this: route 20.5 with HMP 21.0 gives 20.0 <= 20.5
                            // and passes.
                            passesFilter = galbeZoHmp.getHmpSpeed() - 1 <= referenceSpeed;
                        } else {
                            passesFilter = true;
                        }
                    }
                }
                // If we are not on a route, but the hmp is within walking distance (500m), trigger
                else if (!hasRoadName() && galbeZoHmp.getLocation() != null && distanceToReport(report) <= 500) {
                    // Applies only when the road check above failed and no road name is known,
                    // with the HMP within 500 m.
                    passesFilter = true;
                }
            }
            // Simple speed trap
            else if (report.isGalbeZo()) {
                GalbeZo galbeZo = report.asGalbeZo();

                // Same named road, distance within 1500 m in route mode or 30000 m otherwise, and
                // trap bearing within 90° of the heading.
                boolean basicStreetCheck = hasRoadName() && isCurrentRoad(galbeZo.getRoad()) &&
                        distanceToReport(galbeZo) <= (advancedMode ? 1500 : 30000) && trapBearingDelta(galbeZo) <= 90;

                // The fallback radius is speed times 13.5, clamped to 500..1500 m, so 80 km/h
                // gives 1080 m; a null speed gives 0. The trap must also lie within 45° of the
                // current heading.
                if (basicStreetCheck || (distanceToReport(galbeZo) <= (speed != null ? Math.max(Math.min(speed * 13.5f, 1500f), 500f) : 0) && AppUtils.Helpers.angleDifference(location.getBearing(), location.bearingTo(galbeZo.getLocation())) <= 45 && trapBearingDelta(galbeZo) <= 90)) {
                    passesFilter = true;
                } else { // reset
                    passesFilter = false;
                }
            }
            // Trajectory
            else if (report.isBaseTrajectReport()) {
                BaseTrajectReport trajectReport = report.asBaseTrajectReport();

                // Needs a heading and at least two points; an average-speed check on a road the
                // isCodeA helper accepts must also match the current road, unless the road name is
                // empty.
                if (location.hasBearing() && trajectReport.getPoints().size() > 1 && (!trajectReport.isAvgSpeedCheck() || !AppUtils.Helpers.isCodeA(trajectReport.getRoad()) || TextUtils.isEmpty(roadName) || roadName.equals(trajectReport.getRoad()))) {

                    float distanceWarnDist = defaultRegularWarnDistance;

                    if (trajectReport.isTrafficJam() && hasRoadName() && isCurrentRoad(trajectReport.getRoad())) {
                        // The value from getInitialDistance is compared with the heading as a
                        // bearing; if it is null, this jam rule is skipped.
                        final Float bearingTo = trajectReport.getInitialDistance();
                        float angleDifference = bearingTo != null ? AppUtils.Helpers.angleDifference(location.getBearing(), bearingTo) : 0f;
                        if (bearingTo != null && angleDifference <= 90) {
                            // The bearing to the min location must also be within 90°, so both the
                            // start and the end of the trajectory lie ahead.
                            final float bearingToEnd = AppUtils.Helpers.bearingBetween(location, trajectReport.getMinLocation());
                            float angleDifferenceFromEnd = AppUtils.Helpers.angleDifference(location.getBearing(), bearingToEnd);

                            // The end of the trajectory has to be ahead of us as well
                            if (distanceToReport(trajectReport) <= (advancedMode ? 1500 : 30000) && angleDifferenceFromEnd <= 90) {
                                passesFilter = true;
                            }
                        }
                    }

                    // A wider rule with 100° margins and a 1500 m limit, applied to any
                    // trajectory, including jams that failed the rule above.
                    if (!passesFilter) {
                        if (distanceToReport(trajectReport) <= distanceWarnDist) {
                            final Float bearingTo = trajectReport.getInitialDistance();
                            float angleDifference = bearingTo != null ? AppUtils.Helpers.angleDifference(location.getBearing(), bearingTo) : 0f;
                            if (bearingTo != null && angleDifference <= 100) {
                                final float bearingToEnd = AppUtils.Helpers.bearingBetween(location, trajectReport.getMinLocation());
                                float angleDifferenceFromEnd = AppUtils.Helpers.angleDifference(location.getBearing(), bearingToEnd);

                                // The end of the trajectory has to be ahead of us as well
                                if (angleDifferenceFromEnd <= 100) {
                                    passesFilter = true;
                                }
                            }
                        }
                    }
                }
            }
            // Police Hotspot
            else if (report.isPoliceHotspot()) {
                PoliceHotspot policeHotspot = report.asPoliceHotspot();

                Integer maxSpeed = 60;

                // Close by, check whether we're driving towards the hotspot
                if (distanceToReport(policeHotspot) <= 500f) {
                    if (GpsTrajectoryChecker.INSTANCE.isDrivingTowards(location, location.getBearing(), policeHotspot.getLocation(), bearing, policeHotspot.getStartKm(), policeHotspot.getEndKm(), maxSpeed, null, null, 45f)) {
                        passesFilter = true;
                    }
                }
                // Further away, only on the same road and with a wider bearing margin
                else if (distanceToReport(policeHotspot) <= defaultRegularWarnDistance) {
                    // Between 500 and 1500 m the hotspot must be on the current road, and the
                    // margin widens to 100°.
                    if (hasRoadName() && roadName.equals(policeHotspot.getRoad())) {
                        if (GpsTrajectoryChecker.INSTANCE.isDrivingTowards(location, location.getBearing(), policeHotspot.getLocation(), bearing, policeHotspot.getStartKm(), policeHotspot.getEndKm(), maxSpeed, null, null, 100f)) {
                            passesFilter = true;
                        }
                    }
                }
            }
            // Incident
            else if (report.isIncident()) {
                Incident incident = report.asIncident();

                float warnDistance;
                float distance = distanceToReport(incident);

                // In route mode every incident type uses the 1500 m radius.
                if (advancedMode) {
                    warnDistance = defaultRegularWarnDistance;
                } else {
                    // Highway status comes straight from RouteState.routeName, not from the
                    // roadName snapshot, so a change after loading affects this test.
                    boolean highway = AppUtils.Helpers.isCodeA(RouteState.routeName) || AppUtils.Helpers.isCodeE(RouteState.routeName);

                    if (highway) {
                        // Highway radii are larger. For example, an ACCIDENT 20 km ahead passes on
                        // a highway (30000) but not elsewhere (15000). SLOWING_DOWN_TRAFFIC gets
                        // 0, so only a distance of exactly 0 passes the first rule, and the
                        // default of -1 never does.
                        switch (incident.getType()) {

                            case ALRAREX:
                            case SLIPPERY_ROAD:
                            case BUMPY_ROAD:
                            case FOG:
                                warnDistance = 10000;
                                break;
                            case SLOWING_DOWN_TRAFFIC:
                                warnDistance = 0;
                                break;
                            case STATIONARY_VEHICLE:
                            case OBSTACLE:
                            case OTHER:
                            case BRIDGE_OPEN:
                                warnDistance = 5000;
                                break;
                            case ACCIDENT:
                            case TRAFFIC:
                            case MAJOR_EVENT:
                                warnDistance = 30000;
                                break;
                            default:
                                warnDistance = -1;
                                break;
                        }

                    } else {
                        switch (incident.getType()) {

                            case ALRAREX:
                            case SLIPPERY_ROAD:
                            case BUMPY_ROAD:
                            case FOG:
                                warnDistance = 5000;
                                break;
                            case SLOWING_DOWN_TRAFFIC:
                                warnDistance = 0;
                                break;
                            case STATIONARY_VEHICLE:
                            case OBSTACLE:
                            case OTHER:
                            case BRIDGE_OPEN:
                                warnDistance = 3000;
                                break;
                            case ACCIDENT:
                            case TRAFFIC:
                            case MAJOR_EVENT:
                                warnDistance = 15000;
                                break;
                            default:
                                warnDistance = -1;
                                break;
                        }
                    }
                }

                // If the road-name matches the incident and we're driving towards it, show it
                if (distance <= warnDistance && AppUtils.Helpers.isAnyCode(incident.getRoad()) && !TextUtils.isEmpty(roadName) && incident.getRoad().equals(roadName) && (incident.getSpeed() == null || AppUtils.Helpers.angleDifference(location.getBearing(), incident.getSpeed()) <= 90 || (incident.getAccuracy() != null && AppUtils.Helpers.angleDifference(location.getBearing(), incident.getAccuracy()) <= 90)) && AppUtils.Helpers.angleDifference(AppUtils.Helpers.bearingBetween(location, incident.getLocation()), location.getBearing()) <= 90) {
                    // Passes when the incident is within warnDistance, on the same named road
                    // accepted by isAnyCode, and the incident itself lies within 90° of the
                    // heading. Its getSpeed or getAccuracy value, read as a bearing, must also be
                    // within 90° of the heading, or getSpeed must be null.
                    passesFilter = true;
                }
                // Apply regular rules
                else if (distanceToReport(incident) <= defaultRegularWarnDistance && (!(distanceToReport(incident) > 200) || AppUtils.Helpers.isAnyCode(incident.getRoad())) && (incident.getSpeed() == null || AppUtils.Helpers.angleDifference(location.getBearing(), incident.getSpeed()) <= 100 || (incident.getAccuracy() != null && AppUtils.Helpers.angleDifference(location.getBearing(), incident.getAccuracy()) <= 100)) && AppUtils.Helpers.angleDifference(AppUtils.Helpers.bearingBetween(location, incident.getLocation()), location.getBearing()) <= 100) {
                    // The fallback needs no road match but limits distance to 1500 m. Beyond 200 m
                    // the road must be accepted by isAnyCode, and the same heading checks apply
                    // with 100° margins.
                    passesFilter = true;
                }
            }
        }

        ////////////////////////////////////////////
        // Delta-distance alerts on approach only //
        ////////////////////////////////////////////

        if (passesFilter) {
            // If the active-route provider was loaded, this trigger stems from an approaching event.
            // Else, we will need to check if the report is approaching or leaving us.
            if (providerSet) {
                // On the provider path, every passing report counts as approaching without
                // consulting history.
                approaching = true;
            } else {
                final Float reportDistance = distanceToReport(report);

                // Store our distance if it's the first encounter with the report
                if (!distanceHistory.containsKey(report)) {
                    // On first sighting the distance is stored with a false state, so this call
                    // returns false and an alert needs a later call.
                    distanceHistory.put(report, reportDistance);
                    approachingHistory.put(report, false);
                }
                // Start calculating from here, but without an updated state this is still false
                else {
                    Float storedDistance = distanceHistory.get(report);

                    if (storedDistance != null) {
                        // Get or fallback on not approaching
                        Boolean wasApproaching = false;

                        if (approachingHistory.containsKey(report)) {
                            wasApproaching = approachingHistory.get(report);
                        }

                        // Calculate if we're approaching the point
                        Float pointDistanceDelta = storedDistance - reportDistance;

                        // Do we have a valid delta? If so, store and tag
                        float minDeltaDist = 25f;
                        // Changes under 25 m count as noise and keep the prior state. For example,
                        // stored 800 and now 770 gives a delta of 30, marks approaching and stores
                        // 770; a next reading of 760 gives a delta of 10 and stays approaching.
                        if (Math.abs(pointDistanceDelta) >= minDeltaDist) {
                            // Detect approaching
                            approaching = reportDistance < storedDistance;

                            // Update the distance if approaching, if not, forget this report
                            if (approaching) {
                                distanceHistory.put(report, reportDistance);
                            } else {
                                // A receding report loses its stored distance, so the next pass
                                // treats it as a first sighting again; its state is set back to
                                // false just below.
                                distanceHistory.remove(report);
                                approachingHistory.remove(report);
                            }

                            // Store state
                            approachingHistory.put(report, approaching);
                        }
                        // Else use the prior state
                        else {
                            approaching = wasApproaching;
                        }
                    }
                }
            }
        }

        return passesFilter && approaching;
    }

    /**
     * Takes the same snapshot as loadSettings, but forces route mode on, uses the given route
     * progress and turns providerSet on.
     */
    public void loadWithProvider(final Context context, RouteProgress2 routeProgress) {
        // Ignored speed cameras and muted categories
        ignoredCameras = app.misc.AppUtils.splitTilde(Prefs.getStringPref(context, Prefs.flitspaalFilterId));
        ignoredTypes = WelreNixTypesKt.getMutedCategories(context);

        bearing = location != null ? location.getBearing() : null;
        location = LocationState.lastLocation;
        roadName = RouteState.routeName;
        referenceSpeed = RouteState.routeSpeed;
        direction = RouteState.routeDirection;
        advancedMode = true;
        speed = LocationState.getSpeedKmh();

        this.routeProgress = routeProgress;

        // Tag that we obtained valid state and can know we're handling an approaching event
        providerSet = true;
    }

    /**
     * Reports in this list are rejected by shouldAlert before any rule; each call replaces the
     * whole list.
     */
    public void setExcludedReports(Collection<BaseReport> reports) {
        this.excludedReports = new ReportList<>(reports);
    }

    //////////////////////////////
    // Generic Helper Functions //
    //////////////////////////////

    public final Float distanceToReport(BaseReport report) {
        // Returns 999999 m when either location is missing, so every distance limit fails; this
        // value is not cached.
        if (location == null || report.getLocation() == null)
            return 999999f;

        synchronized (lock) {
            // Caches the first report measured after a reset; a call for a different report before
            // the next reset would get the same value. Inside shouldAlert every call uses one
            // report, so the cache only saves repeated distanceTo work.
            if (cachedDistance == null)
                cachedDistance = location.distanceTo(report.getLocation());

            return cachedDistance;
        }
    }

    public final float trapBearingDelta(GalbeZo report) {
        // Takes the smaller angle between the heading and the getAverageSpeed and getMaxSpeed
        // values read as bearings. A null average gives 0, so the trap always passes the 90° test,
        // and a null max counts as 999.
        return Math.min(report.getAverageSpeed() != null ? AppUtils.Helpers.angleDifference(location.getBearing(), report.getAverageSpeed()) : 0, report.getMaxSpeed() != null ? AppUtils.Helpers.angleDifference(location.getBearing(), report.getMaxSpeed()) : 999);
    }

    public final boolean isCurrentRoad(String road) {
        // Exact, case-sensitive match; a null roadName never matches.
        return roadName != null && roadName.equals(road);
    }

    public final boolean hasRoadName() {
        // False for a null or empty road name.
        return roadName != null && !TextUtils.isEmpty(roadName);
    }
}
