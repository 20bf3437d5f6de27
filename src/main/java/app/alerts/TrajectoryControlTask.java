/*
 * Tracks section (average-speed) controls while driving. Location fixes arrive from a bus
 * subscription and are handled in a doAsync background block. The list of checks in the area
 * arrives from a second subscription through setAvgSpeedChecksInArea. For each fix that has a
 * bearing, while the trajectory signal preference is on, evaluateChecks picks the current check,
 * shows its alert and publishes it to AvgSpeedState; updateSpeedSamples then averages speeds
 * within the current segment and plays a warning when that average first goes over the check's
 * maximum. onLocationUpdate and setAvgSpeedChecksInArea both synchronize on the task, so a new
 * check list cannot replace the old one during an evaluation.
 */
package app.alerts;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config2.ConfigAccess;
import app.config.contract.AnalyticsConfig;
import app.config.contract.AppUtils;
import app.config.flavor.LogCategory;
import app.countries.CountryHelper;
import app.navigation.checker.GpsTrajectoryChecker;
import app.navigation.checker.NavigationPreferences;
import event.bus.EventBusSubscriber;
import location.LocationBusesKt;
import app.reports.state.AreaReportsKt;
import app.startup.BaseTask;
import app.state.AvgSpeedState;
import app.state.RouteState;
import app.settings.AppSettingsAccessor;
import eltemex.AlertNotifier;
import eltemex.LoggerProvider;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.DoubleCompanionObject;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;

import org.slf4j.Logger;

public class TrajectoryControlTask extends BaseTask {

    public static final Logger logger;
    public final Context context;
    public static final NearestCheckFinder nearestFinder;
    /**
     * Check the driver is inside now, or null. Only evaluateChecks assigns it, and it clears it
     * after two inactive results in a row.
     */
    public AvgSpeedCheck currentCheck;
    /**
     * True while no miss has been tolerated for currentCheck. The first inactive result sets it to
     * false, the next one stops the check, and any active result sets it back to true.
     */
    public boolean checkMissing;
    /**
     * Rounded speeds sampled within the current segment and averaged on each fix. Cleared when the
     * segment changes or no check is current.
     */
    public final ArrayList<Float> speedSamples;
    /**
     * Index of the segment whose samples are held, or -1 for none. At -1 the next matched segment
     * starts a fresh average without a restart log.
     */
    public int currentSegmentIndex;
    /**
     * True once the warning sound has played for the current exceedance. It plays again only after
     * the average drops to or below the limit or the segment changes.
     */
    public boolean speedLimitExceeded;

    /**
     * Checks in the area, replaced as a whole by setAvgSpeedChecksInArea. Starts empty, so fixes
     * that arrive before the first list find no candidates.
     */
    public List<? extends AvgSpeedCheck> avgSpeedChecks = new ArrayList<>();

    public TrajectoryControlTask(Context context) {
        this.context = context;
        checkMissing = true;
        speedSamples = new ArrayList<>();
        currentSegmentIndex = -1;
    }

    /**
     * Opens the two subscriptions the task depends on. Fixes from getBus50M2 each go through
     * LocationSubscriber to onLocationUpdate, and check lists from the lazily obtained area bus go
     * to setAvgSpeedChecksInArea. Both are registered with addTask so execute can release them.
     */
    @Override
    public void isCancelled() {
        addTask(LocationBusesKt.getBus50M2().subscribe(new LocationSubscriber<>(this)));
        KProperty<?> kProperty = AreaReportsKt.properties[4];
        Lazy lazy = AreaReportsKt.avgSpeedChecksLazy;
        EventBusSubscriber busSubscriber = (EventBusSubscriber) lazy.getValue();
        AvgSpeedChecksSetter setter = new AvgSpeedChecksSetter(this);
        addTask(busSubscriber.subscribe(new FunctionSubscriber(setter)));
    }

    /**
     * Ends both location and check-list updates by unsubscribing everything registered through
     * addTask.
     */
    @Override
    public void execute() {
        tasks.unsubscribeAll();
    }

    /**
     * The bearing is required input to the trajectory check, so fixes without one are dropped
     * before any state changes. The whole update holds the task's monitor.
     */
    public final synchronized void onLocationUpdate(Location location) {
        if (location == null) return;
        if (!location.hasBearing()) return;
        if (!NavigationPreferences.trajectSignal.isEnabled(context)) return;
        evaluateChecks(location, location.getBearing(), RouteState.routeName);
        AvgSpeedCheck currentCheck = this.currentCheck;
        if (currentCheck != null) {
            currentCheck.selectSegment(location);
        }
        // Re-reads currentCheck, so sampling uses the check that evaluateChecks chose for this
        // same fix.
        updateSpeedSamples(location, this.currentCheck);
    }

