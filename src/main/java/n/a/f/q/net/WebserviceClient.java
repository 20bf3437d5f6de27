/*
 * Sends GET and POST requests through one shared OkHttp client and records the traffic of each.
 * The OkHttp client comes lazily from OkHttpClientFactory through clientLazy. WebserviceClient
 * instances come from ClientHolder, a SingletonHolder given the ClientFactory constructor
 * reference. Every request starts at newRequest, which adds the app headers through
 * createRequestBuilder and publishes the URL on the bus subscriber's subject; postData also gzips
 * the body. Device TrafficStats counters are read before and after each call, and the difference
 * goes to the instance's DataUsageTracker, while failures propagate unchanged through rethrow$.
 */
package n.a.f.q.net;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import app.config2.ConfigAccess;
import app.config2.LoggingKt;
import parsers.Parser;
import event.bus.EventBusSubscriber;
import app.service.request.BusServiceHolder;
import app.util.singleton.SingletonHolder;
import app.network.urls.UrlProvider;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.LazyKt;

public final class WebserviceClient {
    /**
     * Static companion; the static getInstance and getClient methods below delegate to it.
     */
    public static final ClientHolder Companion = new ClientHolder(null);
    /**
     * Created on first access, then reused, so every WebserviceClient shares the same client and
     * its in-memory cookie jar.
     */
    public static final Lazy clientLazy = LazyKt.lazy(OkHttpClientFactory.INSTANCE);
    public final Context context;
    /**
     * Per instance, so its totals cover only requests made through this instance.
     */
    public final DataUsageTracker dataUsage;

