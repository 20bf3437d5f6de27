/*
 * Shows police hotspot alerts when the driver heads towards one and hides them once it is passed
 * or leaves the current list. isCancelled subscribes processLocation to location fixes and
 * onHotspotsUpdated to hotspot lists; the list is swapped and copied under lock. Each fix first
 * raises alerts for unthrottled hotspots, then rechecks every shown hotspot using its stored
 * distance from the previous fix.
 */
package app.alerts;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.ConfigAccess;
import app.report.types.ReportThrottle;
import app.navigation.checker.GpsTrajectoryChecker;
import location.LocationBusesKt;
import app.reports.state.AreaReportsKt;
import app.startup.BaseTask;
import app.state.RouteState;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;

/**
 * Class responsible for tracking Police Hotspots as showing them to the user as they approach
 */
public final class PoliceHotspotMonitor extends BaseTask {

    public final Object lock = new Object();
    public List<PoliceHotspot> hotspots = new ArrayList<>();
    /**
     * Shown hotspots mapped to their distance at the last check; null means no distance has been
     * recorded yet.
     */
    public Map<PoliceHotspot, Float> notifiedHotspots = new HashMap<>();
    public ReportThrottle hotspotCache = new ReportThrottle();
    public Location lastLocation = null;
    public Context context;
    public Context appContext;

    public PoliceHotspotMonitor(Context context) {
        super();
        this.context = context;
        this.appContext = this.context;
    }

    //region Tasks

    @Override
    public void isCancelled() {
        // Fixes are handled on the computation scheduler, apart from the thread delivering hotspot
        // lists.
        addTask(LocationBusesKt.getBus50M2().subscribeOn(this::processLocation, rx.schedulers.Schedulers.computation()));
        addTask(AreaReportsKt.getPoliceHotspots().subscribe(this::onHotspotsUpdated));
    }

    @Override
    public void execute() {
        tasks.unsubscribeAll();
    }

    /**
     * When we get a location update we validate the list of hotspots
     * with the current user location
     */
    public void processLocation(Location location) {

        // Alerts must be enabled
        boolean areAlertsEnabled = ConfigAccess.getServiceProvider().getSettingsStore().isEnabled(appContext);

        if (areAlertsEnabled) {
            // Reads the field directly; an empty list returns before lastLocation is updated.
            if (hotspots == null || hotspots.size() == 0) {
                return;
            }

            List<PoliceHotspot> hotspots = getHotspots();
            // Bearing of the previous fix, or null on the first handled fix.
            Float prevBear = lastLocation != null ? lastLocation.getBearing() : null;

            for (PoliceHotspot hotspot : hotspots) {

                // Check throttle
                boolean shouldThrottle = hotspotCache.isThrottled(hotspot);
                // A hotspot alerted within its throttle window is neither alerted nor rechecked
                // here.
                if (shouldThrottle) {
                    continue;
                }

                // Check location
                boolean shouldNotify = GpsTrajectoryChecker.INSTANCE.isDrivingTowards(location,
                        location.getBearing(),
                        hotspot.getLocation(),
                        prevBear,
                        hotspot.getStartKm(),
                        hotspot.getEndKm(),
                        ConfigAccess.getServiceProvider().getSignalHotspotSeconds(appContext),
                        null,
                        RouteState.routeName);

                if (shouldNotify) {
                    ConfigAccess.getAnalyticsConfig().showAlert(appContext, hotspot, true);
                    // A null distance makes the first recheck only record a distance, so a hotspot
                    // cannot count as passed on the fix that raised it.
                    notifiedHotspots.put(hotspot, null);
                    hotspotCache.markReported(hotspot);
                }
            }


            // Loops over a copy because entries are replaced and removed from notifiedHotspots
            // inside the loop.
            Map<PoliceHotspot, Float> clonedListItem = new HashMap<>(notifiedHotspots);
            for (PoliceHotspot key : clonedListItem.keySet()) {

                // A hotspot dropped from the latest list is hidden on this fix.
                boolean validate = getHotspots().contains(key);
                if (validate) {

                    // Get previous distance
                    Float prevDistance = clonedListItem.get(key);
                    float currentDistance = location.distanceTo(key.getLocation());

                    // Hotspot passed: it was within 150 m and the distance is growing again
                    if (prevDistance != null &&
                            prevDistance <= 150 &&
                            currentDistance > prevDistance) {
                        // Example: 120 m on the previous fix and 130 m now means the hotspot was
                        // passed; 200 m then 210 m does not, since it never came within 150 m.
                        validate = false;
                    }

                    // Store current distance
                    notifiedHotspots.put(key, currentDistance);
                }

                if (validate == false) {
                    // Hides the alert that was shown with true.
                    ConfigAccess.getAnalyticsConfig().showAlert(appContext, key, false);
                    notifiedHotspots.remove(key);
                }
            }

            // Cache previous location
            lastLocation = location;
        }
    }

    //endregion

    //region Getters / Setters

    public final void onHotspotsUpdated(List<PoliceHotspot> hotspots) {
        setHotspots(hotspots);
    }

    public final List<PoliceHotspot> getHotspots() {
        return getHotspotsSnapshot();
    }

    private void setHotspots(List<PoliceHotspot> hotspots) {
        synchronized (lock) {
            this.hotspots = hotspots;
        }
    }

    private List<PoliceHotspot> getHotspotsSnapshot() {
        synchronized (lock) {
            // Copies the list under lock so callers can iterate while a new list is set.
            return new ArrayList<>(hotspots);
        }
    }

    //endregion
}
