/*
 * Watches the driver's location stream against the latest incident list and raises, sounds and
 * clears incident alerts. The two subscriptions set up in isCancelled feed processLocation and
 * setIncidents; the incident list is swapped and read under lock. For each fix, processLocation
 * checks relevance, throttles repeat alerts through incidentCache, and in the supported flavor
 * walks up to three notify steps per incident, keeping each incident's step in notifyIndexes.
 * Shown incidents collect in notifiedIncidents until clearDistantIncidents hides them, and
 * addIncident also sends a monitoring report for known types. lastLocation is written only at the
 * end of processLocation, so every check in a pass sees the previous fix.
 */
package app.alerts;

import android.content.Context;
import android.location.Location;

import landeto.cits.sdk.core.model.enums.monitoring.UseCase;
import landeto.cits.sdk.core.model.request.MonitoringAlert;
import landeto.cits.sdk.core.model.request.MonitoringEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config2.ConfigAccess;
import app.config2.LoggingKt;
import app.config.contract.AppUtils;
import app.report.types.ReportList;
import app.report.types.ReportThrottle;
import app.navigation.checker.GpsTrajectoryChecker;
import app.cits.monitoring.MonitoringReporter;
import location.DefaultLocationService;
import location.LocationBusesKt;
import app.reports.state.AreaReportsKt;
import app.startup.BaseTask;
import app.state.LocationState;
import app.state.RouteState;

import nl.talririx.fmcore.data.model.reports.Incident;

import org.slf4j.Logger;
import kotlin.text.StringsKt;
import com.android.tools.r8.GeneratedOutlineSupport;

public class BaseIncidentMonitor extends BaseTask {

    public final Object lock = new Object();
    /**
     * Suppresses repeat alerts for an incident: isThrottled is checked before addIncident, which
     * calls markReported.
     */
    public ReportThrottle incidentCache = new ReportThrottle();
    public List<Incident> incidents = new ArrayList<>();

    /**
     * Incidents whose alert is currently shown; filled by addIncident and emptied only by
     * clearDistantIncidents.
     */
    public Set<Incident> notifiedIncidents = GeneratedOutlineSupport.newHashSet();
    /**
     * Next notify step, 0 to 3, of the incident being scanned. Each incident's step is kept in
     * notifyIndexes and reset to 0 when that incident is cleared.
     */
    public int notifyIndex = 0;
    private final Map<Incident, Integer> notifyIndexes = new HashMap<>();

    /**
     * Previous fix, passed to the trajectory checks as the earlier point; null until the first
     * processLocation call ends.
     */
    public Location lastLocation;
    /**
     * Used for alerts, sounds, the location service and config lookups; IncidentMonitor sets it in
     * its constructor.
     */
    public Context context;

    @Override
    public void isCancelled() {
        // Location fixes are handled on the computation scheduler, so processLocation runs off the
        // thread that delivers incident lists.
        addTask(LocationBusesKt.getBus50M2().subscribeOn(this::processLocation, rx.schedulers.Schedulers.computation()));
        addTask(AreaReportsKt.getIncidents().subscribe(this::setIncidents));
    }

    @Override
    public void execute() {
        // Drops both subscriptions added in isCancelled.
        tasks.unsubscribeAll();
    }

