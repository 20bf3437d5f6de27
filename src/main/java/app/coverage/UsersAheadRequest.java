/*
 * Runs one blocking round trip to the coverage endpoint from inside an Anko background task. It
 * builds a small JSON body from the road identifier and the location fix. It sends the body
 * through the shared WebserviceClient's request builder and OkHttp client, then hands the decoded
 * array to the tracker singleton, which publishes the count. Network, parse and number errors are
 * logged against the async receiver instead of propagating, and a received response body is closed
 * in the finally block.
 */
package app.coverage;

import android.content.Context;
import android.location.Location;

import app.config.contract.AppUtils;
import n.a.f.q.net.WebserviceClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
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

import org.jetbrains.anko.AnkoAsyncContext;

/**
 * Task run with an AnkoAsyncContext receiver; posts the position to the coverage service and feeds the returned
 * JSON array to UsersAheadTracker. It always returns Unit, even on failure.
 */
public final class UsersAheadRequest extends Lambda implements Function1 {


    public final String identifier;
    public final Location location;
    public final Context context;

    public UsersAheadRequest(String identifier, Location location, Context context) {
        super(1);
        this.identifier = identifier;
        this.location = location;
        this.context = context;
    }

    @Override
    public Object invoke(Object o) {
        // The receiver is used only as the logging tag; a null receiver fails Kotlin's parameter
        // check before any request is built.
        AnkoAsyncContext receiver = (AnkoAsyncContext) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        final JSONObject body = new JSONObject();
        try {
            body.put("w", this.identifier);
            body.put("lat", this.location.getLatitude());
            body.put("lon", this.location.getLongitude());
            // Bearing is truncated to whole degrees, so 271.8 is sent as 271.
            body.put("b", (int) location.getBearing());
        } catch (JSONException e) {
            // JSONObject.put declares a checked exception; sneakyThrow passes it on unchecked so
            // invoke keeps Function1's signature.
            throw sneakyThrow(e);
        }

        WebserviceClient client = WebserviceClient.Companion.getInstance(context);

        Context context = this.context;

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // The coverage path comes from a string resource and is handed to newRequest together with
        // the context.
        String urlPostfix = context.getString(R.string.url_coverage_service);
        Intrinsics.checkExpressionValueIsNotNull(urlPostfix, "context.getString(R.string.url_coverage_service)");
        Request.Builder builder = client.newRequest(context, urlPostfix);
        // The body is encoded as UTF-8 bytes, and the whole array is sent as the POST payload with
        // a JSON content type.
        byte[] bytes = body.toString().getBytes(Charsets.UTF_8);
        builder.method("POST", RequestBody.create(MediaType.parse("application/json"), bytes, 0, bytes.length));
        Request request = builder.build();

        OkHttpClient httpClient = WebserviceClient.Companion.getOkHttpClient();

        Response response = null;
        try {
            // execute() blocks this background thread until the reply arrives or the call fails.
            response = httpClient.newCall(request).execute();

            if (response != null) {
                final ResponseBody body1 = response.body();
                if (body1 != null) {
                    // string() consumes the body stream, so the reply can be read only once here.
                    final String responseBody = body1.string();
                    if (responseBody != null) {
                        // The reply must be a JSON array; a JSON object or plain text makes the
                        // constructor throw, and the catch below logs it.
                        UsersAheadTracker.instance.parseUsersAhead(new JSONArray(responseBody));
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.Helpers.logError(receiver, "Exception getting users ahead " + e);
        } finally {
            // Closing the body releases the connection even when parsing threw.
            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
            }
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it, as Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked at runtime. The declared RuntimeException
        // return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
