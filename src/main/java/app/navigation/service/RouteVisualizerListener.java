/*
 * Forwards every route-visualization request the SDK makes available straight back to the SDK's
 * route visualizer, with no filtering or queuing.
 */
package app.navigation.service;

import com.valsaren.sdk.Sdk;
import com.valsaren.sdk.routevisualization.RouteVisualizerRequest;
import com.valsaren.sdk.routevisualization.RouteVisualizerRequestListener;

public final class RouteVisualizerListener extends RouteVisualizerRequestListener {
    public RouteVisualizerListener() {
    }

    @Override // com.valsaren.sdk.routevisualization.RouteVisualizerRequestListener
    public void onRouteVisualizerRequestAvailable(RouteVisualizerRequest request) {
        Sdk instance = Sdk.getInstance();
        instance.getRouteVisualizer().performRequest(request);
    }
}
