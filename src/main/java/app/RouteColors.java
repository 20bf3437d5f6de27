package app;

import android.content.Context;

import app.core.AppUtilsKt;
import route.RouteProgress2;

/**
 * Colour of a route's travel time by its delay.
 */
public final class RouteColors {
    /**
     * The class holds only static helpers, so it cannot be instantiated.
     */
    private RouteColors() {
    }

    public static int getRouteDelayColor(RouteProgress2 route, Context context) {
        return AppUtilsKt.getRouteDelayColor(route, context);
    }
}
