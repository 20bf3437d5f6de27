package com.valsaren.sdk.routevisualization;

/**
 * Receives RouteVisualizerRequest objects that should be processed.
 */
public abstract class RouteVisualizerRequestListener {
    /**
     * Called when a RouteVisualizerRequest is available for processing.
     */
    public abstract void onRouteVisualizerRequestAvailable(RouteVisualizerRequest request);
}
