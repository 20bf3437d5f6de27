package com.valsaren.sdk.routecalculation;

/**
 * Listener for the outcome of a route calculation started by
 * {@link RoutingManager#calculateRoute}.
 */
public abstract class RouteCalculationListener {
    public abstract void onRouteCalculationSucceeded(RouteCalculationResult calculationResult);

    public abstract void onRouteCalculationFailed(RouteCalculationFailureInfo failureInfo);

    /**
     * An error that does not end the calculation, unlike onRouteCalculationFailed.
     */
    public abstract void onNonFatalRouteCalculationErrorOccurred(RouteCalculationError calculationError);
}
