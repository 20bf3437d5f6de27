package nl.selvoto.pelranor.network;

import java.util.concurrent.TimeUnit;

import o.E;

/**
 * Holds one lazily built client for the process. The null check is not synchronized, so two
 * threads arriving at once could each build a client, and the last one stored wins.
 */
public final class OkHttpClientManager {

    public static final long READ_TIME_OUT = 3000L;
    public static final long CONNECTION_TIME_OUT = 5000L;

    public static final OkHttpClientManager INSTANCE = new OkHttpClientManager();

    public static E okHttpClientInstance = null;

    /**
     * Return the OKHTTP client, setup with a cookie jar.
     *
     * @return the client instance
     */
    public final E getInstance() {
        if (okHttpClientInstance == null) {
            E.a_2 builder = new E.a_2();
            // Connecting may take up to 5000 ms. Reading and writing each get 3000 ms.
            builder.a(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
            builder.b(READ_TIME_OUT, TimeUnit.MILLISECONDS);
            builder.c(READ_TIME_OUT, TimeUnit.MILLISECONDS);

            builder.a(SessionCookieJar.INSTANCE);

            E okHttpClient = builder.a();

            // Cache the OkHttp client
            okHttpClientInstance = okHttpClient;
        }

        return okHttpClientInstance;
    }

}
