/*
 * A static utility. syncAllRoutes reads completed trips from TripStore and turns those that
 * arrived after since into JSON records. It writes them as a string to the current Parse user's
 * "routes" field and saves in the background. lastSynced is raised only when that save succeeds.
 */
package core.app.util.routes;

import android.content.Context;

import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.trip.model.Trip;
import app.trips.store.TripStore;

/**
 * Keeps the trips the user has driven ("saved routes") in the signed-in account: each sync sends
 * the completed trips that arrived after a moment (all of them without one) with the account.
 */
public final class RouteSync {
    public static Context appContext;
    /** Arrival time (ms) of the newest trip sent so far. */
    public static long lastSynced;

    private RouteSync() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void syncAllRoutes(Context context, Long since) {
        ParseUser user = ParseUser.getCurrentUser();
        // Without a signed-in Parse user nothing is read or sent.
        if (user == null) {
            return;
        }
        // A null since means every trip is sent and the stored list is replaced rather than
        // extended.
        long from = since != null ? since : 0L;
        ArrayList<Trip> trips = new TripStore(context).getCompletedTrips();
        JSONArray routes = new JSONArray();
        long newest = lastSynced;
        for (Trip trip : trips) {
            long arrival = trip.arrivalDateTime.getMillis();
            // The comparison is strict, so a trip arriving exactly at since is skipped. With since
            // 1000, of trips at 1000 and 1500 only the second is sent.
            if (arrival <= from) {
                continue;
            }
            try {
                routes.put(new JSONObject()
                        .put("id", trip.tripId)
                        .put("departure", new JSONArray().put(trip.departureLocation.latitude).put(trip.departureLocation.longitude))
                        .put("departedAt", trip.departureDateTime.getMillis())
                        .put("arrival", new JSONArray().put(trip.arrivalLocation.latitude).put(trip.arrivalLocation.longitude))
                        .put("arrivedAt", arrival));
            } catch (JSONException e) {
                // A trip whose values cannot be written is left out.
            }
            newest = Math.max(newest, arrival);
        }
        // With nothing new, the user object is left unchanged and no save is made.
        if (routes.length() == 0) {
            return;
        }
        if (since != null) {
            routes = mergeStored(user.getString("routes"), routes);
        }
        user.put("routes", routes.toString());
        final long sent = newest;
        user.saveInBackground(e -> {
            if (e == null) {
                // Taking the max keeps lastSynced from going back when saves finish out of order.
                lastSynced = Math.max(lastSynced, sent);
            }
        });
    }

    /**
     * Appends the new records after the stored ones. If nothing is stored, or the stored string is
     * not a JSON array, only the new records are kept.
     */
    private static JSONArray mergeStored(String stored, JSONArray added) {
        if (stored == null) {
            return added;
        }
        try {
            JSONArray merged = new JSONArray(stored);
            for (int i = 0; i < added.length(); i++) {
                merged.put(added.opt(i));
            }
            return merged;
        } catch (JSONException e) {
            return added;
        }
    }
}
