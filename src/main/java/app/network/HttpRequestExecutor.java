package app.network;

import android.content.Context;

import app.config.contract.RequestExecutor;
import n.a.f.q.net.WebserviceClient;
import parsers.StringParser;

/**
 * Sends a GET request through the app's webservice client and gives back the reply text (null
 * when the request fails or the reply has no body).
 */
public final class HttpRequestExecutor implements RequestExecutor {
    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final HttpRequestExecutor INSTANCE = new HttpRequestExecutor();

    public String execute(Context context, String url) {
        // The client is fetched for the given context on each call, with a new parser each time.
        return WebserviceClient.Companion.getInstance(context).getData(url, new StringParser());
    }
}
