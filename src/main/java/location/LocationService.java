/*
 * Receives device locations and hands each one to a LocationTask on a thread pool. The task
 * publishes results to distance-spaced event buses, while this class keeps bounded location
 * histories. onStart registers with source, which must be set beforehand. onStop stops the source
 * and provider timers, removes provider updates and saves the last location. The task reads and
 * writes this class's public fields.
 */
package location;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.config.flavor.LogCategory;
import app.presenter.BasePresenter;
import n.a.f.o.connection.ConnectionBuses;
import n.a.f.o.connection.GpsConnectionLogEntry;
import app.traffic.core.service.location.provider.FallbackTask;
import app.traffic.core.service.location.provider.LocationProviderSource;
import app.state.LocationState;
import app.state.RouteState;
import n.a.f.q.preferences.PreferenceStore;
import eltemex.LoggerProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

public class LocationService extends BasePresenter implements LocationListener2 {
    public static Logger logger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT);
    public static final PreferenceStore<String> lastKnownLatPref = new PreferenceStore<>("pref_last_known_lat_s", "");
    public static final PreferenceStore<String> lastKnownLngPref = new PreferenceStore<>("pref_last_known_lng_s", "");

    /**
     * rawLocations gets every location a LocationTask handles, and sentLocations only those passed
     * to processLocation. storeLocation caps each list at 500.
     */
    public final List<Location> rawLocations = Collections.synchronizedList(new ArrayList<>());
    public final List<Location> sentLocations = Collections.synchronizedList(new ArrayList<>());

    /**
     * Reference point for updateSpeed. It advances only when a speed is computed and is cleared
     * when a location already carries a speed.
     */
    public Location previousLocation = null;
    /**
     * The location before the current one, passed to each LocationTask as its previous location.
     */
    public Location lastLocation = null;
    public boolean firstFix = true;
    public float segmentDistance = 0;
    public boolean alternate = true;

    /**
     * Starting at 10 makes the first processLocation call publish on the 250 m bus.
     */
    public int sampleCounter = 10;
    public boolean oneKmReached = false;
    public float totalDistance = 0;

    public Context context;
    /**
     * How many more speedless locations may reuse speedSample. Each location that has a speed
     * resets it to 2.
     */
    public int count = 2;
    public Float speedSample = null;
    public Float bearingSample = null;

    /**
     * Last status logged, so onLocationStatus logs only when the source or the availability
     * changes.
     */
    public Integer lastSource = null;
    public Boolean lastAvailable = null;
    /**
     * Tasks run on this pool instead of AsyncTask's default executor, so several tasks can run at
     * once.
     */
    public Executor executor = Executors.newCachedThreadPool();
    /**
     * True after each start until a LocationTask passes the next location to
     * LocationState.setMockLocation.
     */
    public boolean running = true;
    public LocationSource source;

    public LocationProviderSource locationProvider;

    @Override
    public void onStart() {
        source.addListener(this);
        running = true;
    }

    @Override
    public void onStop() {
        if (source != null) {
            source.stop();
        }

        // Both the provider's timer and its fallback task's timer are cancelled, so no scheduled
        // work runs after stop.
        LocationProviderSource provider = locationProvider;
        if (provider != null) {
            Timer timer = provider.timer;
            if (timer != null) {
                timer.cancel();
            }

            FallbackTask fallbackTask = provider.fallbackTask;
            if (fallbackTask != null) {
                fallbackTask.timer.cancel();
            }

            // The callback is cleared either way, but removing updates is posted to the provider's
            // handler only when both fine and coarse location permissions are granted.
            if (provider.client != null) {
                provider.callback = null;
                if (ContextCompat.checkSelfPermission(provider.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(provider.context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    provider.handler.post(() -> provider.removeUpdates());
                }
            }
        }

        // If no location has been handled, the stored values are left unchanged.
        if (lastLocation != null) {
            lastKnownLatPref.put(context, String.valueOf(lastLocation.getLatitude()));
            lastKnownLngPref.put(context, String.valueOf(lastLocation.getLongitude()));
        }
    }

    /**
     * Called by LocationTask for the first fix and then at each 25 m step. Every call publishes on
     * the 25 m bus, and the coarser buses are derived from call counts.
     */
    public final void processLocation(Location location) {
        LocationBusesKt.getBus25M2().subject.onNext(location);
        LocationState.previousLocation = LocationState.lastKnownLocation;
        LocationState.lastKnownLocation = location;

        // Trace: at 10 the counter publishes and resets to 1, and calls two to ten raise it back
        // to 10, so calls 1, 11 and 21 publish.
        if (sampleCounter == 10) {
            LocationBusesKt.getBus250M2().subject.onNext(location);
            sampleCounter = 1;
        } else {
            sampleCounter++;
        }

        // Odd-numbered calls publish on the 50 m bus, log when a logger exists, and add the
        // location to the recent locations. Speed is logged rounded, or as "null".
        if (alternate) {
            LocationBusesKt.getBus50M2().subject.onNext(location);

            Logger categoryLogger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.TRUCKMEISTER);
            if (categoryLogger != null) {
                categoryLogger.info(String.format("Current location: %s | Current speed %s | Current road: %s", AppUtils.Helpers.toDebugString(location), LocationState.getSpeedKmh() == null ? "null" : Math.round(LocationState.getSpeedKmh()), RouteState.routeName));
            }
            LocationState.addRecentLocation(location);
        }

        alternate = !alternate;

        storeLocation(location, true);
    }

    /**
     * The first call only stores the reference. Later calls derive speed as distance over elapsed
     * time; for example, 50 m over 2000 ms gives 25 m/s.
     */
    public static void updateSpeed(LocationService service, Location location) {
        if (service.previousLocation == null) {
            service.previousLocation = location;
        } else {
            if (Math.abs(location.getTime() - service.previousLocation.getTime()) > 100) {
                // The interval is measured in fractional seconds, so a gap under 1000 ms still
                // gives a finite speed; the 10000 limit below removes implausible values.
                location.setSpeed(location.distanceTo(service.previousLocation) / ((location.getTime() - service.previousLocation.getTime()) / 1000f));

                if (location.getSpeed() > 10000) {
                    location.removeSpeed();
                }

                service.previousLocation = location;
            } else {
                // Within 100 ms of the reference, the previous speed is reused and the reference
                // is kept.
                location.setSpeed(service.previousLocation.getSpeed());
            }
        }
    }

    /**
     * Does nothing without a previous location. Below 1 m/s the previous bearing is kept instead
     * of computing one between two close points.
     */
    public final void updateBearing(Location location, Location previousLocation) {
        if (previousLocation != null) {
            if (location.getSpeed() >= 1) {
                location.setBearing(AppUtils.Helpers.bearingBetween(previousLocation, location));
            } else {
                location.setBearing(previousLocation.getBearing());
            }
        }
    }

    /**
     * Synchronized with toJson and getRecentLocations. Once a list passes 500 entries its oldest
     * entry is dropped, so each list holds at most 500 locations in arrival order.
     */
    public synchronized void storeLocation(Location location, boolean send) {
        if (send) {
            sentLocations.add(location);

            if (sentLocations.size() > 500) {
                sentLocations.remove(0);
            }
        } else {
            rawLocations.add(location);

            if (rawLocations.size() > 500) {
                rawLocations.remove(0);
            }
        }
    }

    /**
     * Converts copies of both histories, under "locations_r" for raw and "locations_s" for sent
     * locations. A failed conversion only omits that one entry.
     */
    public synchronized JSONObject toJson() throws JSONException {
        JSONObject business = new JSONObject();

        JSONArray array = new JSONArray();
        for (Location location : new ArrayList<>(rawLocations)) {
            try {
                array.put(AppUtils.Helpers.locationToJson(location));
            } catch (Exception ex) {
                // Locations that cannot be converted are skipped
            }
        }

        JSONArray array2 = new JSONArray();
        for (Location location : new ArrayList<>(sentLocations)) {
            try {
                array2.put(AppUtils.Helpers.locationToJson(location));
            } catch (Exception ex) {
                // Locations that cannot be converted are skipped
            }
        }

        business.put("locations_r", array);
        business.put("locations_s", array2);

        return business;
    }

    public synchronized List<Location> getRecentLocations() {
        List<Location> recent = new ArrayList<>();
        // Returns the newest 100 raw locations, oldest first; for example, with 250 stored it
        // copies indices 150 to 249.
        if (rawLocations.size() > 100) {
            for (int i = rawLocations.size() - 100; i < rawLocations.size(); i++) {
                recent.add(rawLocations.get(i));
            }
        } else {
            recent.addAll(rawLocations);
        }

        return recent;
    }

    public void updateLocation(Location location) {
        // lastLocation is read before it is overwritten, so the task gets the prior location. A
        // null location starts no task but still clears lastLocation, so the next task has no
        // previous location and adds no distance.
        Location previousLocation = lastLocation;
        if (location != null) {
            new LocationTask(this, location, previousLocation).executeOnExecutor(executor);
        }

        lastLocation = location;
    }

    public void onLocationStatus(int source, boolean available) {
        // Source values map to labels: 1 is SOURCE_ANDROID, 2 is SOURCE_GMS, and anything else is
        // SOURCE_UNKNOWN.
        if (lastSource == null || lastAvailable == null || source != lastSource || available != lastAvailable) {
            logger.info(new StringBuilder("[TalririxLocationService] onLocationStatusUpdate(source[")
                    .append(source != 1 ? source != 2 ? "SOURCE_UNKNOWN" : "SOURCE_GMS" : "SOURCE_ANDROID")
                    .append("], available[").append(available).append("])").toString());
            lastAvailable = available;
            lastSource = source;
        }

        // Source 1 is the Android location provider
        if (source == 1) {
            if (available) {
                ConnectionBuses.getBusHasGpsConnection().subject.onNext(new GpsConnectionLogEntry(true, "true / FmLocService / Android location provider available"));
            } else {
                ConnectionBuses.getBusHasGpsConnection().subject.onNext(new GpsConnectionLogEntry(false, "false / FmLocService / No location provider available"));
            }
        }
    }

    @Override
    public String getName() {
        return "Location service";
    }
}
