package nl.selvoto.pelranor.network;

import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.selvoto.pelranor.R;
import nl.selvoto.pelranor.extensions.String_ExtensionsKt;
import nl.selvoto.pelranor.manager.PelranorManager;
import nl.selvoto.pelranor.util.PelranorUtils;
import nl.talririx.TalririxApplication;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract task that POSTs the user's position and returns the JSON reply. Subclasses receive the
 * result on the main thread through onSuccess or onError.
 */
public abstract class PelranorNotificationDownloaderTask extends AsyncTask<Void, Void, JSONObject> {

    public static final Companion Companion = new Companion(null);
    public static final String KEY_ROAD = "r";
    public static final String KEY_SPEED = "s";
    public static final String KEY_IDENTIFIER = "i";
    public static final String KEY_LOCATION = "l";
    public static final String KEY_HEADING = "h";
    public static final String BASE_URL_DEV = "https://api.dev.example";
    public static final String RELATIVE_URL = "/vehicles/near";

    public final OkHttpClient okHttpClient;
    public JSONObject postData;
    public Location postLocation;
    public int responseCode;
    public String errorMessage;
    public String userAgent;
    public boolean isDebugMode;

    public PelranorNotificationDownloaderTask() {
        super();
        // All tasks share one client, so they also share its timeouts and the session cookie jar.
        okHttpClient = OkHttpClientManager.INSTANCE.getInstance();
    }

