/*
 * Fetches road details for a position from the backend in two ways. fetchRoadInfoAsync hands a
 * RoadInfoFetcher to Anko's doAsync with this singleton as receiver, and that task calls the
 * "reverse" endpoint and reports back on the UI thread. getRoadInfo instead blocks on the "info"
 * endpoint with short JSON keys, optionally including the previous position, and returns the
 * result directly, so callers must run it off the main thread.
 */
package roadinfo;

import android.content.Context;
import android.location.Location;

import app.network.urls.UrlProvider;
import app.config2.ConfigAccess;
import app.config.contract.AppUtils.Helpers;
import app.countries.CountryHelper;
import telvanix.RoadInfoResult;
import n.a.f.q.net.WebserviceClient;
import app.state.AdviceSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import org.jetbrains.anko.AsyncKt;

public final class RoadInfoService {

    /**
     * Single shared instance; it is also the receiver whose type the async tasks cast their
     * UI-thread argument to.
     */
    public static final RoadInfoService instance = new RoadInfoService();

    public final void fetchRoadInfoAsync(Context context, Location location,
                                         Function1<? super RoadInfoResult, Unit> callback) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
        // Returns at once; the callback fires later on the UI thread.
        AsyncKt.doAsync(this, null, new RoadInfoFetcher(context, location, callback));
    }

    public final RoadInfoResult getRoadInfo(Context context, Location location,
                                            Location previousLocation) {
        try {
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }

            RoadInfoResult roadInfo = new RoadInfoResult(null, 0, 0, null, false, 31);
            // Without a location that has a bearing, no request is made and the default result is
            // returned with failed unset.
            if (location != null && location.hasBearing()) {
                JSONObject requestJson = new JSONObject();
                requestJson.put("c", CountryHelper.getCountryCode(
                        Integer.valueOf(AdviceSettings.speedAdvice)
                ));
                requestJson.put("lat", location.getLatitude());
                requestJson.put("lon", location.getLongitude());
                // Bearing is truncated to whole degrees, so 271.8 is sent as 271.
                requestJson.put("b", (int) location.getBearing());

                // The previous position is nested under prev only when known; its bearing is not
                // sent.
                if (previousLocation != null) {
                    JSONObject prevJson = new JSONObject();
                    prevJson.put("lat", previousLocation.getLatitude());
                    prevJson.put("lon", previousLocation.getLongitude());
                    requestJson.put("prev", prevJson);
                }

                OkHttpClient httpClient = WebserviceClient.Companion.getClient();
                Request.Builder builder = WebserviceClient.Companion.getInstance(context)
                        .newRequestBuilder(context, ((UrlProvider) ConfigAccess.getPermissionConfig())
                                .getUrl(context, "info"));
                byte[] bytes = requestJson.toString().getBytes(Charsets.UTF_8);
                builder.method("POST", RequestBody.create(
                        MediaType.parse("application/json"),
                        bytes, 0, bytes.length
                ));
                Request request = builder.build();

                Response response = null;
                try {
                    Call holder = httpClient.newCall(request);
                    response = holder.execute();
                    String bodyString = "{}";
                    if (response != null && response.body() != null) {
                        bodyString = response.body().string();
                    }
                    if (bodyString == null) {
                        bodyString = "{}";
                    }
                    JSONObject responseJson = new JSONObject(bodyString);
                    roadInfo.road = Helpers.optString(responseJson, "RN");
                    // optInt yields 0 when the value is present but not a number, so a bad MS does
                    // not throw here, unlike the getInt path in RoadInfoFetcher.
                    roadInfo.maxSpeed = responseJson.has("MS") ? responseJson.optInt("MS") : 0;
                    roadInfo.usersAhead = responseJson.has("U") ? responseJson.optInt("U") : 0;
                    // A non-200 status marks failed but keeps whatever fields were parsed from the
                    // body, e.g. a 500 response with an RN value still carries that road.
                    if (response.code() != 200) {
                        roadInfo.failed = true;
                    }
                } catch (Exception e) {
                    String message = "Exception getting road info with previous location: " + e;
                    roadInfo.failed = true;
                } finally {
                    // Closes the body whenever one was received, including after a parse error.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                }
            }
            return roadInfo;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
