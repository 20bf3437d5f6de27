/*
 * A Reporter whose context and WebserviceClient are both set from the given Context at
 * construction, so submitReport can use them.
 */
package app.misc;

import android.content.Context;

import n.a.f.q.net.WebserviceClient;

public final class ContextReporter extends Reporter {
    public Context localContext;

    public ContextReporter(Context context) {
        localContext = context;
        this.context = this.localContext;
        WebserviceClient.ClientHolder companion = WebserviceClient.Companion;
        this.store = companion.getInstance(this.context);
    }
}
