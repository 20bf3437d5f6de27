/*
 * Tracks speed traps from a report stream and starts or ends an alert for each one as the vehicle
 * moves. A new trap list arrives through setTraps and is swapped under lock. Each location from
 * the bus goes to updateLocation. That method finds traps within a speed-scaled radius, alerts
 * those that pass the throttle and the approach check, and adds them to traps. It then drops from
 * traps the ones now behind and far away, ending their alert. lastLocation keeps the previous fix
 * so the approach checks can compare bearings; isCancelled starts both subscriptions and execute
 * cancels them.
 */
package app.alerts;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config.contract.AnalyticsConfig;
import app.config2.ConfigAccess;
import app.countries.ConnectionType;
import app.countries.CountryHelper;
import app.navigation.checker.GpsTrajectoryChecker;
import app.report.types.ReportList;
import app.report.types.ReportThrottle;
import app.reports.state.AreaReportsKt;
import garbefen.GarbeFenCache;
import garbefen.ContextGarbeFenCache;
import app.settings.AppSettingsAccessor;
import app.startup.BaseTask;
import app.state.RouteState;
import eltemex.AlertNotifier;
import location.LocationBusesKt;

import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;

import rx.schedulers.Schedulers;

/**
 * Counterpart of WelreNixNotifier for speed traps; unlike it, every qualifying trap in range is
 * announced, not just one.
 */
public final class GalbeZoNotifier extends BaseTask {
    /**
     * Context held as given; appContext points at the same object and is the one passed to
     * settings, checks and alerts.
     */
    public Context context;
    public Context appContext;
    /**
     * Traps currently alerted; removePassedTraps ends their alerts and removes them, and the
     * iteration runs under the instance monitor.
     */
    public List<GalbeZo> traps;
    /**
     * Throttle consulted before alerting and marked after, so a trap just alerted is held back on
     * later fixes for as long as ReportThrottle says.
     */
    public ReportThrottle trapFilter;
    /**
     * Shared cache per context: alerted traps are added, HMP traps far out of range are removed,
     * and traps reached within 50 m are reported through onGalbeZoRemoved.
     */
    public GarbeFenCache trapRepository;
    /**
     * Guards only storedTraps, separately from the instance monitor used by the location path.
     */
    public final Object lock;
    /**
     * Latest list from the report stream; assignment keeps the caller's list reference.
     */
    public List<GalbeZo> storedTraps;
    /**
     * Fix from the previous update; its bearing is the earlier heading handed to isDrivingTowards,
     * and it is null before the first update.
     */
    public Location lastLocation;

    public GalbeZoNotifier(Context context) {
        this.lock = new Object();
        this.traps = new ArrayList<GalbeZo>();
        this.trapFilter = new ReportThrottle();
        this.storedTraps = new ArrayList<GalbeZo>();
        this.context = context;
        this.trapRepository = ContextGarbeFenCache.getInstance(this.context);
        this.appContext = this.context;
    }

    private final void storeTraps(List<GalbeZo> speedTraps) {
        synchronized (this.lock) {
            this.storedTraps = speedTraps;
        }
    }

    /**
     * Builds the ReportList while holding the lock, so the reference read and the wrap see one
     * consistent list.
     */
    private final ReportList<GalbeZo> getTraps() {
        synchronized (this.lock) {
            return new ReportList<GalbeZo>(this.storedTraps);
        }
    }