    public void processLocation(Location location) {
        String route = RouteState.routeName;
        // Decide if we should notify
        for (Incident i : getIncidentsSnapshot()) {
            if (ConfigAccess.getFlavor().isSupported()) {
                if (isRelevant(i, location, route)) {
                    // In this flavor the throttle only limits the visible alert; the step walk
                    // below still runs for throttled incidents.
                    if (!incidentCache.isThrottled(i)) {
                        addIncident(i);
                    }
                    boolean shouldNotify = false;
                    Integer storedIndex = notifyIndexes.get(i);
                    // Restores this incident's progress; an incident not yet seen starts at step
                    // 0.
                    notifyIndex = storedIndex != null ? storedIndex : 0;

                    // Walk through the remaining notify steps of this incident
                    for (int index = notifyIndex; index < 3; index++) {
                        GpsTrajectoryChecker.DrivingTowardsResult towards = GpsTrajectoryChecker.INSTANCE.checkDrivingTowards(
                                location, location.getBearing(), lastLocation, i.getLocation(), i.getSpeed(), i.getAccuracy(), getWarningDistance(i, index), getSecondsRadius(), getSpeedLimit(i, index), getMaxRadius(), getBearingTolerance(), RouteState.routeName, i.getRoad());
                        if (towards.isDrivingTowards) {

                            // Read before the increment, so it is true when the fix is inside the
                            // start threshold or two steps have already passed; e.g. stored 2 and
                            // driving towards notifies even outside the threshold, then saves 3.
                            boolean conditionOneValidate = towards.getIsInStartThreshold() || (notifyIndex == 2);
                            notifyIndex++;
                            if (conditionOneValidate) {
                                shouldNotify = true;
                            }
                            // Computed only for the log line below.
                            float calculatedThreshold = GpsTrajectoryChecker.INSTANCE.calculateClampedDistance(i.getType().getTimeThresholds()[index], location.getSpeed());
                            float meters = i.getType().getDistanceThresholds()[index];
                            Logger logger = LoggingKt.getTruckmeisterLogger();
                            LoggingKt.log(logger, String.format("[SIGNAL] [SERVICE] [START] " +
                                            "Incident id: %s | Incident location: %s | Incident bearing1: %s | Incident bearing2: %s\n" +
                                            "| i: %s | Current notify index: %s | Location %s | Driving towards: %s |\n" +
                                            "| Seconds to meters radius : %s | Meters radius: %s | Min seconds to meter radius: %s | Min meters radius: %s\n" +
                                            "| Signaled from start (condition 1): %s | Last step (condition 2): %s | Notify: %s"
                                    , i.getGeoHash()
                                    , AppUtils.Helpers.toDebugString(i.getLocation())
                                    , i.getSpeed() == null ? "null" : Math.round(i.getSpeed())
                                    , i.getAccuracy() == null ? "null" : i.getAccuracy()
                                    , index
                                    , notifyIndex
                                    , AppUtils.Helpers.toDebugString(location)
                                    , towards.isDrivingTowards
                                    , calculatedThreshold
                                    , Math.round(meters)
                                    , GpsTrajectoryChecker.INSTANCE.calculateClampedDistance(10, location.getSpeed())
                                    , 250
                                    , towards.getIsInStartThreshold()
                                    , notifyIndex == 2
                                    , shouldNotify)
                            );
                        }
                    }

                    // Saves the advanced step so the next fix continues from it.
                    notifyIndexes.put(i, notifyIndex);
                    if (shouldNotify) {
                        // Plays at most once per incident per fix, however many steps qualified.
                        ConfigAccess.getAnalyticsConfig().playReportSound(context, i);
                    }
                }
            } else {
                // BASE ALERTS
                if (incidentCache.isThrottled(i) == false) {
                    if (isRelevant(i, location, route)) {
                        addIncident(i);
                    }
                }
            }
        }

        // Runs after the scan so incidents just added can be hidden on the same fix once they stop
        // being relevant.
        clearDistantIncidents(location);
        // Updated last so isRelevant inside clearDistantIncidents still compares against the
        // previous fix.
        lastLocation = location;
    }

    public final void clearDistantIncidents(Location location) {
        // Locks the monitor itself, not lock, while it iterates and edits notifiedIncidents.
        synchronized (BaseIncidentMonitor.this) {
            float maxSightDistance = GpsTrajectoryChecker.INSTANCE.getMaxDistance(context, location.getSpeed());
            Iterator<Incident> it = notifiedIncidents.iterator();
            while (it.hasNext()) {
                Incident incident = it.next();
                if (isRelevant(incident, location, RouteState.routeName) == false) {
                    float incidentDistance = location.distanceTo(incident.getLocation());
                    // In the supported flavor an incident is cleared as soon as it stops being
                    // relevant; otherwise it must also be farther than the speed-based sight
                    // distance.
                    if (ConfigAccess.getFlavor().isSupported() || incidentDistance > maxSightDistance) {
                        notifyIndex = 0;
                        // Forgetting the step means a later approach to the same incident starts
                        // again at step 0.
                        notifyIndexes.remove(incident);
                        LoggingKt.log(LoggingKt.getTruckmeisterLogger(), String.format("[SIGNAL] [SERVICE] [STOP] Incident id: %s | Type: %s\nLocation %s", incident.getGeoHash(), incident.getType(), AppUtils.Helpers.toDebugString(incident.getLocation())));
                        // false hides the alert that addIncident showed with true.
                        ConfigAccess.getAnalyticsConfig().showAlert(context, incident, false);
                        // Removing through the iterator keeps the loop over notifiedIncidents
                        // valid.
                        it.remove();
                    }
                }
            }

        }
    }

