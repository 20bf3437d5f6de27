/*
 * Stores the given Android context and copies it into the inherited context field that the
 * notifier's checks read.
 */
package app.alerts;

import android.content.Context;

public final class ContextTrafficJamNotifier extends TrafficJamNotifier {

    public Context appContext;

    public ContextTrafficJamNotifier(Context appContext) {
        super();
        this.appContext = appContext;
        context = this.appContext;
    }
}
