/*
 * Turns location updates into traffic jam alerts. Each location is matched against the latest jam
 * list by direction, route and distance. A subscription setup registers three buses, and
 * updateLocation feeds every location into processLocation. That method rechecks the jam currently
 * shown by the repository and scans a snapshot of the list, with step-by-step sound signaling in
 * the truck flavor. It then hides the alert when nothing matches, sends a monitoring report and
 * updates AvgSpeedState. Calls share trafficJams (guarded by mLock) and the step and double-check
 * fields, and context must be assigned before any location is processed.
 */
package app.alerts;

import android.content.Context;
import android.location.Location;

import landeto.cits.sdk.core.model.enums.monitoring.UseCase;
import landeto.cits.sdk.core.model.request.MonitoringAlert;
import landeto.cits.sdk.core.model.request.MonitoringEvent;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.config.contract.AnalyticsConfig;
import app.config.contract.AppUtils;
import app.config2.ConfigAccess;
import app.config2.LoggingKt;
import app.startup.BaseTask;
import app.state.AvgSpeedState;
import app.state.LocationState;
import app.state.RouteState;
import location.DefaultLocationService;
import location.LocationBusesKt;
import app.reports.state.AreaReportsKt;
import app.cits.monitoring.MonitoringReporter;
import app.navigation.checker.GpsTrajectoryChecker;
import app.navigation.checker.NavigationPreferences;
import app.report.types.ReportList;
import event.bus.EventBusSubscriber;

import nl.talririx.fmcore.data.model.reports.TrafficJam;
import kotlin.text.StringsKt;

/**
 * Notifies user about traffic jams and location based data
 */

public class TrafficJamNotifier extends BaseTask {

    /**
     * Read once at construction; it holds the currently shown jam (getTrafficJam), hides that
     * alert and plays report sounds.
     */
    public AnalyticsConfig repository = ConfigAccess.getAnalyticsConfig();
    /**
     * Guards only the swap and snapshot of trafficJams; updateLocation locks on the instance
     * instead.
     */
    public final Object mLock = new Object();

    /**
     * Null until a subclass assigns it; every preference, config and alert call in processLocation
     * passes it on.
     */
    public Context context;

    /**
     * Replaced as a whole by setTrafficJams on each bus emission, not merged.
     */
    public List<TrafficJam> trafficJams = new ArrayList<>();
    /**
     * True means the next inactive recheck of the shown jam only arms the drop; false means the
     * next inactive recheck drops it and resets this to true.
     */
    public boolean mDoubleCheck = true;

    /**
     * Current signal step for the truck flavor; it is advanced only in the sound loop and reset to
     * 0 when the shown jam is hidden.
     */
    public int reportIndex = 0;

    /**
     * Truck flavor yields 250 and other flavors null; it is passed as the last argument of
     * checkGpsReport.
     */
    public final Integer getSecondsRadius() {
        return ConfigAccess.getFlavor().isTruckFlavor()
                ? 250
                : null;
    }

    /**
     * Truck flavor yields 10 and other flavors null; it is used as the minimum meters argument of
     * checkGpsReport.
     */
    public final Integer getMinMetersRadius() {
        return ConfigAccess.getFlavor().isTruckFlavor()
                ? 10
                : null;
    }

    /**
     * In non-truck flavors this equals the configured jam seconds, because getTimeWindowAt ignores
     * the index there.
     */
    public final int getBaseRadius() {
        return getTimeWindowAt(0);
    }

    /**
     * Reads the distances array; truck flavor only and null otherwise, and index must
     * be within the array bounds.
     */
    public final Integer getDistanceAt(int index) {
        // Index 0 is used when rechecking the shown jam, and reportIndex is used when matching
        // list entries.
        return ConfigAccess.getFlavor().isTruckFlavor()
                ? TrafficJam.Companion.getStepThresholds()[index]
                : null;
    }

    /**
     * Reads the time windows array in the truck flavor; other flavors use the configured traffic
     * jam seconds regardless of index.
     */
    public final int getTimeWindowAt(int index) {
        // The non-truck branch needs context, so calling it before context is set passes null to
        // the service provider.
        return ConfigAccess.getFlavor().isTruckFlavor()
                ? TrafficJam.getTimeWindows()[index]
                : ConfigAccess.getServiceProvider().getTrafficJamSeconds(context);
    }