    public final ReportList<Incident> getIncidentsSnapshot() {
        synchronized (lock) {
            return new ReportList<Incident>(incidents);
        }
    }

    public final void setIncidents(List<Incident> incidents) {
        synchronized (lock) {
            this.incidents = incidents;
        }
    }

    public final void addIncident(Incident incident) {
        notifiedIncidents.add(incident);
        ConfigAccess.getAnalyticsConfig().showAlert(context, incident, true);
        incidentCache.markReported(incident);

        // Logs the recent GPX track and a code snippet that rebuilds this incident, to the test
        // logger only.
        if (ConfigAccess.getFlavor().isSupported()) {
            // Log the recent track and code that recreates this incident for debugging
            StringBuilder testReport = new StringBuilder();
            testReport.append(AppUtils.Helpers.toGpxString(DefaultLocationService.getInstance(context).getRecentLocations())).append(" \n");
            testReport.append("---------- BaseReportDataManager - setIncidentsForCountry\n").append(" \n");
            StringBuilder generatedCode = new StringBuilder();
            {
                generatedCode.append("if (CoreConfiguration.isDebugMode()) {");
                StringsKt.appendln(generatedCode);
                generatedCode.append("incidents.clear();");
                StringsKt.appendln(generatedCode);
                generatedCode.append("createDebugIncident(\"1337\",").append(' ');
                Location location = incident.getLocation();
                // With no incident location the literal null is appended in place of a coordinate.
                generatedCode.append(location != null ? location.getLatitude() : null).append(',').append(' ');
                location = incident.getLocation();
                generatedCode.append(location != null ? location.getLongitude() : null).append(',').append(' ')
                        .append(incident.getSpeed()).append("f,").append(" Incident.IncidentType.values()[").append(incident.getType().ordinal()).append("],")
                        .append(' ').append(incident.getReportId()).append(',').append(" \"").append(incident.getRoad()).append("\",")
                        .append(" \"Test -> Test\",").append(" \"\",").append(" null);");
                StringsKt.appendln(generatedCode);
                generatedCode.append("}");
                StringsKt.appendln(generatedCode);
            }
            testReport.append(generatedCode.toString()).append(" \n");
            testReport.append("----------------------------------------------------------------------\n");
            LoggingKt.log(LoggingKt.getTruckmeisterTestLogger(), testReport.toString());
        }

        MonitoringReporter mRep = MonitoringReporter.INSTANCE;
        UseCase useCase;

        // Maps the incident type to a monitoring use case; this runs after the alert and throttle,
        // so only the report depends on the type.
        switch (incident.getType()) {

            case TRAFFIC:
                useCase = UseCase.TRAFFIC_JAM;
                break;
            case ACCIDENT:
                useCase = UseCase.INCIDENT_ACCIDENT;
                break;
            case FOG:
                useCase = UseCase.WEATHER_SITUATION_FOG;
                break;
            case ALRAREX:
                useCase = UseCase.INCIDENT_ALRAREX;
                break;
            case OBSTACLE:
                useCase = UseCase.INCIDENT_OBSTACLE;
                break;
            case SLIPPERY_ROAD:
                useCase = UseCase.INCIDENT_SLIPPERY_ROAD;
                break;
            case MAJOR_EVENT:
                useCase = UseCase.INCIDENT_EVENT;
                break;
            case STATIONARY_VEHICLE:
                useCase = UseCase.INCIDENT_STATIONARY_VEHICLE;
                break;
            case OTHER:
                useCase = UseCase.INCIDENT_OTHER;
                break;
            case BUMPY_ROAD:
                useCase = UseCase.INCIDENT_BUMPY_ROAD;
                break;
            case ROAD_CLOSURE:
                useCase = UseCase.INCIDENT_ROAD_CLOSURE;
                break;
            case BRIDGE_OPEN:
                useCase = UseCase.BRIDGE_OPEN;
                break;
            default:
                // Types without a use case skip the monitoring report but stay shown and
                // throttled.
                return;
        }

        Location incidentLocation;
        if ((incidentLocation = incident.getLocation()) != null) {
            Location lastLocation_;
            // The report needs both the incident position and the driver's last known position;
            // otherwise nothing is sent.
            if ((lastLocation_ = LocationState.lastLocation) != null) {
                String geoHash = incident.getGeoHash();
                long timestamp = System.currentTimeMillis();
                Integer speedOrAcc = null;
                Float speed;
                if ((speed = incident.getSpeed()) != null) {
                    // Speed is truncated, e.g. 42.7 becomes 42; accuracy is used only when speed
                    // is null, and both null leave the value null.
                    speedOrAcc = (int) speed.floatValue();
                } else {
                    Float accuracy = incident.getAccuracy();
                    if (accuracy != null) {
                        speedOrAcc = (int) accuracy.floatValue();
                    }
                }
                MonitoringEvent event = new MonitoringEvent(geoHash, incidentLocation, timestamp, speedOrAcc);
                // Read again so the alert carries its own time, taken after the event was built.
                timestamp = System.currentTimeMillis();
                mRep.report(context, useCase, event, new MonitoringAlert(lastLocation_, timestamp));

            }
        }
    }

