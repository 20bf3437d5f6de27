/*
 * Binds an AnalyticsService to a given Context by setting the inherited context field that onStart
 * and onStop read.
 */
package app.analytics;

import android.content.Context;

public final class ContextAnalyticsService extends AnalyticsService {
    public Context appContext;

    public ContextAnalyticsService(Context context) {
        super();
        appContext = context;
        this.context = appContext;
    }
}
