package app.network;

import android.content.Context;

public final class TravelTimeServiceImpl extends TravelTimeService {
    public Context appContext;
    public static TravelTimeServiceImpl instance;
    /**
     * The superclass constructor runs first, so its request interceptor reads the inherited
     * context field, which this constructor sets alongside its own.
     */
    public TravelTimeServiceImpl(Context appContext) {
        super.context=appContext;
        this.appContext=appContext;
    }
}
