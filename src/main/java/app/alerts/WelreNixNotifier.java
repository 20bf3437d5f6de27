/*
 * Picks at most one speed camera to announce per location fix and ends announcements once the
 * vehicle has passed. Locations reach checkIfSpeedCamsShouldBeNotified through
 * WelreNixCheckFunction, which runs notifyWelreNix, then removePassedSpeedCams, then stores the
 * fix. Camera lists reach setSpeedCams through WelreNixListListener. A camera qualifies when it is
 * inside a speed-scaled radius, not throttled, not yet notified, accepted by
 * Companion.shouldNotify, faster than its icon code if that setting is on, and being approached.
 * speedCams is swapped and copied under lock, while per-fix work runs on the instance monitor.
 */
package app.alerts;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config.contract.AnalyticsConfig;
import app.config.contract.AppUtils;
import app.config2.ConfigAccess;
import app.countries.CountryHelper;
import app.data.history.ReportIdHistory;
import app.navigation.checker.GpsTrajectoryChecker;
import app.navigation.checker.NavigationPreferences;
import app.reports.state.AreaReportsKt;
import app.report.types.ReportThrottle;
import app.report.types.WelreNixTypesKt;
import garbefen.GarbeFenCache;
import garbefen.ContextGarbeFenCache;
import app.settings.AppSettingsAccessor;
import app.startup.BaseTask;
import app.state.AdviceSettings;
import app.state.AvgSpeedState;
import app.state.LocationState;
import app.state.RouteState;
import eltemex.AlertNotifier;
import event.bus.EventBusSubscriber;
import location.LocationBusesKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nl.talririx.fmcore.data.model.reports.WelreNix;

import rx.schedulers.Schedulers;

public class WelreNixNotifier extends BaseTask {

    public static final Companion Companion = new Companion();

    /**
     * Geo hashes matched against welreNix.getGeoHash() in Companion.shouldNotify; a match
     * suppresses a cam with report id 0 and no road, only while the route name passes isCodeA.
     */
    public static final String[] ignoredCamTypes = {
            "383",
            "295",
            "1048608",
            "1048610",
            "1048589",
            "1049328",
            "1049319",
            "1048603",
            "1048399",
            "1048456"
    };

    public final Context context;
    public final Object lock = new Object();

    /**
     * Shared cache for this context: announced cams are added, cams beyond twice the radius are
     * removed, and cams reached within 50 m are reported through onWelreNixRemoved.
     */
    public GarbeFenCache savingsManager;

    public List<? extends WelreNix> speedCams;

    /**
     * Cams announced and not yet closed; a cam in this list is skipped as a candidate until
     * removePassedSpeedCams takes it out.
     */
    public final ArrayList<WelreNix> notifiedSpeedCams;
    public final ReportThrottle notificationFilter;
    /**
     * Records the hashCode of every announced cam, so any cam equal by hash is never chosen again.
     */
    public final ReportIdHistory welreNixHistory;

    /**
     * Previous fix, whose bearing isHeadingToward uses as the earlier heading; null until the
     * first check completes.
     */
    public Location lastLocation;

    public WelreNixNotifier(Context context) {
        this.context = context;
        this.savingsManager = ContextGarbeFenCache.getInstance(this.context);
        this.notifiedSpeedCams = new ArrayList<>();
        this.notificationFilter = new ReportThrottle();
        this.welreNixHistory = new ReportIdHistory();
        this.speedCams = new ArrayList<>();
    }

