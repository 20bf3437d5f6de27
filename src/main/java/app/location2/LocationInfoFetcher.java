/*
 * Sends a latitude, longitude and device language as a JSON POST to the location-info URL from
 * resources, and turns the reply into a LocationInfoResult. The request builder comes from
 * WebserviceClient and runs synchronously on the shared OkHttp client, so the call blocks the
 * calling thread. The reply is read as a JSON array, and the description of its first object is
 * kept. A failed call, a bad reply or a non-200 status sets failed instead of throwing.
 */
package app.location2;

import android.content.Context;

import app.config.contract.AppUtils;
import app.result.location.LocationInfoResult;
import n.a.f.q.net.WebserviceClient;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import lu.rtl.newmedia.rtltrafic.R;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a position to the location-info service and reads the description of the first result.
 */
public final class LocationInfoFetcher {

    public static final LocationInfoResult fetchLocationInfo(LatLng point, Context context) {
        // A null context goes to Kotlin's null-parameter check, which throws.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // The result starts with no description and failed false; each failure path below only
        // sets failed.
        LocationInfoResult infoResult = new LocationInfoResult(null, false);
        Response response = null;
        String stationLookup;
        try {
            JSONObject requestJson = new JSONObject();
            // A null point sends null latitude and longitude rather than failing here.
            requestJson.put("latitude", point != null ? (Double) Double.valueOf(point.latitude) : null);
            requestJson.put("longitude", point != null ? (Double) Double.valueOf(point.longitude) : null);
            Locale defaultLocale = Locale.getDefault();
            Intrinsics.checkExpressionValueIsNotNull(defaultLocale, "Locale.getDefault()");
            requestJson.put("language", defaultLocale.getLanguage());

            OkHttpClient okHttpClient = WebserviceClient.Companion.getOkHttpClient();
            WebserviceClient webserviceClient = WebserviceClient.Companion.getInstance(context);
            String url = context.getString(R.string.url_location_info);
            Intrinsics.checkExpressionValueIsNotNull(url, "context.getString(R.string.url_location_info)");
            Request.Builder requestBuilder = webserviceClient.newRequest(context, url);
            MediaType mediaType = MediaType.parse("application/json");
            String requestString = requestJson.toString();
            Intrinsics.checkExpressionValueIsNotNull(requestString, "requestJson.toString()");
            byte[] requestBytes = requestString.getBytes(Charsets.UTF_8);
            Intrinsics.checkExpressionValueIsNotNull(requestBytes, "(this as java.lang.String).getBytes(charset)");
            requestBuilder.method("POST", RequestBody.create(mediaType, requestBytes, 0, requestBytes.length));
            Request request = requestBuilder.build();
            try {
                response = okHttpClient.newCall(request).execute();
                if (response != null) {
                    ResponseBody responseBody = response.body();
                    stationLookup = responseBody != null ? responseBody.string() : null;
                } else {
                    stationLookup = null;
                }
                // Only the first element of the reply array is used; a null body or an empty array
                // throws here and is caught below as a failure.
                String resultObject = new JSONArray(stationLookup).get(0).toString();
                infoResult.description = AppUtils.Helpers.optString(new JSONObject(resultObject), "description");
                // The description is stored before the status check, so a non-200 reply can carry
                // both a description and failed true.
                if (response.code() != 200) {
                    infoResult.failed = true;
                }
            } catch (Exception e) {
                String message = "Exception getting location info with previous location: " + e;
                infoResult.failed = true;
            } finally {
                // Once a response exists, its body is closed on every path, releasing the
                // connection.
                if (response != null) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        responseBody.close();
                    }
                }
            }
        } catch (JSONException e) {
            // Errors while building the request JSON go to the caller unchanged and are not folded
            // into the failed flag.
            throw rethrowUnchecked(e);
        }
        return infoResult;
    }

    // Lets a checked exception reach the caller unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