    /**
     * Walks the alerted traps and ends the alert for any trap that is both no longer approached
     * and farther than the speed-based maximum distance; a trap just passed but still close stays
     * in the list until a later fix.
     */
    private final void removePassedTraps(Location currentLocation) {
        synchronized (this) {
            float maxDistance = GpsTrajectoryChecker.INSTANCE.getMaxDistance(this.appContext, currentLocation.getSpeed());
            Iterator<GalbeZo> iterator = this.traps.iterator();

            while (iterator.hasNext()) {
                GalbeZo galbeZo = iterator.next();
                boolean passed;
                // HMP traps use the road and direction check, and all others use the plain
                // trajectory check, matching how they were chosen for alerting.
                if (galbeZo.isGalbeZoHmp()) {
                    passed = !this.isApproachingHmp(currentLocation, galbeZo.asGalbeZoHmp());
                } else {
                    passed = !this.isApproachingTrap(currentLocation, galbeZo);
                }

                // Both conditions are needed: a trap whose bearing test fails right beside the car
                // keeps its alert until the gap exceeds maxDistance.
                if (passed && currentLocation.distanceTo(galbeZo.getLocation()) > maxDistance) {
                    AnalyticsConfig analyticsConfig = ConfigAccess.getAnalyticsConfig();
                    Context context = this.appContext;
                    AlertNotifier alertNotifier = (AlertNotifier) analyticsConfig;
                    // The false flag ends the alert that notifyNearbyTraps started with true, and
                    // iterator.remove keeps traps in step.
                    alertNotifier.showAlert(context, galbeZo, false);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns true when the vehicle is judged to be driving toward the trap; a null trap or a trap
     * without a location gives false.
     */
    public final boolean isApproachingTrap(Location currentSpeed, GalbeZo trap) {
        if (trap != null && trap.getLocation() != null) {
            ConfigAccess.refresh();

            boolean passed;
            // For a Dutch report while a route speed is set, any trap more than 50 m away counts
            // as not approaching; for example, at 120 m the method returns false without running
            // the trajectory check.
            if (CountryHelper.isNetherlands(trap.getReportId()) && RouteState.routeSpeed != null) {
                passed = currentSpeed.distanceTo(trap.getLocation()) > 50.0F;
                if (passed) {
                    return false;
                }
            }

            Location location = this.lastLocation;
            Float lastLocationBearing = location != null ? Float.valueOf(location.getBearing()) : null;
            float angle = currentSpeed.getBearing();
            Location camLocation = trap.getLocation();
            GpsTrajectoryChecker checker = GpsTrajectoryChecker.INSTANCE;
            Float avgSpeed = trap.getAverageSpeed();
            Float maxSpeed = trap.getMaxSpeed();
            AppSettingsAccessor settings = (AppSettingsAccessor) ConfigAccess.getServiceProvider();
            // The trap's average and maximum speeds and the lead-time seconds setting go to the
            // checker, with the previous bearing and the current route name.
            passed = checker.isDrivingTowards(currentSpeed, angle, camLocation, lastLocationBearing, avgSpeed, maxSpeed, settings.getGalbeZoSeconds(this.appContext), null, RouteState.routeName);

            if (passed) {
                float distance = currentSpeed.distanceTo(trap.getLocation());
                // Side effect while approaching: at 50 m or less the trap is reported to the cache
                // as reached.
                if (distance <= 50.0F) {
                    this.trapRepository.onGalbeZoRemoved(trap);
                }

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the HMP trap lies on the current route, its direction fits, and the
     * trajectory check passes; a null trap or location gives false.
     */
    public final boolean isApproachingHmp(Location newLocation, GalbeZoHmp trap) {
        Location cLocation = trap != null ? trap.getLocation() : null;

        if (cLocation == null) {
            return false;
        } else {
            String trapRoad = trap.getRoad();
            // An empty trap road or a road other than RouteState.routeName rejects the trap at
            // once.
            if (!TextUtils.isEmpty(trapRoad) && trapRoad.equals(RouteState.routeName)) {
                ConnectionType relevantDirection = RouteState.routeDirection;
                boolean shouldShow;
                // An UNKNOWN direction on either side matches anything; for example, route
                // direction known and trap UNKNOWN shows, but two known, different directions do
                // not.
                if (!relevantDirection.equals(ConnectionType.UNKNOWN)) {
                    ConnectionType type = trap.getDirection();
                    shouldShow = !type.equals(ConnectionType.UNKNOWN) ? relevantDirection.equals(type) : true;
                } else {
                    shouldShow = true;
                }

                if (shouldShow) {
                    Location location = this.lastLocation;
                    Float lastLocationBearing = location != null ? Float.valueOf(location.getBearing()) : null;
                    float angle = newLocation.getBearing();
                    Location camLocation = trap.getLocation();
                    GpsTrajectoryChecker checker = GpsTrajectoryChecker.INSTANCE;
                    Float avgSpeed = trap.getAverageSpeed();
                    Float maxSpeed = trap.getMaxSpeed();
                    AppSettingsAccessor settings = (AppSettingsAccessor) ConfigAccess.getServiceProvider();
                    shouldShow = checker.isDrivingTowards(newLocation, angle, camLocation, lastLocationBearing, avgSpeed, maxSpeed, settings.getGalbeZoSeconds(this.appContext));

                    if (shouldShow) {
                        float distance = newLocation.distanceTo(trap.getLocation());
                        // Same 50 m rule as isApproachingTrap: a trap reached while approaching is
                        // reported to the cache.
                        if (distance <= 50.0F) {
                            this.trapRepository.onGalbeZoRemoved(trap);
                        }

                        return true;
                    }
                }
            }

            return false;
        }
    }

    public final void cleanupTraps(Location location) {
        this.removePassedTraps(location);
    }

    /**
     * Serialises location handling on the instance monitor, the same monitor removePassedTraps
     * takes.
     */
    public void updateLocation(Location location) {
        synchronized (this) {
            this.notifyNearbyTraps(location);
        }
    }

    public final void setTraps(List speedTraps) {
        this.storeTraps(speedTraps);
    }

    /**
     * Does nothing to the traps when the list is null or empty, but cleanup still runs and
     * lastLocation still advances.
     */
    public final void notifyNearbyTraps(Location location) {
        List<GalbeZo> currentTraps = this.storedTraps;
        if (currentTraps != null && !currentTraps.isEmpty()) {
            GpsTrajectoryChecker checker = GpsTrajectoryChecker.INSTANCE;
            AppSettingsAccessor settings = (AppSettingsAccessor) ConfigAccess.getServiceProvider();
            // The radius grows with speed from the seconds setting, clamped by the checker;
            // calculateClampedDistance gives the value in metres used below.
            float distance = checker.calculateClampedDistance(settings.getGalbeZoSeconds(this.appContext), location.getSpeed());
            List<GalbeZo> camsInRange = new ArrayList<GalbeZo>();
            // Works on a copy taken under the lock, so a setTraps call during the scan does not
            // disturb iteration.
            ArrayList<GalbeZo> cams = new ArrayList<GalbeZo>(this.getTraps());
            Iterator<GalbeZo> iterator = cams.iterator();

            Float camDistance;
            while (iterator.hasNext()) {
                GalbeZo trap = iterator.next();
                if (trap.getLocation() != null) {
                    camDistance = location.distanceTo(trap.getLocation());
                    // Example with a radius of 400 m: a trap at 350 m is in range, while an HMP
                    // trap at 900 m (over 800) is dropped from the cache and a plain trap there is
                    // left alone.
                    if (camDistance <= distance) {
                        camsInRange.add(trap);
                    } else if (camDistance > 2 * distance && trap instanceof GalbeZoHmp) {
                        this.trapRepository.removeGalbeZo(trap);
                    }
                }
            }

            Iterator<GalbeZo> iterator2 = camsInRange.iterator();

            while (iterator2.hasNext()) {
                GalbeZo cam = iterator2.next();
                boolean shouldShow = false;
                // An HMP trap is judged by the HMP approach check only.
                if (cam.isGalbeZoHmp()) {
                    shouldShow = !this.trapFilter.isThrottled(cam.asGalbeZoHmp())
                            && this.isApproachingHmp(location, cam.asGalbeZoHmp());
                } else if (!this.trapFilter.isThrottled(cam) && this.isApproachingTrap(location, cam)) {
                    shouldShow = true;
                }
                // A shown trap is cached, throttled, alerted with the true flag and kept in traps
                // so that removePassedTraps can close it later.
                if (shouldShow) {
                    this.trapRepository.addGalbeZo(cam);
                    this.trapFilter.markReported(cam);
                    AnalyticsConfig analyticsConfig = ConfigAccess.getAnalyticsConfig();
                    Context context = this.appContext;

                    AlertNotifier alertNotifier = (AlertNotifier) analyticsConfig;
                    alertNotifier.showAlert(context, cam, true);
                    this.traps.add(cam);
                }
            }

        }
        // Cleanup runs after the new alerts, so a trap alerted in this pass is tested against the
        // same fix.
        this.cleanupTraps(location);
        // Stored last so that both the approach checks and the cleanup in this pass compare
        // against the previous fix's bearing.
        this.lastLocation = location;
    }

    @Override
    public void execute() {
        // Cancels every subscription added in isCancelled.
        tasks.unsubscribeAll();
    }

    @Override
    public void isCancelled() {
        // Location updates run on the computation scheduler, and trap lists replace storedTraps
        // through setTraps.
        addTask(LocationBusesKt.getBus50M2().subscribeOn(this::updateLocation, Schedulers.computation()));
        addTask(AreaReportsKt.getSpeedTraps().subscribe(this::setTraps));
    }
}
