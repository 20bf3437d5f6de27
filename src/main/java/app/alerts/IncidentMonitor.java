package app.alerts;

import android.content.Context;

/**
 * Class responsible for tracking incidents as showing them to the usr as they approach
 */
public final class IncidentMonitor extends BaseIncidentMonitor {
    public Context appContext;

    /**
     * The same context is used both as the app context and as the base-class context.
     */
    public IncidentMonitor(Context context) {
        super();
        this.appContext = context;
        this.context = this.appContext;
    }
}