    public final void notifyWelreNix(Location location) {
        // With the preference off, no cam is announced, but removePassedSpeedCams still runs from
        // the caller.
        if (!NavigationPreferences.paalSignal.isEnabled(context)) {
            return;
        }
        GpsTrajectoryChecker checker = GpsTrajectoryChecker.INSTANCE;
        AppSettingsAccessor settings = (AppSettingsAccessor) ConfigAccess.getServiceProvider();
        // The clamped radius is truncated to int, and the strict comparison below means a cam
        // exactly at that distance is out of range.
        int distance = (int) GpsTrajectoryChecker.calculateClampedDistance$default(checker, settings.getWelreNixSeconds(context), location.getSpeed(), 0.0F, 0.0F, 12);

        ArrayList<WelreNix> camsInRange = new ArrayList<>();
        ArrayList<WelreNix> cams = new ArrayList<>(getSpeedCams());
        for (WelreNix cam : cams) {
            float camDistance = location.distanceTo(cam.getLocation());
            if (camDistance < distance) {
                camsInRange.add(cam);
            } else if (camDistance > distance * 2) {
                savingsManager.removeWelreNix(cam);
            }
        }

        // Among the cameras in range, pick the one to announce: the lowest non-zero icon code wins.
        WelreNix foundCam = null;
        for (WelreNix cam : camsInRange) {
            boolean show = false;
            if (!notificationFilter.isThrottled(cam) && !notifiedSpeedCams.contains(cam) && Companion.shouldNotify(cam, location)) {
                AppSettingsAccessor settings2 = (AppSettingsAccessor) ConfigAccess.getServiceProvider();
                // When this setting is on, a cam can only show while the current speed exceeds its
                // icon code; an unknown speed shows nothing.
                if (settings2.isWelreNixWhenTooFast(context)) {
                    if (!CountryHelper.isTrackedRegion(cam.getReportId())) {
                        Float speed = LocationState.getSpeedKmh();
                        if (speed != null) {
                            // Speed 95 against icon code 80 moves on to the heading test; at speed
                            // 80 or below the cam is not shown.
                            if (!(speed <= cam.getIconCode())) {
                                show = isHeadingToward(location, cam);
                            }
                        }
                    } else {
                        // Tracked regions compare against LocationState.lastSpeed instead, filled
                        // on demand from the last fix.
                        Float camSpeed = LocationState.lastSpeed;
                        if (camSpeed == null) {
                            Location lastLocation = LocationState.lastLocation;
                            if (lastLocation != null && lastLocation.hasSpeed()) {
                                // Scales the fix speed by 2.2369, so 20 gives about 44.7, and
                                // writes the result back so later cams in this loop reuse it; a
                                // missing speed stays null and is retried on the next call.
                                camSpeed = lastLocation.getSpeed() * 2.2369f;
                            } else {
                                camSpeed = null;
                            }
                            LocationState.lastSpeed = camSpeed;
                        }
                        if (camSpeed != null) {
                            if (!(camSpeed <= cam.getIconCode())) {
                                show = isHeadingToward(location, cam);
                            }
                        }
                    }
                } else {
                    show = isHeadingToward(location, cam);
                }
            }

            // Order matters: with shown cams whose codes come as 80, 0 and 50, the 80 is taken
            // first, the 0 is skipped, and the 50 replaces the 80.
            if (show && (foundCam == null || (cam.getIconCode() != 0 && cam.getIconCode() < foundCam.getIconCode()))) {
                // A cam that is already in the history is never picked.
                if (!welreNixHistory.contains(cam.hashCode())) {
                    foundCam = cam;
                }
            }
        }

        if (foundCam != null) {
            // Adding to notifiedSpeedCams before the alert keeps the same cam from being picked
            // again on the next fix.
            notifiedSpeedCams.add(foundCam);

            AnalyticsConfig analyticsConfig = ConfigAccess.getAnalyticsConfig();
            ((AlertNotifier) analyticsConfig).showAlert(context, foundCam, true);
            welreNixHistory.add(foundCam.hashCode());
            savingsManager.addWelreNix(foundCam);
        }
    }

    @Override
    public void execute() {
        tasks.unsubscribeAll();
    }

    @Override
    public void isCancelled() {
        // Each location from the bus runs the check on a new thread, and each camera list replaces
        // speedCams.
        addTask(LocationBusesKt.getBus25M2().subscribeOn(new Action1Adapter(new WelreNixCheckFunction(this)), Schedulers.newThread()));
        addTask(((EventBusSubscriber) AreaReportsKt.speedCamsLazy.getValue()).subscribe(new WelreNixListListener(this)));
    }

    /**
     * Returns a fresh copy made under the lock, so callers can iterate while setSpeedCams swaps
     * the list.
     */
    public final List<WelreNix> getSpeedCams() {
        final List<WelreNix> cams;
        synchronized (lock) {
            cams = new ArrayList<>(speedCams);
        }
        return cams;
    }

    public final void setSpeedCams(List<? extends WelreNix> cams) {
        synchronized (lock) {
            speedCams = cams;
        }
    }

    /**
     * Walks announced cams that are no longer being approached. Those within 50 m are throttled
     * and reported as reached, those beyond the speed-based maximum get a closing alert and are
     * removed, and the rest feed the smallest positive icon code to AvgSpeedState.
     */
    public final void removePassedSpeedCams(Location location) {
        synchronized (this) {
            float maxDistance = GpsTrajectoryChecker.INSTANCE.getMaxDistance(context, location.getSpeed());

            Iterator<WelreNix> iterator = notifiedSpeedCams.iterator();
            Integer avgSpeedCount = null;
            while (iterator.hasNext()) {
                WelreNix cam = iterator.next();
                if (!isHeadingToward(location, cam)) {
                    float distance = location.distanceTo(cam.getLocation());
                    if (distance <= 50) {
                        notificationFilter.markReported(cam);
                        savingsManager.onWelreNixRemoved(cam);
                    }
                    if (distance > maxDistance) {
                        AnalyticsConfig analyticsConfig = ConfigAccess.getAnalyticsConfig();
                        ((AlertNotifier) analyticsConfig).showAlert(context, cam, false);
                        iterator.remove();
                    } else if ((avgSpeedCount == null || avgSpeedCount > cam.getIconCode()) && cam.getIconCode() > 0) {
                        avgSpeedCount = cam.getIconCode();
                    }
                }

                // Published after every cam, so the value left after the loop covers all cams
                // examined; it stays null when none qualifies.
                AvgSpeedState.setAvgSpeedCount(avgSpeedCount);
            }
        }
    }

