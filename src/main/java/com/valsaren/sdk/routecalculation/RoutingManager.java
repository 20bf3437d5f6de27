/*
 * Starts route calculations. calculateRoute passes the plan points, options and listener to native
 * code through a handle-backed proxy and returns the RouteCalculationSession that native code
 * creates, which the caller can then query for status or cancel. The proxy frees its native object
 * at most once, either explicitly or on finalization.
 */
package com.valsaren.sdk.routecalculation;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RoutingManager {
    /**
     * Calculate route for specified route plan points
     * 
     * @param routePlanPoints
     *            ArrayList of points in plan
     * @param calculationOptions
     *            Options calculation, see class RouteCalculationOptions, Option are
     *            not parsed for Free Drive route.
     * @param calculationListener
     *            Listener for notifications about route calculation
     * @return Instance of route calculation session
     */
    public abstract RouteCalculationSession calculateRoute(
            ArrayList<RoutePlanPoint> routePlanPoints, RouteCalculationOptions calculationOptions,
            RouteCalculationListener calculationListener);

    private static final class CppProxy extends RoutingManager {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            // The flag from getAndSet decides whether this call is the one that frees the handle;
            // repeated calls skip.
            if (!destroyed)
                nativeDestroy(this.nativeRef);
        }

        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public RouteCalculationSession calculateRoute(ArrayList<RoutePlanPoint> routePlanPoints,
                RouteCalculationOptions calculationOptions, RouteCalculationListener calculationListener) {
            // None of the three arguments is checked on the Java side, so null or an empty point
            // list reaches the native call as it is.
            return native_calculateRoute(this.nativeRef, routePlanPoints, calculationOptions, calculationListener);
        }

        private native RouteCalculationSession native_calculateRoute(long _nativeRef,
                                                                     ArrayList<RoutePlanPoint> routePlanPoints,
                                                                     RouteCalculationOptions calculationOptions,
                                                                     RouteCalculationListener calculationListener);
    }
}
