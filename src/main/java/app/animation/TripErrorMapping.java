/*
 * Maps the ordinals of three RouteResult error constants to 1, 2 and 3. Every other RouteResult
 * keeps 0, because the array is sized to values().length and only these slots are written.
 */
package app.animation;

import app.route.model.RouteResult;

public final class TripErrorMapping {
    public static final int[] $SwitchMap$app$core$common$route$model$RouteStatus = new int[RouteResult.values().length];

    static {
        $SwitchMap$app$core$common$route$model$RouteStatus[RouteResult.ERROR_NO_ROUTES_FOUND.ordinal()] = 1;
        $SwitchMap$app$core$common$route$model$RouteStatus[RouteResult.ERROR_NO_LOCATION.ordinal()] = 2;
        $SwitchMap$app$core$common$route$model$RouteStatus[RouteResult.ERROR_NO_CONNECTION.ordinal()] = 3;
    }
}