    /**
     * Works in three steps: it re-tests the current check and tolerates one miss, collects every
     * check in the area whose result is active, and picks one candidate. It then publishes the
     * outcome to the alert notifier and to AvgSpeedState.
     */
    public final void evaluateChecks(Location location, float bearing, String road) {
        AvgSpeedCheck currentCheck = this.currentCheck;
        boolean hasChecked = true;
        if (currentCheck != null) {
            GpsTrajectoryChecker checker = GpsTrajectoryChecker.INSTANCE;
            // The section control seconds are read from settings on each call, so a changed
            // setting applies from the next fix.
            int seconds = ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getSectionControlSeconds(context);
            // Example: active, miss, miss stops the check on the second miss. Active, miss,
            // active, miss never stops it, because the active result sets checkMissing back to
            // true.
            if (!GpsTrajectoryChecker.checkReportWithGpsPath$default(checker, currentCheck, location, bearing, road, Integer.valueOf(seconds), null, 0.0F, 96).isActive) {
                // Condition Fail; a single miss is tolerated before the check is stopped
                if (checkMissing) {
                    checkMissing = false;
                } else {
                    Logger logger = TrajectoryControlTask.logger;
                    if (logger != null) {
                        StringBuilder msg = new StringBuilder();
                        msg.append("[TRAJECT-CONTROLE] [STOP] ");
                        msg.append(currentCheck);
                        logger.info(msg.toString());
                    }
                    // Clears the check's segment before dropping it, so the check has no old
                    // segment if it is chosen again later.
                    currentCheck.setCurrentSegment(null);
                    this.currentCheck = null;
                    checkMissing = true;
                }
            } else
                checkMissing = true; // Success
        }
        // Every check in the area is tested again, including currentCheck, and only active ones
        // become candidates. With no candidates, currentCheck stays as it is.
        Map<AvgSpeedCheck, GpsTrajectoryChecker.ReportWithGpsPathResult> activeAvgSpeedCheckCandidates = new HashMap<>();
        Iterator<? extends AvgSpeedCheck> iterator = this.avgSpeedChecks.iterator();
        GpsTrajectoryChecker.ReportWithGpsPathResult result;
        AvgSpeedCheck key;
        while (true) {
            if (!iterator.hasNext()) break;
            AvgSpeedCheck element = iterator.next();
            key = element;
            GpsTrajectoryChecker checker2 = GpsTrajectoryChecker.INSTANCE;
            int seconds2 = ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getSectionControlSeconds(context);
            result = GpsTrajectoryChecker.checkReportWithGpsPath$default(checker2, key, location, bearing, road, Integer.valueOf(seconds2), null, 0.0F, 96);
            if (result.isActive) {
                activeAvgSpeedCheckCandidates.put(element, result);
            }
        }

        AvgSpeedCheck nextCheck = null;
        // A single candidate wins outright, even when it differs from currentCheck.
        if (activeAvgSpeedCheckCandidates.size() == 1) {
            Set<AvgSpeedCheck> keySet = activeAvgSpeedCheckCandidates.keySet();
            Intrinsics.checkNotNullExpressionValue(keySet, "activeAvgSpeedCheckCandidates.keys");
            nextCheck = (AvgSpeedCheck) CollectionsKt.first(keySet);
        } else if (activeAvgSpeedCheckCandidates.size() > 1) {
            // With several candidates, the current check is kept while its own result is active
            // and isUserStillOutside is false. A null currentCheck finds no entry here.
            GpsTrajectoryChecker.ReportWithGpsPathResult currentResult = activeAvgSpeedCheckCandidates.get(this.currentCheck);
            if (currentResult != null && !currentResult.isUserStillOutside) {
                nextCheck = this.currentCheck;
            } else {
                String routeId = RouteState.routeId;
                // Otherwise a check whose note equals the route id, ignoring case, wins at once.
                // Checks on the same road as the route name are reduced in pairs to the nearer
                // one. A road match seen before a route-id match is replaced by it.
                for (AvgSpeedCheck avgSpeedCheck : activeAvgSpeedCheckCandidates.keySet()) {
                    if (routeId != null && StringsKt.equals(routeId, avgSpeedCheck.getNote(), true)) {
                        nextCheck = avgSpeedCheck;
                        break;
                    }
                    if (Intrinsics.areEqual(road, avgSpeedCheck.getRoad())) {
                        if (nextCheck != null) {
                            NearestCheckFinder nearestCheckFinder = nearestFinder;
                            Intrinsics.checkNotNullExpressionValue(avgSpeedCheck, "avgSpeedCheck");
                            // findNearest returns null when neither check has two or more points,
                            // which drops the earlier road match.
                            nextCheck = nearestCheckFinder.findNearest(CollectionsKt.listOf(new AvgSpeedCheck[]{nextCheck, avgSpeedCheck}), location);
                        } else {
                            nextCheck = avgSpeedCheck;
                        }
                    }
                }
                // Fallback when nothing matched by route or road: the nearest of all candidates,
                // which is still null if no candidate has a usable polyline.
                if (nextCheck == null) {
                    NearestCheckFinder nearestCheckFinder2 = nearestFinder;
                    Set<AvgSpeedCheck> keySet2 = activeAvgSpeedCheckCandidates.keySet();
                    Intrinsics.checkNotNullExpressionValue(keySet2, "activeAvgSpeedCheckCandidates.keys");
                    nextCheck = nearestCheckFinder2.findNearest(keySet2, location);
                }
            }
        }
        if (nextCheck != null) {
            // Switching checks resets the segment index, so sampling treats the next segment as a
            // fresh start.
            if (!Intrinsics.areEqual(nextCheck, this.currentCheck)) {
                Logger logger2 = logger;
                if (logger2 != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("[TRAJECT-CONTROLE] [START] ");
                    sb.append(nextCheck);
                    logger2.info(sb.toString());
                }
                // A different check starts its own segment average.
                this.currentSegmentIndex = -1;
            }
            // The alert is shown on every fix while a check is chosen, not only when the check
            // changes.
            boolean showOnMap = true;
            AnalyticsConfig primaryServiceProvider = ConfigAccess.getAnalyticsConfig();
            Context context = this.context;
            ((AlertNotifier) primaryServiceProvider).showAlert(context, nextCheck, showOnMap);
            this.currentCheck = nextCheck;
        }
        AnalyticsConfig primaryServiceProvider2 = ConfigAccess.getAnalyticsConfig();
        Context context2 = this.context;
        // A speed check held by the notifier is shown, without the map flag, only when no
        // trajectory check is current.
        AvgSpeedCheck poiCheck = ((AlertNotifier) primaryServiceProvider2).getSpeedCheck(context2);
        if (this.currentCheck == null && poiCheck != null) {
            AnalyticsConfig primaryServiceProvider3 = ConfigAccess.getAnalyticsConfig();
            ((AlertNotifier) primaryServiceProvider3).showAlert(context2, poiCheck, false);
        }
        // AvgSpeedState is marked active exactly when currentCheck is non-null. That includes a
        // check kept over from earlier on a fix that found no candidates.
        if (this.currentCheck == null) hasChecked = false;
        AvgSpeedState.setAvgSpeedActive(hasChecked);
        AvgSpeedState.avgSpeedCheck = this.currentCheck;
    }

