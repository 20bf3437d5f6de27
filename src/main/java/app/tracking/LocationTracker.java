/*
 * Collects accepted GPS fixes for one project as small JSON points and uploads them in batches to
 * a web service. setTracking starts or stops a fixed-rate Timer whose TrackingTimerTask calls
 * flushPending, which wraps the pending points with session, route, distance and project fields
 * and posts them. When tracking stops, stop hands any leftover points to a FlushTask on a
 * background pool. recordLocation and the flush paths share pendingPoints and lastSentLocation
 * under dataLock, while timerLock guards the timer. recordLocation queues nothing until
 * setTracking(true) has run.
 */
package app.tracking;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import app.misc.Prefs;
import app.misc.SessionTracker;
import app.network.urls.UrlProvider;
import app.config2.ConfigAccess;
import app.config.contract.PermissionConfig;
import app.countries.ConnectionType;
import app.geo.geohash.GeoHash;
import n.a.f.q.net.WebserviceClient;
import app.state.HmpState;
import app.state.RouteState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationTracker {
    public final Context context;
    public final WebserviceClient dataUploader;

    /**
     * Guards pendingPoints and lastSentLocation between recordLocation on the caller's thread and
     * flushes on the timer or pool threads.
     */
    public final Object dataLock = new Object();
    public Location lastLocation;
    public Location lastSentLocation;

    public List<JSONObject> pendingPoints;
    public final ProjectConfig project;
    /**
     * Reset to 2 each time tracking starts, so the third stop request made while tracking is the
     * one that actually stops it; a true call while already tracking leaves the count as it is.
     */
    public int retriesLeft;
    public Location startLocation;
    public boolean tracking;
    public Timer timer;
    public final Object timerLock = new Object();
    public final DateFormat dateFormat;

    public LocationTracker(Context context, ProjectConfig project) {
        this.pendingPoints = new ArrayList();
        this.tracking = false;
        this.retriesLeft = 2;
        this.context = context;
        this.project = project;
        this.dataUploader = WebserviceClient.Companion.getInstance(context);
        // Formats in UTC with milliseconds; it is used both for each point's fix time and for the
        // batch's upload time.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Only a change of state does anything: true while tracking and false while stopped are both
     * ignored.
     */
    public final void setTracking(boolean tracking) {
        if (tracking && !this.tracking) {
            this.tracking = true;
            this.retriesLeft = 2;
            start();
            if (this.project.countEnabled) {
                // Marks this project's name as seen in the shared HmpState set, only for projects
                // with counting enabled.
                HmpState.seenHmpIds.add(this.project.projectName);
            }
        } else if (!tracking && this.tracking) {
            // Tracking only stops after several consecutive requests to stop
            if (this.retriesLeft <= 0) {
                this.tracking = false;
                stop();
            } else {
                this.retriesLeft--;
            }
        }
    }

    public static void flushAsync(LocationTracker locationTracker) {
        locationTracker.flushPending();
    }

    /**
     * Builds and posts the batch while still holding dataLock, so recordLocation waits until the
     * upload returns. sendPayload swallows any exception, so the points are cleared even when the
     * post fails.
     */
    public final void flushPending() {
        synchronized (this.dataLock) {
            if (this.pendingPoints.size() > 0) {
                JSONObject payload = buildPayload();
                sendPayload("data=" + payload);
                this.pendingPoints.clear();
                // Clearing startLocation lets the next accepted fix begin the distance of the next
                // batch.
                this.startLocation = null;
            }
        }
    }

    public void recordLocation(Location location) {
        // A fix must pass SessionTracker's check against the previous raw fix to be queued.
        if (this.tracking && ((SessionTracker.isValidGpsUpdate(location, this.lastLocation)))) {
            // The first accepted fix since the last flush becomes the start point for the batch
            // distance "d".
            if (startLocation == null) {
                startLocation = location;
            }
            try {
                JSONObject jsonObject = toJson(location);
                synchronized (this.dataLock) {
                    this.pendingPoints.add(jsonObject);
                    this.lastSentLocation = location;
                }

            } catch (JSONException e) {
                new StringBuilder("Exception occurred while converting location to Json").append(e.toString()).toString();
            }
        }
        // Updated for every call, rejected fixes too, so the next validity check and the geohash
        // use the newest raw fix.
        this.lastLocation = location;
    }

    /**
     * Distance is the straight-line metres from the batch's first to its last accepted fix, and -1
     * means one of them is missing. That sentinel keeps "d" out of the payload. If put throws, the
     * partly filled object is still returned.
     */
    public final JSONObject buildPayload() {
        float distanceTo;
        JSONObject payload = new JSONObject();
        Location prevLocation = this.startLocation;
        Location sentLocation = this.lastSentLocation;
        if (prevLocation == null || sentLocation == null) {
            distanceTo = -1.0f;
        } else {
            distanceTo = prevLocation.distanceTo(sentLocation);
        }
        try {
            JSONArray points = new JSONArray(pendingPoints);
            payload.put("i", points);
            String routeName = RouteState.routeName;
            ConnectionType routeDirection = RouteState.routeDirection;

            payload.put("sid", SessionTracker.getSessionId(context));
            // Route name "w" and direction ordinal "r" are sent together, and only when a route
            // name is set.
            if (!TextUtils.isEmpty(routeName)) {
                payload.put("w", routeName);
                payload.put("r", routeDirection.ordinal());
            }
            if (distanceTo != -1.0f) {
                payload.put("d", distanceTo);
            }
            if (lastLocation != null) {
                // A 5-character geohash of the latest raw fix gives only a coarse area.
                payload.put("g", GeoHash.encode(lastLocation.getLatitude(), lastLocation.getLongitude(), 5).toBase32());
            }
            payload.put("u", 0);
            payload.put("v", "9.5");
            payload.put("ud", this.dateFormat.format(new Date()));
            payload.put("p", this.project.projectName);
            if (this.project.countEnabled) {
                // Sends the stored per-project value under the "fcdproj-" key plus one; a stored 4
                // gives 5.
                payload.put("#", Prefs.getIntPrefFromContext(this.context, ProjectConfig.cacheKeyFor(this.project.projectName)).intValue() + 1);
            }
        } catch (JSONException e) {
            new StringBuilder("Exception converting location to JSON: ").append(e).toString();
        }

        return payload;
    }

    public final JSONObject toJson(Location location) throws JSONException {
        JSONObject point = new JSONObject();
        // Accuracy, bearing, speed and altitude are written only when the fix carries them,
        // rounded to whole numbers; position and time are always written.
        if (location.hasAccuracy()) {
            point.put("c", Math.round(location.getAccuracy()));
        }
        if (location.hasBearing()) {
            point.put("h", Math.round(location.getBearing()));
        }
        // Integer division truncates: 4.9 m/s gives round(17640) / 1000 = 17.
        if (location.hasSpeed()) {
            // m/s to km/h
            point.put("s", Math.round(location.getSpeed() * 60.0f * 60.0f) / 1000);
        }
        point.put("x", location.getLongitude());
        point.put("y", location.getLatitude());
        // Uses the fix's own time, not the time it was recorded.
        point.put("t", this.dateFormat.format(new Date(location.getTime())));
        if (location.hasAltitude()) {
            point.put("a", Math.round(location.getAltitude()));
        }
        return point;
    }

    /**
     * Calling stop first leaves at most one timer running, though it may also queue a background
     * flush. The project's priority is the period in seconds, and the first tick comes one period
     * after start; 30 gives a flush every 30000 ms. A priority of zero or less makes
     * scheduleAtFixedRate throw IllegalArgumentException.
     */
    public void start() {
        stop();
        synchronized (this.timerLock) {
            int intervalSeconds = this.project.priority;
            this.timer = new Timer();
            this.timer.scheduleAtFixedRate(new TrackingTimerTask(this), (long) (intervalSeconds * 1000), (long) (intervalSeconds * 1000));
        }
    }

    public void stop() {
        synchronized (this.timerLock) {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        }
        synchronized (this.dataLock) {
            if (this.pendingPoints.size() > 0) {
                // Runs the final upload on AsyncTask's thread pool so the caller is not blocked by
                // the network call.
                new FlushTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }

    public final void sendPayload(String body) {
        try {
            PermissionConfig config = ConfigAccess.getPermissionConfig();
            // The URL comes from the permission config, cast to UrlProvider, with the "projects"
            // path. The body is "data=" followed by the payload JSON.
            this.dataUploader.postData(((UrlProvider) config).getFcdUrl(this.context, "projects"), body);
        } catch (Exception e) {
            new StringBuilder("IOException while sending fcd data for project ").append(this.project.projectName).append(": ").append(e.toString()).toString();
        }
    }
}