    /**
     * Synchronized so a location's notify, cleanup and lastLocation update finish before the next
     * fix starts.
     */
    public final synchronized void checkIfSpeedCamsShouldBeNotified(Location location) {
        notifyWelreNix(location);
        removePassedSpeedCams(location);
        lastLocation = location;
    }

    /**
     * False when the cam has no location; otherwise it defers to the checker with the cam's speed
     * limit and tolerance, the seconds setting and the route name, and the $default variant fills
     * the remaining parameters.
     */
    public final boolean isHeadingToward(Location currentLocation, WelreNix cam) {
        Location welreNixLocation = cam.getLocation();
        return welreNixLocation != null && GpsTrajectoryChecker.isDrivingTowards$default(GpsTrajectoryChecker.INSTANCE, currentLocation, currentLocation.getBearing(), welreNixLocation,
                (lastLocation != null ? lastLocation.getBearing() : null),
                cam.getSpeedLimit(), cam.getSpeedTolerance(),
                ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getWelreNixSeconds(context),
                null,
                RouteState.routeName, 0f, 640);
    }

    public static final class Companion {
        /**
         * Returns false to suppress a cam. The speed and icon-code rules apply only when a speed
         * is known and the icon code is positive.
         */
        public final boolean shouldNotify(WelreNix welreNix, Location location) {
            int speedAvoidanceSectionType = AdviceSettings.speedAdvice;
            int routeType = RouteState.routeIndex;
            Float speed = LocationState.getSpeedKmh();
            boolean isHiddenWelrenix;
            if (speed != null && welreNix.getIconCode() > 0) {
                if (speedAvoidanceSectionType == 0) {
                    // With speedAdvice 0, route index 100 and icon code 70, the cam is suppressed
                    // outright.
                    if (routeType >= 100 && welreNix.getIconCode() <= 70) {
                        return false;
                    }
                    isHiddenWelrenix = false;
                } else {
                    if (Intrinsics.areEqual(welreNix.getGeoHash(), "1048243") && Intrinsics.areEqual("A7", RouteState.routeName)) {
                        return false;
                    }
                    // A match here does not reject the cam at once; it limits it to the
                    // close-range test below. For example, route index 120 with icon code 90 is
                    // hidden.
                    isHiddenWelrenix = (routeType >= 100 && welreNix.getIconCode() <= 70)
                            || (routeType >= 100 && speed <= 100 && welreNix.getIconCode() <= 70 && StringsKt.endsWith(WelreNixTypesKt.getTypeInfo(welreNix.getTypeCode()).road, "RED_LIGHT", false))
                            || (routeType >= 100 && speed <= 100 && welreNix.getIconCode() <= 50)
                            || ((80 <= routeType && 90 >= routeType) && speed >= 80 && welreNix.getIconCode() <= 50)
                            || (routeType >= 120 && welreNix.getIconCode() <= 90);
                }
            } else {
                isHiddenWelrenix = false;
            }
            if (isHiddenWelrenix && location != null) {
                float distanceToSpeedCamera = location.distanceTo(welreNix.getLocation());
                float angleDifference = Math.abs(AppUtils.Helpers.angleDifference(location.bearingTo(welreNix.getLocation()), location.getBearing()));
                // A hidden cam still shows when it is within 100 m and the bearing to it differs
                // from the heading by at most 6 degrees, for example at 80 m and 4 degrees.
                return distanceToSpeedCamera <= 100 && angleDifference <= 6;
            }

            // This filter applies only to cams with report id 0 and no road, on a non-empty route
            // name accepted by isCodeA.
            if (welreNix.getReportId() == 0 && !TextUtils.isEmpty(RouteState.routeName) && AppUtils.Helpers.isCodeA(RouteState.routeName)) {
                if (!welreNix.hasRoad()) {
                    for (String str : WelreNixNotifier.ignoredCamTypes) {
                        if (Intrinsics.areEqual(welreNix.getGeoHash(), str)) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Static entry used by WelreNixCheckFunction; it delegates to the synchronized per-fix check.
     */
    public static final void handleLocation(WelreNixNotifier notifier, Location location) {
        notifier.checkIfSpeedCamsShouldBeNotified(location);
    }

    /**
     * Static entry used by WelreNixListListener; the raw list is stored as given.
     */
    public static final void handleSpeedCams(WelreNixNotifier notifier, List speedCams) {
        notifier.setSpeedCams(speedCams);
    }
}