    /**
     * Keeps the arithmetic mean of the rounded speeds taken within one segment of the check. It
     * converts the mean for tracked regions, publishes it as avgSpeedCount and plays the too-fast
     * sound once per exceedance.
     */
    public final void updateSpeedSamples(Location location, AvgSpeedCheck currentAvgSpeedCheck) {
        synchronized (this) {
            // Sampling needs an enabled check, a fix with speed and a segment matched within 30.0
            // of the fix. If any of these fails while a check is set, the existing samples are
            // kept for a later fix.
            if (currentAvgSpeedCheck != null && currentAvgSpeedCheck.isEnabled() && location.hasSpeed() && currentAvgSpeedCheck.matchSegment(location, 30.0) != null) {
                AvgSpeedCheck.AvgSpeedCheckSegment segment = currentAvgSpeedCheck.getCurrentSegment();
                // A different segment index starts a new average. When the current segment is
                // null, samples keep adding to the old average without a reset.
                if (!(segment == null || currentSegmentIndex == segment.index)) {
                    // The restart is logged only when an earlier segment existed; the stored index
                    // is used to look up that old segment.
                    if (currentSegmentIndex != -1) {
                        Logger logger2 = logger;
                        if (logger2 != null) {
                            StringBuilder msg = new StringBuilder();
                            msg.append("[TRAJECT-CONTROLE][SEGMENT-RESTART] ");
                            msg.append("From ");
                            msg.append(currentAvgSpeedCheck);
                            msg.append("-");
                            List<AvgSpeedCheck.AvgSpeedCheckSegment> segments = currentAvgSpeedCheck.getSegments();
                            AvgSpeedCheck.AvgSpeedCheckSegment segment2 = segments != null ? segments.get(currentSegmentIndex) : null;
                            msg.append(segment2);
                            msg.append("To");
                            msg.append(currentAvgSpeedCheck.getCurrentSegment());
                            logger2.info(msg.toString());
                        }
                    }
                    if (this.speedSamples.size() > 0) {
                        this.speedSamples.clear();
                        // avgSpeedCount is zeroed together with the samples, so the state shows no
                        // old average.
                        AvgSpeedState.avgSpeedCount = 0;
                    }
                    this.speedLimitExceeded = false;
                    this.currentSegmentIndex = segment.index;
                }
                // This fix's speed is added before averaging, so the list is never empty here and
                // the NaN branch is not taken.
                this.speedSamples.add(Float.valueOf(AppUtils.Helpers.roundDistanceKmh(location)));
                double sum = 0.0;
                int count = 0;
                Iterator<Float> it = this.speedSamples.iterator();
                while (it.hasNext()) {
                    sum += (double) it.next().floatValue();
                    if (++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
                float avgSpeedKmh = (float) (count == 0 ? DoubleCompanionObject.NaN : sum / count);
                // Convert the average from km/h to mph
                if (CountryHelper.isTrackedRegion(currentAvgSpeedCheck.getReportId())) {
                    avgSpeedKmh *= 0.621371F;
                }
                float roundedSpeed = avgSpeedKmh;
                // Example: samples 100, 110 and 120 average 110. In a tracked region that becomes
                // 68.35; avgSpeedCount stores the truncated 68, while the comparison below uses
                // 68.35.
                AvgSpeedState.avgSpeedCount = (int) roundedSpeed;
                // Example with a maximum of 100: averages of 98, 102, 105, 99 and 101 play the
                // sound at 102, stay silent at 105, re-arm at 99 and play again at 101.
                if (roundedSpeed > currentAvgSpeedCheck.getMaxSpeed()) {
                    if (!this.speedLimitExceeded) {
                        AnalyticsConfig primaryServiceProvider = ConfigAccess.getAnalyticsConfig();
                        Context context = this.context;
                        ((AlertNotifier) primaryServiceProvider).playTooFastSound(context);
                        speedLimitExceeded = true;
                    }
                } else
                    this.speedLimitExceeded = false;

                return;
            }
            // When a check is set but no sample was taken, the samples stay. Only when no check is
            // set is the sampling state fully reset.
            if (currentAvgSpeedCheck != null) return;
            if (this.speedSamples.size() > 0) {
                this.speedSamples.clear();
                AvgSpeedState.avgSpeedCount = 0;
            }
            this.speedLimitExceeded = false;
            this.currentSegmentIndex = -1;
        }
    }

    /**
     * Wraps the incoming list instead of copying it, so later changes to that list appear in the
     * checks. The lock on the task keeps the swap out of a running onLocationUpdate.
     */
    public final synchronized void setAvgSpeedChecksInArea(List<? extends AvgSpeedCheck> value) {
        List<? extends AvgSpeedCheck> synchronizedChecks = Collections.synchronizedList(value);
        Intrinsics.checkNotNullExpressionValue(synchronizedChecks, "Collections.synchronizedList(avgSpeedChecksInArea)");
        this.avgSpeedChecks = synchronizedChecks;
    }

    /**
     * Stateless helper, shared through the static nearestFinder.
     */
    public static final class NearestCheckFinder {
        public NearestCheckFinder(DefaultConstructorMarker defaultConstructorMarker) {
        }

        // Picks the check whose polyline passes closest to the location
        public final AvgSpeedCheck findNearest(Collection<? extends AvgSpeedCheck> checks, Location location) {
            // A check's distance is the smallest distanceToLine from the fix to any pair of
            // consecutive points. Checks with null points or fewer than two points keep MAX_VALUE
            // and never win, because the comparison is strict. Ties keep the earlier check, and
            // null is returned when no check qualifies.
            LatLng latLng = AppUtils.Helpers.toLatLng(location);
            double nearestDistance = DoubleCompanionObject.MAX_VALUE;
            Iterator<? extends AvgSpeedCheck> iterator = checks.iterator();
            AvgSpeedCheck nearest = null;
            while (iterator.hasNext()) {
                AvgSpeedCheck candidate = iterator.next();
                List<LatLng> points = candidate.getPoints();
                if (points != null) {
                    double candidateDistance = DoubleCompanionObject.MAX_VALUE;
                    int index = 0;
                    int size = points.size();
                    while (index < size) {
                        Object start = points.get(index);
                        index++;
                        // getOrNull gives null past the last point, which ends the loop after the
                        // final pair.
                        Object end = CollectionsKt.getOrNull(points, index);
                        if (end == null) {
                            break;
                        }
                        LatLng endPoint = (LatLng) end;
                        double distance = PolyUtil.distanceToLine(latLng, (LatLng) start, endPoint);
                        if (distance < candidateDistance) {
                            candidateDistance = distance;
                        }
                    }
                    if (candidateDistance < nearestDistance) {
                        nearest = candidate;
                        nearestDistance = candidateDistance;
                    }
                }
            }
            return nearest;
        }
    }

    static {
        // The logger is resolved once for the class; each use above checks it for null before
        // logging.
        AppUtils primaryServiceProvider = ConfigAccess.getLoggerProvider();
        logger = ((LoggerProvider) primaryServiceProvider).getLogger(LogCategory.DEFAULT);
        nearestFinder = new NearestCheckFinder(null);
    }
}
