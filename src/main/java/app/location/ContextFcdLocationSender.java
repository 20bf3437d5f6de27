/*
 * Sets up an FcdLocationSender from an Android context, with timestamps formatted in UTC to the
 * millisecond and the WebserviceClient for that context as the upload client.
 */
package app.location;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import n.a.f.q.net.WebserviceClient;

public final class ContextFcdLocationSender extends FcdLocationSender {
    public Context appContext;

    public ContextFcdLocationSender(Context ctx) {
        this.appContext = ctx;
        this.context = this.appContext;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.store = WebserviceClient.Companion.getInstance(this.context);
    }
}