    public static final class ClientHolder extends SingletonHolder<WebserviceClient> {
        /**
         * Reflection descriptor of the delegated okHttpClient property; getOkHttpClient loads it,
         * but the client itself comes only from clientLazy.
         */
        public static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClientHolder.class), "okHttpClient", "getOkHttpClient()Lokhttp3/OkHttpClient;");
            Reflection.property1(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public ClientHolder() {
            // The holder is given ClientFactory.INSTANCE, which turns a Context into a new
            // WebserviceClient.
            super(ClientFactory.INSTANCE);
        }

        public final OkHttpClient getOkHttpClient() {
            KProperty property = $$delegatedProperties[0];
            return (OkHttpClient) clientLazy.getValue();
        }

        /** The shared OkHttp client of all webservice requests. */
        public final OkHttpClient getClient() {
            return getOkHttpClient();
        }

        public ClientHolder(DefaultConstructorMarker defaultConstructorMarker) {
            // Same as the no-argument constructor; the marker is ignored.
            super(ClientFactory.INSTANCE);
        }
    }

    /** The companion's calls in the form the Kotlin callers use. */
    public static WebserviceClient getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static OkHttpClient getClient() {
        return Companion.getClient();
    }

    public WebserviceClient(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        // The Context is kept for building request headers; the marker argument is ignored.
        this.context = context;
        this.dataUsage = new DataUsageTracker();
    }

    // Bit 4 of the mask drops the content type, bit 8 drops the extra headers.
    public static String postData$default(WebserviceClient client, String url, String data, String contentType, Map map, int mask) {
        // E.g. postData(url, data) passes mask 12, which is 4 plus 8, so both values become null;
        // mask 8 keeps the content type and drops only the headers.
        return client.postData(url, data, (mask & 4) != 0 ? null : contentType, (mask & 8) != 0 ? null : map);
    }

    public final String postData(String url, String data, String contentType, Map<String, String> map) {
        try {
            String resultData = null;
            if (url == null) {
                Intrinsics.checkNotNullParameter(null, "url");
                throw null;
            }
            if (data == null) {
                Intrinsics.checkNotNullParameter(null, "data");
                throw null;
            }
            // The text is encoded as UTF-8 before it is compressed.
            Charset forName = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(forName, "Charset.forName(charsetName)");
            byte[] bytes = data.getBytes(forName);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bytes);
            // close() must run before toByteArray: it flushes the remaining deflated data and
            // writes the gzip trailer, without which the body would be truncated.
            gZIPOutputStream.close();
            Request.Builder newRequest = newRequest(this.context, url);
            // A null content type creates a body with no media type, so the request carries no
            // Content-Type from the body.
            RequestBody create = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, byteArrayOutputStream.toByteArray());
            newRequest.method("POST", create);
            // Added before the caller's headers; addHeader appends, so a caller-supplied
            // Content-Encoding is sent alongside this one rather than replacing it.
            newRequest.addHeader("Content-Encoding", "gzip");
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    newRequest.addHeader(key, value);
                }
            }
            long totalRxBytes;
            try {
                // If reading the counter throws, the baseline falls back to 0.
                totalRxBytes = TrafficStats.getTotalRxBytes();
            } catch (Exception unused) {
                totalRxBytes = 0;
            }
            long totalTxBytes;
            try {
                totalTxBytes = TrafficStats.getTotalTxBytes();
            } catch (Exception unused2) {
                totalTxBytes = 0;
            }
            // Runs synchronously on the calling thread; I/O errors propagate to the outer catch.
            Response response = Companion.getOkHttpClient().newCall(newRequest.build()).execute();
            try {
                if (response != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body into memory; a missing body leaves the
                        // result null.
                        resultData = body.string();
                    }
                }
            } finally {
                // Closing in finally releases the connection even when reading the body throws.
                if (response != null) {
                    ResponseBody body2 = response.body();
                    if (body2 != null) {
                        body2.close();
                    }
                }
            }
            try {
                // The counters are device-wide, so the delta covers all traffic during the call;
                // e.g. received counters of 1000 before and 5500 after record 4500 bytes.
                this.dataUsage.recordUsage("postData", url, TrafficStats.getTotalRxBytes() - totalRxBytes, TrafficStats.getTotalTxBytes() - totalTxBytes);
            } catch (Throwable unused3) {
            }
            return resultData;
        } catch (Throwable throwable) {
            // The exception is rethrown as is, so callers see the original checked type, such as
            // IOException, even though none is declared.
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns the parser's result for a successful response. It returns null on an unsuccessful
     * status, a missing body or a null parser; the first two cases are logged.
     */
    public final <P extends Parser<R>, R> R getData(String url, P parser) {
        try {
            R r = null;
            if (url == null) {
                Intrinsics.checkNotNullParameter(null, "urlstr");
                throw null;
            }
            Request build = newRequest(this.context, url).build();
            long totalRxBytes;
            try {
                totalRxBytes = TrafficStats.getTotalRxBytes();
            } catch (Exception unused) {
                totalRxBytes = 0;
            }
            long totalTxBytes;
            try {
                totalTxBytes = TrafficStats.getTotalTxBytes();
            } catch (Exception unused2) {
                totalTxBytes = 0;
            }
            Response response = Companion.getOkHttpClient().newCall(build).execute();
            try {
                if (response != null) {
                    if (response.isSuccessful()) {
                        ResponseBody body2 = response.body();
                        if (body2 != null) {
                            if (parser != null) {
                                // The parser reads the live stream, so it must finish before the
                                // finally block closes the body.
                                r = parser.parse(body2.byteStream());
                            }
                        } else {
                            LoggingKt.log(LoggingKt.getDefaultLogger(), "[WebserviceClient] response is Successful but response.body = null");
                        }
                    } else {
                        String bodyText = String.valueOf(response.body());
                        LoggingKt.log(LoggingKt.getDefaultLogger(), "[WebserviceClient] response is unsuccessful due to: " + response.code() + " with response body: " + bodyText);
                    }
                }
            } finally {
                if (response != null) {
                    ResponseBody body3 = response.body();
                    if (body3 != null) {
                        body3.close();
                    }
                }
            }
            try {
                this.dataUsage.recordUsage("getData", url, TrafficStats.getTotalRxBytes() - totalRxBytes, TrafficStats.getTotalTxBytes() - totalTxBytes);
            } catch (Throwable unused3) {
            }
            return r;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Every request is built here: app headers, then the URL, then the URL is published on the bus
     * so that subscribers see each request before it is executed.
     */
    public final Request.Builder newRequest(Context context, String url) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (url == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw null;
        }
        Request.Builder createRequestBuilder = createRequestBuilder(context);
        createRequestBuilder.url(url);
        Lazy busWebServiceRequest = BusServiceHolder.busWebServiceRequest;
        KProperty property = BusServiceHolder.PROPERTIES[0];
        ((EventBusSubscriber) busWebServiceRequest.getValue()).subject.onNext(url);
        return createRequestBuilder;
    }

    /** A request to the url with the app's headers; like newRequest, it is announced on the bus. */
    public final Request.Builder newRequestBuilder(Context context, String url) {
        return newRequest(context, url);
    }

    /**
     * Sets only headers; the URL is added by newRequest.
     */
    public final Request.Builder createRequestBuilder(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        Request.Builder httpRequestBuilder = new Request.Builder();
        // Header a carries the Android SDK level as a decimal string, e.g. "30".
        httpRequestBuilder.addHeader("a", String.valueOf(Build.VERSION.SDK_INT));
        // The permission config is cast to UrlProvider, so a config of another type throws
        // ClassCastException here.
        httpRequestBuilder.addHeader("User-Agent", ((UrlProvider) ConfigAccess.getPermissionConfig()).getAppVersionString(context));
        // The m header is left out when Build.MODEL is null or empty.
        if (!TextUtils.isEmpty(Build.MODEL)) {
            httpRequestBuilder.addHeader("m", Build.MODEL);
        }
        return httpRequestBuilder;
    }

    public final String postData(String url, String data) {
        // Mask 12 sets both bits, dropping the content type and the extra headers.
        return postData$default(this, url, data, null, null, 12);
    }

    public final String postData(String url, String data, String contentType) {
        // Mask 8 keeps the given content type and drops the extra headers.
        return postData$default(this, url, data, contentType, null, 8);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable pass the compiler; the RuntimeException
        // return type is never produced and only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
