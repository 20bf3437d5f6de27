/*
 * Background body for RoadInfoService.fetchRoadInfoAsync. It posts the location to the "reverse"
 * endpoint, parses road, speed limit, users ahead and a location name into a RoadInfoResult, and
 * hands that result to the callback on the UI thread. It blocks on the HTTP call, so it relies on
 * running inside the Anko async context it is given. A null location skips the request, and the
 * callback still receives the default result with failed unset.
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
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class RoadInfoFetcher extends Lambda implements Function1 {

    public final Context context;
    public final Location location;
    public final Function1 callback;

    public RoadInfoFetcher(Context context, Location location, Function1 callback) {
        super(1);
        this.context = context;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        try {
            AnkoAsyncContext receiver = (AnkoAsyncContext) obj;
            if (receiver == null) {
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            }

            Context context = this.context;
            Location location = this.location;

            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }

            // Starts with default values; these are what the callback sees when location is null
            // or when the request fails before any field is set.
            RoadInfoResult roadInfo = new RoadInfoResult(null, 0, 0, null, false, 31);
            if (location != null) {
                JSONObject requestJson = new JSONObject();
                requestJson.put("latitude", location.getLatitude());
                requestJson.put("longitude", location.getLongitude());
                // Bearing is sent only when the fix has one; latitude, longitude and country code
                // are always sent.
                Location bearingLocation = location.hasBearing() ? location : null;
                if (bearingLocation != null) {
                    requestJson.put("bearing", Float.valueOf(bearingLocation.getBearing()));
                }
                // The country code is derived from the speed-advice setting, not from the
                // location.
                requestJson.put("country_code", CountryHelper.getCountryCode(
                        Integer.valueOf(AdviceSettings.speedAdvice)
                ));
                OkHttpClient httpClient = WebserviceClient.Companion.getClient();
                Request.Builder builder = WebserviceClient.Companion.getInstance(context)
                        .newRequestBuilder(context, ((UrlProvider) ConfigAccess.getPermissionConfig())
                                .getUrl(context, "reverse"));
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
                    // A missing body or a null string parses as an empty object, so road and
                    // location come from optString on absent keys and both counts fall back to 0.
                    String bodyString = "{}";
                    if (response != null && response.body() != null) {
                        bodyString = response.body().string();
                    }
                    if (bodyString == null) {
                        bodyString = "{}";
                    }
                    JSONObject responseJson = new JSONObject(bodyString);
                    roadInfo.setRoad(Helpers.optString(responseJson, "road"));
                    // getInt throws when speed is present but not an integer; the catch then marks
                    // failed, while road, already set, keeps its value.
                    roadInfo.setMaxSpeed(responseJson.has("speed") ? responseJson.getInt("speed") : 0);
                    roadInfo.setUsersAhead(responseJson.has("users") ? responseJson.getInt("users") : 0);
                    roadInfo.locationName = Helpers.optString(responseJson, "location");
                } catch (Exception e) {
                    String message = "Exception getting road info extended: " + e;
                    roadInfo.failed = true;
                } finally {
                    // Closes the body whenever one was received, so the connection is released
                    // even after a parse error.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                }
            }

            // The receiver refers to the RoadInfoService passed to doAsync, which is why the
            // argument is cast to that type; roadInfo is captured and delivered there.
            AsyncKt.uiThread(receiver, new Function1() {

                @Override
                public Object invoke(Object it) {
                    if ((RoadInfoService) it == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    callback.invoke(roadInfo);
                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
