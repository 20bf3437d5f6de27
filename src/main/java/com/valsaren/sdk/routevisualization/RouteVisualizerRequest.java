/*
 * Describes map operations as values backed by native objects. Each request method on a request
 * forwards to native code and returns the RouteVisualizerRequest it produces. The static
 * createRequestRemovingAll gives a request without needing an existing one. The private proxy
 * holds the native handle, passes it on every call, and frees the native object at most once
 * through an atomic flag, either explicitly or when finalized.
 */
package com.valsaren.sdk.routevisualization;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.routecalculation.Route;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * RouteVisualizerRequest instances are produced by the C++ part and describe what RouteVisualizer
 * objects should do on the map.
 */
public abstract class RouteVisualizerRequest {
    /**
     * Creates a request that removes everything from the map.
     */
    public static RouteVisualizerRequest createRequestRemovingAll() {
        // Delegates to the proxy's static native factory, so no handle or existing request is
        // needed.
        return CppProxy.createRequestRemovingAll();
    }

    /////////////
    // Requests
    /////////////
    public abstract RouteVisualizerRequest requestDisplayingPolylineAndWaypointsOfRoute(Route route);

    /**
     * The parameter is an ArrayList rather than a List, so a caller holding another List
     * implementation must copy it into an ArrayList first.
     */
    public abstract RouteVisualizerRequest requestDisplayingPolylinesOfAlternativeRoutes(ArrayList<Route> alternativeRoutes);

    public abstract RouteVisualizerRequest requestDisplayingPolylineOfRoute(Route route);

    public abstract RouteVisualizerRequest requestDisplayingWaypointMarkersAtCoordinates(ArrayList<MapCoordinates> waypointsCoords, boolean fitMapAreaToWaypointMarkers);

    public abstract RouteVisualizerRequest requestRemovingAlternativeRoutePolylines();

    public abstract RouteVisualizerRequest requestRemovingAll();

    public abstract RouteVisualizerRequest requestRemovingRoutePolyline();

    public abstract RouteVisualizerRequest requestRemovingWaypointMarkers();

    /**
     * Wraps one native request object; the destroyed flag is shared between explicit destruction
     * and finalize so that both paths agree on whether the native side was freed.
     */
    private static final class CppProxy extends RouteVisualizerRequest
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // Zero is refused so every native_ call below receives a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // Only the first caller sees false from getAndSet and frees the native object, so
            // finalize after an explicit destroy does not free it a second time.
            boolean _djinni_private_original_value = destroyed.getAndSet(true);
            if (!_djinni_private_original_value)
                nativeDestroy(nativeRef);
        }
        /**
         * Runs when the collector reclaims the proxy, releasing the native object if no explicit
         * destroy happened; super.finalize is still called afterwards.
         */
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public RouteVisualizerRequest requestDisplayingPolylineAndWaypointsOfRoute(Route route)
        {
            // Every override follows this pattern: it passes this proxy's handle first so native
            // code acts on the wrapped object, then returns the native result unchanged.
            return native_requestDisplayingPolylineAndWaypointsOfRoute(this.nativeRef, route);
        }
        private native RouteVisualizerRequest native_requestDisplayingPolylineAndWaypointsOfRoute(long _nativeRef, Route route);

        @Override
        public RouteVisualizerRequest requestDisplayingPolylinesOfAlternativeRoutes(ArrayList<Route> alternativeRoutes)
        {
            return native_requestDisplayingPolylinesOfAlternativeRoutes(this.nativeRef, alternativeRoutes);
        }
        private native RouteVisualizerRequest native_requestDisplayingPolylinesOfAlternativeRoutes(long _nativeRef, ArrayList<Route> alternativeRoutes);

        @Override
        public RouteVisualizerRequest requestDisplayingPolylineOfRoute(Route route)
        {
            return native_requestDisplayingPolylineOfRoute(this.nativeRef, route);
        }
        private native RouteVisualizerRequest native_requestDisplayingPolylineOfRoute(long _nativeRef, Route route);

        @Override
        public RouteVisualizerRequest requestDisplayingWaypointMarkersAtCoordinates(ArrayList<MapCoordinates> waypointsCoords, boolean fitMapAreaToWaypointMarkers)
        {
            // The coordinate list and the fit flag are handed over as given; no checks are made on
            // the Java side.
            return native_requestDisplayingWaypointMarkersAtCoordinates(this.nativeRef, waypointsCoords, fitMapAreaToWaypointMarkers);
        }
        private native RouteVisualizerRequest native_requestDisplayingWaypointMarkersAtCoordinates(long _nativeRef, ArrayList<MapCoordinates> waypointsCoords, boolean fitMapAreaToWaypointMarkers);

        @Override
        public RouteVisualizerRequest requestRemovingAlternativeRoutePolylines()
        {
            return native_requestRemovingAlternativeRoutePolylines(this.nativeRef);
        }
        private native RouteVisualizerRequest native_requestRemovingAlternativeRoutePolylines(long _nativeRef);

        @Override
        public RouteVisualizerRequest requestRemovingAll()
        {
            return native_requestRemovingAll(this.nativeRef);
        }
        private native RouteVisualizerRequest native_requestRemovingAll(long _nativeRef);

        @Override
        public RouteVisualizerRequest requestRemovingRoutePolyline()
        {
            return native_requestRemovingRoutePolyline(this.nativeRef);
        }
        private native RouteVisualizerRequest native_requestRemovingRoutePolyline(long _nativeRef);

        @Override
        public RouteVisualizerRequest requestRemovingWaypointMarkers()
        {
            return native_requestRemovingWaypointMarkers(this.nativeRef);
        }
        private native RouteVisualizerRequest native_requestRemovingWaypointMarkers(long _nativeRef);

        /**
         * Static and handle-free, which is why the outer createRequestRemovingAll can call it
         * before any request exists.
         */
        public static native RouteVisualizerRequest createRequestRemovingAll();

        private native void nativeDestroy(long nativeRef);
    }
}