    /**
     * Set the user-agent
     *
     * @param userAgent the user agent to use
     * @return the task instance
     */
    public PelranorNotificationDownloaderTask setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * Set the debug mode
     *
     * @param isDebugMode true if the connection is in debug mode; false for production use
     * @return the task instance
     */
    public final PelranorNotificationDownloaderTask setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
        return this;
    }

    /**
     * Set the location of the user
     *
     * @param location the location to use
     * @return the task instance
     */
    public PelranorNotificationDownloaderTask setPostLocation(Location location) {
        if (location == null) {
            Intrinsics.checkNotNullParameter(null, "userLocation");
            throw null;
        }
        postLocation = location;
        // A task sends either the plain location or the JSON body. Setting one clears the other,
        // and the last setter called wins.
        postData = null;
        return this;
    }

    /**
     * Set the post data to use
     *
     * @param location the location to use
     * @param road     the road to use, can be null
     * @return the task instance
     */
    public PelranorNotificationDownloaderTask setPostData(Location location, String road) {
        if (location == null) {
            Intrinsics.checkNotNullParameter(null, "userLocation");
            throw null;
        }
        try {
            JSONObject result = new JSONObject();

            JSONArray likesArray = new JSONArray();
            // The JSON array holds longitude first and then latitude. The plain-text request sends
            // the pair in the opposite order.
            likesArray.put(location.getLongitude());
            likesArray.put(location.getLatitude());
            result.put(KEY_LOCATION, likesArray);
            result.put(KEY_HEADING, location.getBearing());
            result.put(KEY_IDENTIFIER, PelranorUtils.INSTANCE.getPelranorIdentifier().toString());
            result.put(KEY_SPEED, location.getSpeed());
            // An empty road string is sent as null, the same as an absent road. Putting null
            // removes the key, so no "r" field is sent at all.
            if(road == null || road.length() == 0) {
                result.put(KEY_ROAD, null);
            } else {
                result.put(KEY_ROAD, road);
            }
            postData = result;
            this.postLocation = null;
        } catch(JSONException e) {
            // If building the body fails, postData and postLocation keep their earlier values. The
            // task may then send an older body, or nothing.
            Log.e("VehicleLocationDownload", "Exception setting post data: " + e);
        }
        return this;
    }

    /**
     * Called on success
     *
     * @param jsonObject the downloaded object, as JSON
     */
    public abstract void onSuccess(JSONObject jsonObject);

    /**
     * Called on error
     *
     * @param code         the error code
     * @param errorMessage the error message
     */
    public abstract void onError(int code, String errorMessage);

    @Override
    public JSONObject doInBackground(Void... _objects) {
        if (_objects == null) {
            Intrinsics.checkNotNullParameter(null, "_objects");
            throw null;
        }
        // A task cancelled before it runs reports "no internet" with responseCode 0 through
        // onError.
        if(isCancelled()) {
            errorMessage = "no internet";
            return null;
        }

        return downloadPelranorNotification();
    }

    @Override
    public void onPostExecute(JSONObject result) {
        // A null result always means failure, whether from the network, an HTTP status, JSON
        // parsing or a missing request. The code and message are whatever was recorded before the
        // failure.
        if(result == null) {
            onError(responseCode, errorMessage);
        } else {
            onSuccess(result);
        }
    }

    /**
     * Start the download
     */
    private JSONObject downloadPelranorNotification() {
        String language = PelranorManager.INSTANCE.getClientConfig().getLanguageCode();
        Request request = null;
        // If both fields were set, the JSON body wins. That cannot happen through the setters,
        // because each one clears the other.
        if(postLocation != null) {
            request = getLocationRequest(postLocation, language);
        }

        if(postData != null) {
            request = getJSONDataRequest(postData, language);
        }

        // No setter was called, so onError gets responseCode 0 and a null message.
        if(request == null) {
            return null;
        }

        Response res = null;
        try {
            Call response = okHttpClient.newCall(request);
            res = response.execute();
            // The body is read before the status check. This lets the finally block close it on
            // every path.
            responseCode = res != null ? res.code() : 0;
            String answer = res != null && res.body() != null ? res.body().string() : null;

            String header = res != null ? res.header("x-pelranor-interval") : null;
            // The reply may carry a digits-only x-pelranor-interval header, which is passed through
            // unchanged. Without it the interval is 30 * 1000 = 30000.
            long interval = header != null && String_ExtensionsKt.isDigitsOnly(header) ? Long.parseLong(header) : 30 * 1000;

            // Any unsuccessful status returns null. responseCode is kept but errorMessage is not
            // set.
            if(res == null || !res.isSuccessful()) {
                return null;
            }

            // An empty successful body becomes {}, so the caller still gets an object holding only
            // "interval".
            if(answer == null || answer.length() == 0) {
                answer = "{}";
            }

            JSONObject result = new JSONObject(answer);
            // The interval is added to the returned object, overwriting any "interval" key the
            // server sent.
            result.put("interval", interval);

            return result;
        } catch (IOException ex) {
            errorMessage = ex.getMessage();
            Log.e("PelranorNotificationDo..", "Exception during request: " + ex);
        } catch(JSONException ex) {
            errorMessage = ex.getMessage();
            Log.e("PelranorNotificationDo..", "Exception during request: " + ex);
        } finally {
            // The body is closed on every path to release the connection.
            if(res != null && res.body() != null) {
                res.body().close();
            }
        }

        return null;
    }

    /**
     * Get a request to download the notification
     *
     * @param location the location of the user
     * @param language the language code, not sent with this request
     * @return the request
     */
    private Request getLocationRequest(Location location, String language) {
        String baseURL = isDebugMode ? BASE_URL_DEV : TalririxApplication.instance.getString(R.string.url_emergency_vehicles);
        Request.Builder builder = new Request.Builder();
        builder.url(baseURL + RELATIVE_URL);
        builder.addHeader("User-Agent", this.userAgent);
        // The plain-text request sends "lat,lon" and omits Accept-Language, even though the
        // language is passed in.
        builder.addHeader("Content-Type", "text/plain");
        builder.addHeader("v", "a24");
        builder.method("POST", RequestBody.create(MediaType.parse("text/plain"),
                location.getLatitude() + "," + location.getLongitude()));
        return builder.build();
    }

    /**
     * Get a request to download the notification
     *
     * @param data     the post data
     * @param language the language code to use
     * @return the request
     */
    private Request getJSONDataRequest(JSONObject data, String language) {
        String baseURL = isDebugMode ? BASE_URL_DEV : TalririxApplication.instance.getString(R.string.url_emergency_vehicles);

        Request.Builder builder = new Request.Builder();
        builder.url(baseURL + RELATIVE_URL);
        builder.addHeader("User-Agent", this.userAgent);
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("v", "a24");
        // If the language code is null, building the header may throw before any request is made.
        builder.addHeader("Accept-Language", language);
        builder.method("POST", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString()));
        return builder.build();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
