/*
 * Concrete manager that stores the given context in its own field and in the inherited one, and
 * fetches the webservice client instance for that context.
 */
package app.welrenix;

import android.content.Context;

import n.a.f.q.net.WebserviceClient;

public final class DefaultWelreNixManager extends WelreNixManager {
    public Context appContext;

    public DefaultWelreNixManager(Context context) {
        super();
        appContext = context;
        this.context = appContext;
        repository = WebserviceClient.Companion.getInstance(this.context);
    }
}