    @Override
    public void isCancelled() {
        // Each subscription goes through addTask, so execute can end all three together; locations
        // from this bus are handled on the computation scheduler.
        addTask(LocationBusesKt.getBus50M2().subscribeOn(this::updateLocation, rx.schedulers.Schedulers.computation()));
        addTask(((EventBusSubscriber<List<TrafficJam>>)AreaReportsKt.trafficJamsLazy.getValue()).subscribe(this::setTrafficJams));
        // Re-runs matching on demand with the last known location; if that is null,
        // processLocation returns at once.
        addTask(AppUtils.Helpers.getTriggerTrafficJamsTaskBus().subscribe(value->updateLocation(LocationState.getLastLocation())));
    }

    @Override
    public void execute() {

        // Ends every subscription registered through addTask in isCancelled.
        tasks.unsubscribeAll();
    }

    public final ReportList<TrafficJam> getTrafficJamsSnapshot() {
        // Builds the ReportList from the reference read under mLock, so a concurrent
        // setTrafficJams can't swap the list midway.
        synchronized (mLock) {
            ReportList<TrafficJam> reports = new ReportList<>(trafficJams);
            return reports;
        }
    }

    /**
     * Serializes the location bus and the trigger bus, because processLocation mutates reportIndex
     * and mDoubleCheck.
     */
    public synchronized void updateLocation(Location location) {
        processLocation(location);
    }

