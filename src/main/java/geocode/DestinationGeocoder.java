/*
 * Looks up destinations for typed text. requestDestinations debounces input on a main-thread
 * handler, and the scheduled search tries the autocomplete web API first, falling back to the
 * platform Geocoder when that gives no list. Results reach the caller's callback on the UI thread
 * only if the input has not changed in the meantime. The handler and lastInput are static state
 * shared by every request.
 */
package geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.config.contract.AppUtils;
import app.config.contract.ConfigurationManager;
import app.config2.ConfigAccess;
import app.countries.CountryHelper;
import app.state.AdviceSettings;
import app.state.LocationState;
import eltemex.AppSettings;
import n.a.f.q.net.WebserviceClient;

import nl.talririx.fmcore.models.data.destinations.Destination;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class DestinationGeocoder {
    /**
     * Bound to the main looper, so delayed search tasks run on the main thread; clearing its queue
     * cancels any search that has not yet started.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final DestinationGeocoder INSTANCE;
    /**
     * Latest input given to requestDestinations, written even for inputs too short to search, and
     * compared against by DeliverResults; null until the first request.
     */
    public static String lastInput;
    public static final Logger logger = LoggerFactory.getLogger("log");

    static {
        DestinationGeocoder destinationGeocoder = new DestinationGeocoder();
        INSTANCE = destinationGeocoder;
    }

    /**
     * Static entry points that SearchInBackground uses to run each search on the shared instance.
     */
    public static final List runAndroidGeocoder(DestinationGeocoder geocoder, Context context, String input) {
        return geocoder.searchAndroidGeocoder(context, input);
    }

    public static final List runAutocompleteApi(DestinationGeocoder geocoder, Context context, String input) {
        return geocoder.searchAutocompleteApi(context, input);
    }

    /**
     * Asks the platform Geocoder for at most five addresses in the configured locale and converts
     * each one into a Destination. Returns an empty list when no Geocoder is present, when it
     * returns null or when it throws IOException, and never returns null.
     */
    public final List<Destination> searchAndroidGeocoder(Context context, String input) {
        List<Destination> destinations = new ArrayList<>();
        if (Geocoder.isPresent()) {
            try {
                ConfigurationManager configurationManager = ConfigAccess.manager;
                // A missing configuration manager throws an uninitialised-property exception
                // instead of giving an empty list.
                if (configurationManager != null) {
                    Locale locale = ((AppSettings) configurationManager).getLocaleContextWrapper().getLocaleSource(context).locale;
                    List<Address> results = new Geocoder(context, locale).getFromLocationName(input, 5);
                    if (results != null) {
                        for (Address it : results) {
                            Intrinsics.checkExpressionValueIsNotNull(it, "it");
                            destinations.add(Destination.fromAddress(it));
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
                    throw null;
                }
            } catch (IOException e) {
                GeneratedOutlineSupport.log("No results from Android geocoder: ", e, this);
            }
        }
        logger.info("[Geocoder] [Back-up] Obtained result from back-up Geocoder [result size " + destinations.size() + ']');
        return destinations;
    }

    /**
     * Posts the query as JSON to the autocomplete URL and parses the response body as a JSON array
     * of results. Returns null when the request fails, the body is missing or the body is not a
     * JSON array, which makes the caller fall back; otherwise it returns a list that may be empty.
     */
    public final List<Destination> searchAutocompleteApi(Context context, String input) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("suggest", input);
            jsonBody.put("country_code", CountryHelper.getCountryCode(Integer.valueOf(AdviceSettings.speedAdvice)));
            Location lastPosition = LocationState.lastLocation;
            // Coordinates are sent only when a last known location exists; otherwise the request
            // carries no position.
            if (lastPosition != null) {
                jsonBody.put("latitude", lastPosition.getLatitude());
                jsonBody.put("longitude", lastPosition.getLongitude());
            }
            String language = ConfigAccess.getTrackingSettings().getLocaleSource(context).getLanguage();
            if (language != null) {
                jsonBody.put("language", language);
            }
            OkHttpClient client = WebserviceClient.Companion.getClient();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());
            WebserviceClient webserviceClient = WebserviceClient.Companion.getInstance(context);
            String url = context.getString(R.string.url_autocomplete_api);
            Intrinsics.checkExpressionValueIsNotNull(url, "context.getString(R.string.url_autocomplete_api)");
            Request.Builder requestBuilder = webserviceClient.newRequest(context, url);
            requestBuilder.method("POST", requestBody);
            Request request = requestBuilder.build();
            JSONArray results = null;
            Response response = null;
            try {
                Call call = client.newCall(request);
                // execute() is synchronous and blocks the calling thread; SearchInBackground calls
                // this method from an Anko background thread.
                response = call.execute();
                if (response != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String bodyText = body.string();
                        if (bodyText != null) {
                            results = new JSONArray(bodyText);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during the call or parsing leaves results null, so the caller
                // falls back instead of seeing an error.
                logger.error("[Geocoder] [Custom] Error while obtaining result from Autocomplete API: " + e);
                AppUtils.Helpers.logError(this, "Exception while obtaining result from Autocomplete API: " + e);
            } finally {
                // The response is closed in every case, also after body.string() has read it,
                // which releases the connection.
                if (response != null) {
                    response.close();
                }
            }
            // Only a null result triggers the fallback; a valid but empty array returns an empty
            // list and does not.
            if (results == null) {
                return null;
            }
            List<Destination> destinations = new ArrayList<>();
            int length = results.length();
            // Each element needs description, latitude and longitude; an element missing any of
            // them is skipped, and one that fails to parse is logged and skipped without ending
            // the loop. Example: three elements, one without longitude, give a list of two.
            for (int index = 0; index < length; index++) {
                try {
                    JSONObject destinationResult = results.getJSONObject(index);
                    if (destinationResult != null && destinationResult.has("description")) {
                        if (destinationResult.has("latitude")) {
                            if (destinationResult.has("longitude")) {
                                Destination destination = new Destination();
                                String description = destinationResult.getString("description");
                                Intrinsics.checkExpressionValueIsNotNull(description, "destinationResult.getString(\"description\")");
                                destination.setName(description);
                                destination.setLatitude(Double.valueOf(destinationResult.getDouble("latitude")));
                                destination.setLongitude(Double.valueOf(destinationResult.getDouble("longitude")));
                                destinations.add(destination);
                            }
                        }
                    }
                } catch (JSONException e2) {
                    GeneratedOutlineSupport.log("Couldn't get JSONObject from result of autocomplete: ", e2, this);
                }
            }
            logger.info("[Geocoder] [Custom] Obtained result from custom Geocoder [result size " + destinations.size() + ']');
            return destinations;
        } catch (Throwable thrown) {
            // Any other throwable, such as a JSONException from building the request body, is
            // rethrown unchecked instead of being turned into null.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * All three arguments must be non-null, or an exception is thrown. Each call cancels any
     * pending search and records the input before anything else happens.
     */
    public final void requestDestinations(Context context, String input, Function1<? super List<Destination>, Unit> callback) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (input == null) {
            Intrinsics.checkNotNullParameter(null, "input");
            throw null;
        } else if (callback != null) {
            // Removes every pending callback and message from the handler, so a search scheduled
            // for an earlier input within the last 500 ms never starts.
            handler.removeCallbacksAndMessages(null);
            // Set before the length check, so a short input also makes in-flight results for an
            // older query outdated.
            lastInput = input;
            // Inputs under three characters are answered at once with an empty list and schedule
            // nothing. Example: "Am" gets an empty list immediately; "Ams" is searched 500 ms
            // later unless newer input arrives.
            if (input.length() < 3) {
                callback.invoke((List<Destination>) (List) EmptyList.INSTANCE);
            } else {
                // Debounced: only the last input within 500 ms is searched
                handler.postDelayed(new DelayedSearchTask(context, input, callback), 500);
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // rethrowUnchecked(...) to end their control flow.
        throw (T) thrown;
    }
}
