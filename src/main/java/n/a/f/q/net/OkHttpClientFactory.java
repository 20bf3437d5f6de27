/*
 * A no-argument Kotlin lambda, shared as a single INSTANCE, that builds an OkHttp client. The
 * client uses 15-second connect, read and write timeouts, keeps cookies in memory, and does not
 * retry on connection failure.
 */
package n.a.f.q.net;

import java.util.concurrent.TimeUnit;

import cookies.MemoryCookieJar;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory extends Lambda implements Function0 {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    public OkHttpClientFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // With retries off, a failed connection surfaces directly from the caller's execute()
        // instead of being attempted again.
        httpClientBuilder.retryOnConnectionFailure(false);
        httpClientBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        httpClientBuilder.readTimeout(15000, TimeUnit.MILLISECONDS);
        httpClientBuilder.writeTimeout(15000, TimeUnit.MILLISECONDS);
        httpClientBuilder.cookieJar(new MemoryCookieJar());
        return httpClientBuilder.build();
    }
}
