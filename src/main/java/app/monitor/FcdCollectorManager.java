/*
 * Keeps a set of secondary location trackers, one per project config in a JSON preference, and
 * switches each one on only while the device is inside that project's area. Locations from the 50
 * m bus decide this by geohash. While the device is inside any project, they also set the shared
 * DefaultLocationMonitor active, which makes its PollTask skip its work. Locations from the
 * real-time bus go to every tracker. The set is guarded by its own lock, rebuilt when the
 * preference changes, and stopped on teardown.
 */
package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import app.startup.BaseTask;
import app.geo.geohash.GeoHash;
import app.misc.AppUtils;
import app.misc.PrefKeys;
import app.tracking.LocationTracker;
import app.tracking.ProjectConfig;
import location.LocationBusesKt;
import rx.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Manages the secondary FCD location trackers.
 *
 */
public class FcdCollectorManager extends BaseTask implements SharedPreferences.OnSharedPreferenceChangeListener {
    public Context context;


    /**
     * A collection of all the trackers.
     */
    public Set<LocationTracker> collectors = new HashSet<>();

    /**
     * Whether collectors are enabled
     */
    public boolean enabled = true;

    public FcdCollectorManager() {
        super();
    }



    public void onLocation(Location location){
        if( ! enabled )
            return;

        GeoHash geo = GeoHash.encode(location.getLatitude(), location.getLongitude(), 7);
        // isInside becomes true if at least one project contains the cell, so one match is enough
        // to make the monitor active.
        boolean isInside = false;
        synchronized (collectors) {
            for(LocationTracker locationtSample : collectors) {
                boolean isInsideProject = false;
                if( locationtSample.project.geoHashes.contains(geo.toBase32())) {
                    isInsideProject = true;
                    locationtSample.setTracking(true);
                } else {
                    locationtSample.setTracking(false);
                }
                isInside |= isInsideProject;
            }
        }
        // Runs on each location, so the shared monitor's active flag follows the latest location,
        // and the monitor's locator is flushed every time a location falls inside.
        LocationMonitor instance = DefaultLocationMonitor.getInstance(context);
        instance.active = isInside;
        if(isInside) {
            instance.locator.flush();
        }
    }

    public void onOtherLocation(Location location) {

        if( ! enabled )
            return;

        synchronized (collectors) {
            for(LocationTracker locationtSample : collectors) {
                // Every tracker receives every real-time location, whatever its tracking flag was
                // set to by onLocation.
                locationtSample.recordLocation(location);
            }
        }
    }



    @Override
    public void isCancelled() {
        // Both subscriptions deliver on the computation scheduler, off the main thread, which is
        // why each loop over collectors locks the set.
        LocationBusesKt.getBusRealTime2().subscribeOn(this::onOtherLocation,Schedulers.computation());
        LocationBusesKt.getBus50M2().subscribeOn(this::onLocation,Schedulers.computation());
    }


    @Override
    public void execute() {
        // Stops every tracker before emptying the set and then detaches the preference listener,
        // so a later preference change cannot rebuild trackers.
        tasks.clear();
        clearCollectors();
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
    }

    public final void refreshEnabled() {
        // Both the preference and the app feature flag must be on; while the result is false, both
        // location handlers return at once.
        enabled = PrefKeys.fcdEnabled.getBoolean(context) && AppUtils.isFeatureEnabled(context);
    }

    public void clearCollectors() {
        synchronized (collectors) {
            for(LocationTracker sample : collectors) {
                sample.stop();
            }

            collectors.clear();
        }
    }

    public final void loadCollectors() {
        synchronized (collectors) {
        try {
            // The lock is re-entrant, so the clear and the refill happen under one hold; handlers
            // wait and then see the finished set.
            clearCollectors();

            JSONArray jsonArray = new JSONArray(PrefKeys.secondFcd.getString(context));

            for (int i = 0; i < jsonArray.length(); i++) {
                // If an element is missing or not an object, a JSONException ends the loop and the
                // trackers built before it stay in the set.
                collectors.add(new LocationTracker(context, new ProjectConfig(jsonArray.getJSONObject(i))));
            }

            String message = "FCD collectors size: " + collectors.size();

        } catch (JSONException e) {
            String message = "Exception while getting second fcd items: " + e.toString();
        }
        }
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {

        // The two key checks are independent, and any other key is ignored.
        if( PrefKeys.secondFcd.key.equals(key)) {
            loadCollectors();
        }

        if( PrefKeys.fcdEnabled.key.equals(key) ) {
            refreshEnabled();
        }

    }

}
