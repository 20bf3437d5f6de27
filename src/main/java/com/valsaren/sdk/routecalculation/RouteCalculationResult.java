package com.valsaren.sdk.routecalculation;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The RouteCalculationResult represents available routes. It is equal to zero
 * when the RouteCalculationSession has not been yet finished or when calculation
 * has failed. When the calculation has finished without errors then the
 * RouteCalculationResult is valid and contains at least one route.
 */
public abstract class RouteCalculationResult {
    /**
     * Get the list of returned routes and route alternatives sorted using default
     * heuristic:
     * FastestRouteHeuristic:
     * First the fastest route is chosen; then, remaining routes are sorted
     * acccording to the absolute difference in metres between geometries of other
     * routes and the fastest route, i.e. the route with the smallest difference in
     * total length in meters is placed next and so on.
     *
     * @return list of sorted routes and route alternatives
     */
    public abstract ArrayList<Route> getSortedRoutes();

    /**
     * Get the optimal route of the session, i.e. the first route from the route
     * list.
     *
     * @return an optimal route of the session
     */
    public abstract Route getOptimalRoute();

    /**
     * Get the list of alternative routes from the list of calculated routes. The
     * order of routes is fixed in accordance with the routes sorting heuristic used
     * to sort calculated routes.
     *
     * @return list of alternative routes
     */
    public abstract ArrayList<Route> getSortedAlternativeRoutes();

    /**
     * Java handle for a native result. It has the same single-owner, release-once rules as the
     * other proxies in this package.
     */
    private static final class CppProxy extends RouteCalculationResult {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero reference is rejected at once, so a result proxy always wraps a live native
            // object until it is destroyed.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet ensures nativeDestroy runs at most once, even if explicit destroy and
            // finalization race.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * This is a safety net only. Native memory stays held until the collector finalizes the
         * proxy, unless destroy is called earlier.
         */
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public ArrayList<Route> getSortedRoutes() {
            // Each call crosses into native code and returns a fresh list, so callers should cache
            // the list rather than call repeatedly in loops.
            return native_getSortedRoutes(this.nativeRef);
        }

        private native ArrayList<Route> native_getSortedRoutes(long _nativeRef);

        @Override
        public Route getOptimalRoute() {
            return native_getOptimalRoute(this.nativeRef);
        }

        private native Route native_getOptimalRoute(long _nativeRef);

        @Override
        public ArrayList<Route> getSortedAlternativeRoutes() {
            return native_getSortedAlternativeRoutes(this.nativeRef);
        }

        private native ArrayList<Route> native_getSortedAlternativeRoutes(long _nativeRef);
    }
}