    public final Float getBearingTolerance() {
        // Only the supported flavor limits bearing difference, to 90 degrees; null is passed to
        // the checker otherwise.
        return ConfigAccess.getFlavor().isSupported() ? 90f : null;
    }

    public final boolean isRelevant(Incident incident, Location location, String routeName) {

        if (ConfigAccess.getFlavor().isSupported()) {
            // In the supported flavor only hazard types accepted by Incident.COMPANION can ever
            // alert.
            boolean isSupportedCompanionType = Incident.COMPANION.isHazardType(incident.getType());
            if (isSupportedCompanionType == false) {
                return false;
            }
        }
        if (incident.getLocation() == null) {
            return false;
        } else if (incident.isConfirmed() == false) {
            return false;
        } else if (incident.getSpeed() == null) {
            return false;
        } else if (Incident.IncidentType.SLOWING_DOWN_TRAFFIC.equals(incident.getType()) && LocationState.getSpeedKmh() != null && LocationState.getSpeedKmh() <= 50) {
            return false;
        }
        boolean notifyTowards;
        // Relevance always uses step 0, the first step's threshold.
        int seconds = getWarningDistance(incident, 0);
        if (ConfigAccess.getFlavor().isSupported()) {
            GpsTrajectoryChecker.DrivingTowardsResult drivingTowards = GpsTrajectoryChecker.INSTANCE.checkDrivingTowards(location, location.getBearing(), lastLocation, incident.getLocation(), incident.getSpeed(), incident.getAccuracy(), seconds, getSecondsRadius(), getSpeedLimit(incident, 0), getMaxRadius(), getBearingTolerance(), RouteState.routeName, incident.getRoad());
            notifyTowards = drivingTowards.isDrivingTowards;
        } else {
            Float lastBearing = lastLocation != null ? lastLocation.getBearing() : null;
            // The base check uses only the previous bearing, not the previous position.
            notifyTowards = GpsTrajectoryChecker.INSTANCE.isDrivingTowards(location, location.getBearing(), incident.getLocation(), lastBearing, incident.getSpeed(), incident.getAccuracy(), seconds, null, RouteState.routeName);
        }
        return notifyTowards;
    }

    public final int getWarningDistance(Incident incident, int index) {
        if (ConfigAccess.getFlavor().isSupported()) {
            // Thresholds per type are indexed by step, so index must be 0 to 2 as called from
            // processLocation and isRelevant.
            return incident.getType().getTimeThresholds()[index];
        }
        // Outside the supported flavor the value ignores index: ALRAREX uses the provider's
        // configured seconds and every other type uses 20.
        return Incident.IncidentType.ALRAREX.equals(incident.getType()) ? ConfigAccess.getServiceProvider().getSignalAlraRexSeconds(context) : 20;
    }

    public final Integer getSecondsRadius() {
        return ConfigAccess.getFlavor().isSupported() ? 10 : null;
    }

    public final Integer getMaxRadius() {
        return ConfigAccess.getFlavor().isSupported() ? 250 : null;
    }

    public final Integer getSpeedLimit(Incident i, int index) {
        // Returns the step's distance threshold from the type, passed as the checker's speed limit
        // argument; null outside the supported flavor.
        return ConfigAccess.getFlavor().isSupported() ? i.getType().getDistanceThresholds()[index] : null;
    }
}
