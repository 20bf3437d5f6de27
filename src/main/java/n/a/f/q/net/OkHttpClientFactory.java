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
        // Every timeout below is 15 seconds, and cookies are kept only in memory, so they are lost
        // when the process ends.
        httpClientBuilder.w_2 = false;
        httpClientBuilder.a(15000, TimeUnit.MILLISECONDS);
        httpClientBuilder.b(15000, TimeUnit.MILLISECONDS);
        httpClientBuilder.c(15000, TimeUnit.MILLISECONDS);
        httpClientBuilder.a(new MemoryCookieJar());
        return new OkHttpClient(httpClientBuilder);
    }
}