    public final void processLocation(final Location location) {
        // A null location, disabled file reports or a missing bearing all end the call without
        // touching alert or monitoring state.
        if (location == null) {
            return;
        }

        if (!NavigationPreferences.fileReportsEnabled.isEnabled(context)) {
            return;
        }

        String route = RouteState.routeName;
        Float bearing = location.hasBearing() ? location.getBearing() : null;

        if (bearing == null) {
            return;
        }

        // currentJam starts as the shown jam, is cleared only by a second inactive recheck, and is
        // overwritten by any jam that matches in the list loop.
        TrafficJam notifiedJam = repository.getTrafficJam(context);
        TrafficJam currentJam = notifiedJam;
        if (notifiedJam != null) {
            GpsTrajectoryChecker.GpsReportResult notifiedJamState;
            if (ConfigAccess.getFlavor().isTruckFlavor()) {
                notifiedJamState = GpsTrajectoryChecker.INSTANCE.checkGpsReport(notifiedJam, location, bearing, route, getBaseRadius(), getMinMetersRadius(), getDistanceAt(0), getSecondsRadius());
            } else {
                // Wraps the path check's isActive in a GpsReportResult with fixed remaining
                // fields, so both flavors share the inactive test below.
                notifiedJamState = new GpsTrajectoryChecker.GpsReportResult(GpsTrajectoryChecker.INSTANCE.checkReportWithGpsPath(notifiedJam, location, bearing, route, getBaseRadius()).isActive, false, 0.0F, 6);
            }
            // The notified jam is only dropped after two consecutive inactive checks
            if (!notifiedJamState.isActive()) {
                // Trace: a first inactive recheck sets the flag false and keeps currentJam. The
                // next inactive recheck finds it false, sets it true and clears currentJam.
                if (!mDoubleCheck) {
                    LoggingKt.log(LoggingKt.getTruckmeisterLogger(), String.format("[SIGNAL] [SERVICE] [STOP INIT] mDoubleCheck = true | Traffic jam id: %s | Gps path: %s\nLocation %s", notifiedJam.getGeoHash(), notifiedJam.getPoints(), AppUtils.Helpers.toDebugString(location)));
                    mDoubleCheck = true;
                    currentJam = null;
                } else {
                    mDoubleCheck = false;
                    LoggingKt.log(LoggingKt.getTruckmeisterLogger(), String.format("[SIGNAL] [SERVICE] [STOP INIT] mDoubleCheck = false | Traffic jam id: %s | Gps path: %s\nLocation %s", notifiedJam.getGeoHash(), notifiedJam.getPoints(), AppUtils.Helpers.toDebugString(location)));
                }
            }
        }

        if (trafficJams != null) {
            // Only jams that pass their check reach the assignment at the loop end, so the last
            // active jam in snapshot order becomes currentJam.
            for (TrafficJam trafficJam : getTrafficJamsSnapshot()) {
                if (!ConfigAccess.getFlavor().isTruckFlavor()) {
                    GpsTrajectoryChecker.ReportWithGpsPathResult state = GpsTrajectoryChecker.INSTANCE.checkReportWithGpsPath(trafficJam, location, bearing, route, getBaseRadius());
                    if (!state.isActive()) {
                        continue;
                    }
                    // Outside the truck flavor, an active jam just re-shows its alert on every
                    // location, with no step or sound handling.
                    ConfigAccess.getAnalyticsConfig().showAlert(context, trafficJam, true);
                } else {
                    // Once every time window step is used up, no list jam can match in the truck
                    // flavor until reportIndex is reset.
                    if(reportIndex >= TrafficJam.getTimeWindows().length) {
                        continue;
                    }

                    // Uses the time window and distance for the current signal step, so each step
                    // widens or narrows the match area as the configured arrays dictate.
                    GpsTrajectoryChecker.GpsReportResult state = GpsTrajectoryChecker.INSTANCE.checkGpsReport(trafficJam, location, bearing, route, getTimeWindowAt(reportIndex), getMinMetersRadius(), getDistanceAt(reportIndex), getSecondsRadius());
                    if (!state.isActive()) {
                        continue;
                    }

                    ConfigAccess.getAnalyticsConfig().showAlert(context, trafficJam, true);

                    // A start distance of -1 skips the step and sound logic, though the alert was
                    // already shown.
                    if (ConfigAccess.getFlavor().isTruckFlavor() && state.getDistanceToStart() != -1) {
                        boolean sound = false;
                        // The loop covers steps reportIndex through 2. A step passes if the start
                        // distance is within its clamped time-window distance at the current
                        // speed, or within its step threshold. reportIndex grows inside the loop,
                        // and the sound test reads it before the increment. Example: from 0, with
                        // only steps 0 and 1 in range, the tests see 0 and then 1, reportIndex
                        // ends at 2, and the sound plays only if isInStartThreshold is true.
                        for (int i = reportIndex; i < 3; i++) {
                            float threshold = GpsTrajectoryChecker.INSTANCE.calculateClampedDistance(TrafficJam.getTimeWindows()[i], location.getSpeed());
                            float distance = TrafficJam.Companion.getStepThresholds()[i];
                            if (state.getDistanceToStart() <= threshold || state.getDistanceToStart() <= distance) {
                                // condition 1: signaled from start
                                // condition 2: last step
                                if (state.isInStartThreshold() || reportIndex == 2) {
                                    sound = true;
                                }

                                reportIndex++;
                                // Logged after the increment, so the index and "last step" values
                                // shown are one step past the ones the sound test used.
                                LoggingKt.log(LoggingKt.getTruckmeisterLogger(), String.format("[SIGNAL] [SERVICE] [START] Traffic jam id: %s | Gps path: %s\n" +
                                                "| i: %s | Current notify index: %s | Location %s | Distance to report: %s |\n" +
                                                "| Seconds to meters radius : %s | Meters radius: %s | Min seconds to meter radius: %s | Min meters radius: %s\n" +
                                                "| Signaled from start (condition 1): %s | Last step (condition 2): %s | Notify: %s",
                                        trafficJam.getGeoHash(), trafficJam.getPoints(), i, reportIndex, AppUtils.Helpers.toDebugString(location),
                                        Math.round(state.getDistanceToStart()), Math.round(threshold), Math.round(distance),
                                        GpsTrajectoryChecker.INSTANCE.calculateClampedDistance(10, location.getSpeed()), 250,
                                        state.isInStartThreshold(), reportIndex == 2, sound));

                                // Logs a reproducible debug snippet for a newly signaled traffic jam
                                if (!Objects.equals(notifiedJam, trafficJam) && ConfigAccess.getFlavor().isTruckFlavor()) {
                                    // Combines the recent locations as GPX with a code-style
                                    // listing of the jam's points and fields, written to the test
                                    // logger. Objects.equals also covers a null notifiedJam.
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(AppUtils.Helpers.toGpxString(DefaultLocationService.getInstance(context).getRecentLocations()) + " \n" +
                                            "---------- BaseReportDataManager - setTrafficJamsForCountry\n" + " \n");

                                    StringBuilder testReport = new StringBuilder();
                                    testReport.append("if (BuildConfig.DEBUG) {");
                                    StringsKt.appendln(testReport);
                                    testReport.append("...");
                                    StringsKt.appendln(testReport);
                                    testReport.append("} else {");
                                    StringsKt.appendln(testReport);
                                    testReport.append("newTrafficJams.clear();");
                                    StringsKt.appendln(testReport);
                                    List<LatLng> pointList = trafficJam.getPoints();
                                    // With a null point list the size prints as "null" and no
                                    // points follow.
                                    testReport.append("LatLng[] latLngs = new LatLng[" + (pointList != null ? pointList.size() : null) + "];");
                                    StringsKt.appendln(testReport);

                                    List<LatLng> points = trafficJam.getPoints();
                                    if (points != null) {
                                        int index = 0;
                                        for (Object point : points) {
                                            LatLng latLng = (LatLng) point;

                                            testReport.append("latLngs[" + index + "] = new LatLng(" + latLng.latitude + ", " + latLng.longitude + ");");
                                            StringsKt.appendln(testReport);

                                            index++;
                                        }
                                    }

                                    testReport.append("newTrafficJams.add(createDebugTrafficJam(" + trafficJam.getReportId() + ", " + String.format("%.1f", trafficJam.getLengthKm()) + "f, TrafficJam.TrafficJamStatus." + trafficJam.getTrend() + ", " + trafficJam.getQueueCount() + ", " + trafficJam.getJamLength() + ", " + trafficJam.getDelaySeconds() + ", " + trafficJam.getSeverity() + ", \"" + trafficJam.getRoad() + "\", \"Test -> Test\", \"Test\", \"\", latLngs));");
                                    StringsKt.appendln(testReport);
                                    testReport.append("}");
                                    StringsKt.appendln(testReport);

                                    sb.append(testReport.toString() + " \n" + "----------------------------------------------------------------------\n");

                                    LoggingKt.log(LoggingKt.getTruckmeisterTestLogger(), sb.toString());
                                }
                            }
                        }

                        // Plays at most once per jam per location, however many steps set sound.
                        if (sound) {
                            repository.playReportSound(context, trafficJam);
                        }
                    }
                }
                currentJam = trafficJam;
            }
        }

        // Runs when nothing matched and the repository still shows a jam. It resets the step index
        // and hides the repository's current jam by calling showAlert with false.
        if (currentJam == null && repository.getTrafficJam(context) != null) {
            reportIndex = 0;
            // notifiedJam is the jam read at the start of the call, so this log is skipped if none
            // was shown then.
            if (notifiedJam != null) {
                LoggingKt.log(LoggingKt.getTruckmeisterLogger(), String.format("[SIGNAL] [SERVICE] [STOP FINISH] Traffic jam id: %s | Gps path: %s\nLocation %s", notifiedJam.getGeoHash(), notifiedJam.getPoints(), AppUtils.Helpers.toDebugString(location)));
            }
            repository.showAlert(context, repository.getTrafficJam(context), false);
        }

        // The report needs both the last known location and the jam location; a missing jam
        // distance is sent as null.
        if (!AvgSpeedState.avgSpeedActive && currentJam != null) {
            Location lastLocation = LocationState.getLastLocation();
            if (lastLocation != null) {
                Location jamLocation = currentJam.getLocation();
                if (jamLocation != null) {
                    Float distanceToJam = currentJam.getDistanceToTrafficJamM();
                    MonitoringReporter.INSTANCE.report(context, UseCase.TRAFFIC_JAM,
                            new MonitoringEvent(currentJam.getGeoHash(),
                                    jamLocation,
                                    System.currentTimeMillis(),
                                    distanceToJam != null ? distanceToJam.intValue() : null),
                            new MonitoringAlert(null,
                                    lastLocation,
                                    System.currentTimeMillis())
                    );
                }
            }
        }

        // This is read at the next call. If nothing else sets the flag, the monitoring report
        // fires only on the first location that has a jam after one that had none.
        AvgSpeedState.setAvgSpeedActive(currentJam != null);
    }

    public final void setTrafficJams(final List<TrafficJam> trafficJams) {
        // A null list is accepted; processLocation tests trafficJams for null before taking a
        // snapshot.
        synchronized (mLock) {
            this.trafficJams = trafficJams;
        }
    }

}
