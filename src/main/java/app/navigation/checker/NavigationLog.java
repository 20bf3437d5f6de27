/*
 * Central navigation logging. A logger for the navigation category is fetched once, and plain
 * error and info lines are written directly. Route-start, reroute, destination, distance and
 * direction events are wrapped in action objects that AsyncKt.doAsync runs off the calling thread.
 * Those actions call back into encodeRoute, locationToJson and directionToJson to turn routes into
 * encoded polylines and locations or instructions into compact JSON. Each public entry throws
 * through Intrinsics.checkNotNullParameter when a required argument is null, and each write is
 * skipped when the logger is null.
 */
package app.navigation.checker;

import android.content.Context;
import android.location.Location;

import app.config2.ConfigAccess;
import app.config.flavor.LogCategory;
import eltemex.LoggerProvider;
import route.RoutePart2;
import route.RouteProgress2;
import app.navigation.DirectionInstruction;
import org.jetbrains.anko.AsyncKt;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import org.slf4j.Logger;

import java.util.ArrayList;
import java.util.List;

public final class NavigationLog {
    /**
     * Resolved once during class initialization from the config's logger provider; it may be null,
     * so every user copies it into a local and checks it before logging.
     */
    public static final Logger logger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.NAVIGATION);

    /**
     * Writes synchronously on the caller's thread with a "[NAVIGATION_ERROR] " prefix; logInfo
     * below does the same with "[NAVIGATION_INFO] ".
     */
    public static final void logError(String log) {
        if (log == null) {
            Intrinsics.checkNotNullParameter(null, "log");
            throw null;
        }
        Logger logger2 = logger;
        if (logger2 != null) {
            logger2.error("[NAVIGATION_ERROR] " + log);
        }
    }

    public static final void logInfo(String log) {
        if (log == null) {
            Intrinsics.checkNotNullParameter(null, "log");
            throw null;
        }
        Logger logger2 = logger;
        if (logger2 != null) {
            logger2.info("[NAVIGATION_INFO] " + log);
        }
    }

    /**
     * isStart picks the start tag (true) or the reroute tag (false). Logging is handed to ActionRunner
     * rather than done inline.
     */
    public static final void logNavigationStart(Context context, RouteProgress2 routeProgress2, boolean isStart) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (routeProgress2 != null) {
            // The route object is captured now and encoded only when the action runs, so its parts
            // are read at that later time.
            AsyncKt.doAsync(context, null, new RouteStartLogAction(isStart, routeProgress2));
        } else {
            Intrinsics.checkNotNullParameter(null, "path");
            throw null;
        }
    }

    public static final void logReroute(Context context, RouteProgress2 routeProgress2) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (routeProgress2 != null) {
            // Logged under the traffic-reroute tag; logNavigationStart with isStart false produces
            // the other, plain reroute tag.
            AsyncKt.doAsync(context, null, new RerouteLogAction(routeProgress2));
        } else {
            Intrinsics.checkNotNullParameter(null, "newRoute");
            throw null;
        }
    }

    public static final void logDestinationReached(Context context) {
        if (context != null) {
            // The action has no state, so the shared singleton is reused for every call.
            AsyncKt.doAsync(context, null, DestinationReachedLogAction.instance);
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * The distance is in meters and the time in seconds, in that order.
     */
    public static final void logDistanceInfo(Context context, int distanceMeters, int timeSeconds) {
        if (context != null) {
            AsyncKt.doAsync(context, null, new DistanceInfoLogAction(distanceMeters, timeSeconds));
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    public static final void logDirection(Context context, DirectionInstruction directionInstruction, Location location) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (directionInstruction == null) {
            Intrinsics.checkNotNullParameter(null, "direction");
            throw null;
        } else if (location != null) {
            // When ConfigAccess.isAvailable is false, the direction is dropped and nothing is
            // scheduled.
            if (ConfigAccess.isAvailable(context)) {
                AsyncKt.doAsync(context, null, new DirectionLogAction(directionInstruction, context, location));
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "currentLocation");
            throw null;
        }
    }

    // Encodes the start of every part and the end of the last part as a polyline.
    public static final String encodeRoute(List<? extends RoutePart2> routeParts) {
        if (routeParts == null) {
            Intrinsics.checkNotNullParameter(null, "routeParts");
            throw null;
        }
        // For parts A→B and B→C the list becomes A, B, C: each part contributes its start, and
        // only the last part also adds its end.
        List<LatLng> latLngList = new ArrayList<>();
        for (RoutePart2 routePart : routeParts) {
            LatLng latLng = routePart.start;
            Intrinsics.checkExpressionValueIsNotNull(latLng, "it.startLocation");
            latLngList.add(latLng);
        }
        // An empty part list skips this step and encodes an empty point list.
        RoutePart2 lastPart = CollectionsKt.lastOrNull(routeParts);
        if (lastPart != null) {
            LatLng latLng2 = lastPart.end;
            Intrinsics.checkExpressionValueIsNotNull(latLng2, "it.endLocation");
            latLngList.add(latLng2);
        }
        String encode = PolyUtil.encode(latLngList);
        Intrinsics.checkExpressionValueIsNotNull(encode, "PolyUtil.encode(latLngList)");
        return encode;
    }

    public static final String locationToJson(Context context, Location location) {
        try {
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            } else if (location != null) {
                // Returns an empty string rather than JSON when ConfigAccess.isAvailable is false.
                String result = "";
                if (ConfigAccess.isAvailable(context)) {
                    JSONObject json = new JSONObject();
                    // Keys are kept short: lat and lng for the coordinates, b bearing, a accuracy,
                    // v speed, t the fix time and p the provider name, all as read from
                    // android.location.Location.
                    json.put("lat", location.getLatitude());
                    json.put("lng", location.getLongitude());
                    json.put("b", Float.valueOf(location.getBearing()));
                    json.put("a", Float.valueOf(location.getAccuracy()));
                    json.put("v", Float.valueOf(location.getSpeed()));
                    json.put("t", location.getTime());
                    json.put("p", location.getProvider());
                    String jsonText = json.toString();
                    Intrinsics.checkExpressionValueIsNotNull(jsonText, "JSONObject().apply {\n   \u2026der)\n        }.toString()");
                    Intrinsics.checkExpressionValueIsNotNull(jsonText, "with(location) {\n       \u2026       }.toString()\n    }");
                    result = jsonText;
                }
                return result;
            } else {
                Intrinsics.checkNotNullParameter(null, "location");
                throw null;
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked JSONException from put, is rethrown unchanged
            // through sneakyThrow instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static final String directionToJson(DirectionInstruction directionInstruction) {
        try {
            if (directionInstruction != null) {
                JSONObject json = new JSONObject();
                // The type is stored by its enum constant name; d is the distance to the next
                // instruction, ra and re the roundabout angle and exit number, me the motorway
                // exit, and rf and rt the roads from and to.
                json.put("t", directionInstruction.getType().name());
                json.put("d", Float.valueOf(directionInstruction.getDistanceToNext()));
                json.put("ra", Float.valueOf(directionInstruction.getRoundaboutAngle()));
                json.put("re", directionInstruction.getRoundaboutExitNumber());
                json.put("me", directionInstruction.getMotorwayExitNumber());
                json.put("rf", directionInstruction.getRoadFrom());
                json.put("rt", directionInstruction.getRoadTo());
                String jsonText = json.toString();
                Intrinsics.checkExpressionValueIsNotNull(jsonText, "JSONObject().apply {\n   \u2026dTo)\n        }.toString()");
                Intrinsics.checkExpressionValueIsNotNull(jsonText, "with(direction) {\n      \u2026       }.toString()\n    }");
                return jsonText;
            }
            Intrinsics.checkNotNullParameter(null, "direction");
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // declared RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
