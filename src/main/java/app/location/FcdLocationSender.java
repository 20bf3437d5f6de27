/*
 * Buffers GPS fixes as compact JSON objects and uploads them in batches. addLocation filters each
 * fix against the previous one and appends it to pendingLocations. flush has buildPayload wrap the
 * batch with session, route, distance and geohash data, posts it through send, and clears the
 * buffer. The server's reply is parsed as a JSON array and passed to UsersAheadTracker. context,
 * store and dateFormat are not initialised here and must be set by a subclass before use.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.config2.ConfigAccess;
import app.network.urls.UrlProvider;
import n.a.f.q.net.WebserviceClient;
import app.countries.ConnectionType;
import app.geo.geohash.GeoHash;
import app.state.AdviceSettings;
import app.state.RouteState;
import app.coverage.UsersAheadTracker;
import app.misc.SessionTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FcdLocationSender {

    public Context context;
    public WebserviceClient store;
    /**
     * Guarded by this: addLocation appends inside a synchronized block, and flush, which reads and
     * clears it, is synchronized.
     */
    public List<JSONObject> pendingLocations = new ArrayList<>();

    public DateFormat dateFormat;
    public Location firstLocation;
    public Location latestLocation;

    /**
     * Holds the previously registered location
     */
    public Location previousLocation;

    /**
     * previousLocation is updated for every fix, accepted or not, so each validity check compares
     * against the immediately preceding fix. A fix whose JSON conversion fails is dropped but
     * still becomes the previous one.
     */
    public void addLocation(Location location) {
        if (SessionTracker.isValidGpsUpdate(location, previousLocation)) {
            if (this.firstLocation == null) {
                this.firstLocation = location;
            }
            try {
                JSONObject locationJO = locationToJson(location);
                synchronized (this) {
                    pendingLocations.add(locationJO);
                    this.latestLocation = location;
                }
            } catch (JSONException e) {
                String errMsg = "Exception occurred while converting location ToJson" + e.getMessage();
            }
        }
        previousLocation = location;
    }

    public final JSONObject locationToJson(Location location) throws JSONException {

        JSONObject locationJo = new JSONObject();
        if (location.hasAccuracy()) {
            locationJo.put("c", Math.round(location.getAccuracy()));
        }
        if (location.hasBearing()) {
            locationJo.put("h", Math.round(location.getBearing()));
        }
        if (location.hasSpeed()) {
            // Converts m/s to km/h: 13.9 m/s gives round(50040) / 1000 = 50, with the integer
            // division dropping any fraction.
            locationJo.put("s", Math.round(location.getSpeed() * 60.0F * 60.0F) / 1000);// km/h
        }
        locationJo.put("x", location.getLongitude());
        locationJo.put("y", location.getLatitude());

        Date locPos = new Date(location.getTime());
        locationJo.put("t", dateFormat.format(locPos));

        if (location.hasAltitude()) {
            locationJo.put("a", Math.round(location.getAltitude()));
        }

        return locationJo;
    }

    public final JSONObject buildPayload() {
        JSONObject json = new JSONObject();
        // -1 marks an unknown distance so the "d" key is left out; otherwise it is the
        // straight-line distance in km between the first and latest fix of the batch.
        float distance = -1;
        if (firstLocation != null && latestLocation != null) {
            distance = (float) firstLocation.distanceTo(latestLocation) / 1000;
        }
        try {
            json.put("i", new JSONArray(pendingLocations));

            String route = RouteState.routeName;
            ConnectionType routeDir = RouteState.routeDirection;
            // An unknown direction is guessed from the last bearing: above 180 degrees gives
            // DESCENDING, and anything else, including no previous fix, gives ASCENDING.
            if (routeDir.equals(ConnectionType.UNKNOWN)) {
                if (previousLocation != null && previousLocation.getBearing() > 180) {
                    routeDir = ConnectionType.DESCENDING;
                } else {
                    routeDir = ConnectionType.ASCENDING;
                }
            }

            json.put("sid", SessionTracker.getSessionId(context));
            boolean onRoute = !TextUtils.isEmpty(route);
            if (onRoute) {
                json.put("w", route);
                json.put("r", routeDir.ordinal());
            }
            if (distance >= 0) {
                json.put("d", distance);
            }
            if (previousLocation != null) {
                // Five-character geohash of the last seen fix.
                GeoHash geoHash = GeoHash.encode(previousLocation.getLatitude(), previousLocation.getLongitude(), 5);
                json.put("g", geoHash.toBase32());
            }
            json.put("v", "9.5");
            json.put("ud", dateFormat.format(new Date()));
            boolean isUd = UsersAheadTracker.instance.isUpdateDue();
            json.put("u", isUd ? 1 : 0);
        } catch (JSONException e) {
            String errMsg = "Exception building JSON data: " + e;
        }
        return json;
    }

    /**
     * The lock is held for the whole upload, so addLocation blocks until it finishes, including up
     * to two 2-second retry waits. The buffer is cleared whether or not the upload succeeded.
     * firstLocation is reset so the next batch measures distance from its own first fix.
     */
    public synchronized void flush() {
        String errMsg;
        int sz = pendingLocations.size();
        if (sz > 0) {
            errMsg = String.format("Sending gps data. Size [%s]", sz);
            JSONObject payload = buildPayload();

            String data = "data=" + payload.toString();
            try {
                errMsg = data;
                send(errMsg);
            } catch (IOException e) {
                sendWithRetry(data, true);
            }

            pendingLocations.clear();
            firstLocation = null;
        }
    }

    public final void send(String data) throws IOException {
        UrlProvider urlProvider = (UrlProvider) ConfigAccess.getPermissionConfig();
        int speedAdvice = AdviceSettings.speedAdvice;
        // The endpoint depends on the current speed-advice setting.
        String url = urlProvider.getCountryUrl(context, speedAdvice);
        String result = store.postData(url, data);
        // now extract the data from the json response
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONArray carsAheadDataJso = new JSONArray(result);
                UsersAheadTracker.instance.parseUsersAhead(carsAheadDataJso);
            } catch (JSONException e) {
                String errMsg = "JSONException while sending fcd data: " + e;
            }
        }
    }

    /**
     * Waits 2 seconds before each attempt; with retry true, a failed attempt triggers one more, so
     * flush makes at most three attempts in total. An interrupted sleep does not cancel the
     * attempt.
     */
    public final void sendWithRetry(String content, boolean retry) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            String errMsg = "Exception sleeping thread: " + e;
        }
        try {
            send(content);
        } catch (IOException stillError) {
            if (retry) {
                sendWithRetry(content, false);
            }
        }

    }
}
