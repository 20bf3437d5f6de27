/*
 * Builds one OkHttp client on first use and hands that same client to every later caller through
 * the shared INSTANCE. The client gets a 5000 ms connect timeout, 3000 ms read and write timeouts,
 * and the SessionCookieJar, so all requests made through it share one cookie store.
 */
package nl.selvoto.pelranor.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpClientManager {

    public static final long READ_TIME_OUT = 3000L;
    public static final long CONNECTION_TIME_OUT = 5000L;

    public static final OkHttpClientManager INSTANCE = new OkHttpClientManager();

    public static OkHttpClient okHttpClientInstance = null;

    /**
     * Return the OKHTTP client, setup with a cookie jar.
     *
     * @return the client instance
     */
    public final OkHttpClient getInstance() {
        if (okHttpClientInstance == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
            builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS);
            // The write timeout reuses the read constant, so both are 3000 ms.
            builder.writeTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS);

            builder.cookieJar(SessionCookieJar.INSTANCE);

            OkHttpClient okHttpClient = builder.build();

            // Cache the OkHttp client
            okHttpClientInstance = okHttpClient;
        }

        return okHttpClientInstance;
    }

}
