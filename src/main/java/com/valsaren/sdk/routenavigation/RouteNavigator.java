/*
 * Defines the contract for a route navigation engine, along with a final nested implementation,
 * CppProxy, that carries out every operation by calling a private native method with a stored
 * handle. Callers start navigation with a Route and adjust the rerouting, visualization, snapping
 * and guidance settings. They can query progress, such as the next direction, the on-route state
 * and the remaining waypoints, and register listeners for each kind of navigation event. CppProxy
 * keeps no navigation state in Java: its only fields are the handle and a one-shot destroyed flag,
 * and each result it returns comes straight from the native call. The native side is released
 * through _djinni_private_destroy, which can be called directly and is also reached from finalize.
 */
package com.valsaren.sdk.routenavigation;

import com.valsaren.sdk.routecalculation.Route;
import com.valsaren.sdk.routecalculation.RoutePlanPoint;
import com.valsaren.sdk.routevisualization.RouteVisualizerRequest;
import com.valsaren.sdk.routevisualization.RouteVisualizerRequestListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interface of route navigation engine, which accepts a route object and allows to
 * navigate it with the specified options.
 */
public interface RouteNavigator {

    /**
     * Starts navigating the given route.
     */
    void startNavigatingTheRoute(Route route);

    /**
     * Setter and getter for the rerouting feature.
     */
    boolean getReroutingEnabled();
    /**
     * Setter half of the pair documented above; the CppProxy implementation passes the flag to
     * native code unchanged and keeps no Java copy, so the getter's answer always comes from the
     * native side.
     */
    void setReroutingEnabled(boolean enable);

    /**
     * Enables or disables rerouting by traffic.
     */
    boolean getReroutingByTrafficEnabled();
    /**
     * Forwarded through its own native method, separate from the one behind setReroutingEnabled,
     * so any dependency between the two flags is decided natively rather than in Java.
     */
    void setReroutingByTrafficEnabled(boolean enable);

    /**
     * Settings used when rerouting.
     */
    ReroutingSettings getReroutingSettings();
    /**
     * Takes a whole ReroutingSettings object; the proxy hands it to native code as given and does
     * not keep the instance, so getReroutingSettings returns whatever native code produces.
     */
    void setReroutingSettings(ReroutingSettings reroutingSettings);

    /**
     * Settings of how the route is visualized.
     */
    RouteVisualizationSettings getRouteVisualizationSettings();
    /**
     * RouteVisualizationSettings has only final fields, so a caller changes a single flag by
     * building a new instance with both values and passing it here.
     */
    void setRouteVisualizationSettings(RouteVisualizationSettings routeVisualizationSettings);

    /**
     * Setter and getter for the maximum distance in meters used to snap the position to server routes.
     */
    int getMaxServerRoutesSnappingDistanceInMeters();
    /**
     * The value is a whole number of meters; the proxy applies no range or sign check, so any
     * limit on it is enforced natively.
     */
    void setMaxServerRoutesSnappingDistanceInMeters(int meters);

    /**
     * Returns the guidance settings of the navigator.
     */
    GuidanceSettings getGuidanceSettings();

    /**
     * Pauses navigating the route.
     */
    void pauseNavigation();

    /**
     * See {@link #pauseNavigation()}
     */
    void resumeNavigation();

    /**
     * Stops navigating the route.
     */
    void stopNavigation();

    /**
     * True if navigation is paused.
     */
    boolean isNavigationPaused();

    /**
     * True if navigating the route is active.
     */
    boolean isNavigationActive();

    /**
     * Returns the distance to the next direction in meters.
     */
    int getDistanceToNextDirectionInMeters();

    /**
     * Returns the next direction to take.
     */
    Direction getNextDirection();

    /**
     * Returns a flag indicating if the destination is reached.
     */
    boolean hasReachedDestination();

    /**
     * Returns the current on-route state.
     */
    OnRouteState getOnRouteState();

    /**
     * Returns the position on the route.
     */
    PositionOnRoute getPositionOnRoute();

    /**
     * Returns the route being navigated.
     */
    Route getRoute();

    /**
     * Returns the waypoints not passed yet.
     */
    ArrayList<RoutePlanPoint> getRemainingWaypoints();

    /**
     * Listener of navigation info changes.
     */
    void addNavigationInfoChangedListener(NavigationInfoChangedListener listener);
    /**
     * Each listener type below follows the same add/remove pair; in CppProxy both directions
     * forward the listener object to native code, which holds the registrations.
     */
    void removeNavigationInfoChangedListener(NavigationInfoChangedListener listener);

    /**
     * Listener of guidance events.
     */
    void addGuidanceListener(GuidanceListener guidanceListener);
    void removeGuidanceListener(GuidanceListener guidanceListener);

    /**
     * Listener of waypoints passed. See its interface for details.
     */
    void addWaypointsPassedListener(WaypointsPassedListener waypointsPassedListener);
    void removeWaypointsPassedListener(WaypointsPassedListener waypointsPassedListener);

    /**
     * Listener of changes of the on-route state.
     */
    void addOnRouteStateChangedListener(OnRouteStateChangedListener onRouteStateListener);
    void removeOnRouteStateChangedListener(OnRouteStateChangedListener onRouteStateListener);

    /**
     * Listener of changes of the position on the route.
     */
    void addPositionOnRouteChangedListener(PositionOnRouteChangedListener positionOnRouteListener);
    void removePositionOnRouteChangedListener(PositionOnRouteChangedListener positionOnRouteListener);

    /**
     * Notifies when the distance to the next direction changes.
     */
    void addDistanceToNextDirectionChangedListener(DistanceToNextDirectionChangedListener distanceToNextDirectionListener);
    void removeDistanceToNextDirectionChangedListener(DistanceToNextDirectionChangedListener distanceToNextDirectionListener);

    /**
     * Notifies when the next direction to take changes.
     */
    void addNextDirectionChangedListener(NextDirectionChangedListener nextDirectionListener);
    void removeNextDirectionChangedListener(NextDirectionChangedListener nextDirectionListener);

    /**
     * Listeners of requests to create a route visualizer.
     */
    void addRouteVisualizerRequestListener(RouteVisualizerRequestListener routeVisualizerRequestListener);
    void removeRouteVisualizerRequestListener(RouteVisualizerRequestListener routeVisualizerRequestListener);

    /**
     * Listener of rerouting events.
     */
    void addReroutingListener(ReroutingListener reroutingListener);
    void removeReroutingListener(ReroutingListener reroutingListener);

    /**
     * Listener fired at arriving to destination.
     */
    void addDestinationReachedListener(DestinationReachedListener destinationReachedListener);
    void removeDestinationReachedListener(DestinationReachedListener destinationReachedListener);

    /**
     * Listener of reroutings made because of traffic.
     */
    void addReroutingByTrafficListener(ReroutingByTrafficListener reroutingByTrafficListener);
    void removeReroutingByTrafficListener(ReroutingByTrafficListener reroutingByTrafficListener);

    /**
     * Returns the current route visualizer request.
     */
    RouteVisualizerRequest getRouteVisualizerRequest();

    /**
     * Implements every interface method the same way: the public method calls a private native
     * method of matching name, passing nativeRef first and then the arguments unchanged. Because
     * no other state exists on the Java side, results and side effects depend entirely on the
     * native object behind the handle.
     */
    final class CppProxy implements RouteNavigator
    {
        /**
         * Handle to the native navigator, fixed at construction and never zero, because the
         * constructor rejects zero; it is the first argument of every native call and of
         * nativeDestroy.
         */
        public final long nativeRef;
        /**
         * Starts false and is only ever switched to true, by _djinni_private_destroy; the atomic
         * type lets that switch happen exactly once even when several threads or the finalizer
         * call the release at the same time.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);
        public CppProxy(long nativeRef)
        {
            // Rejecting zero here means a proxy is never returned without a handle; for example,
            // new CppProxy(0) throws a RuntimeException and no object reaches the caller.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Releases the native object behind the handle; it is called only from
         * _djinni_private_destroy, under the destroyed guard.
         */
        private native void nativeDestroy(long nativeRef);
        /**
         * Can be called explicitly to release native resources early and is also called from
         * finalize, so it must tolerate being called more than once.
         */
        public void _djinni_private_destroy()
        {
            // getAndSet returns the previous value and stores true in one atomic step: with two
            // calls, the first sees false and goes on to release, and the second sees true and
            // does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Runs when the garbage collector finalizes the proxy and reuses the guarded release, so
         * an earlier explicit release is not repeated here.
         */
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            // Called after the native release so that Object's own finalization still runs once
            // the handle has been dealt with.
            super.finalize();
        }

        /**
         * The parameter is named routePlan here and route in the interface; it is the same Route
         * argument, forwarded with the handle and no Java-side check, including for null.
         */
        @Override
        public void startNavigatingTheRoute(Route routePlan)
        {
            native_startNavigatingTheRoute(this.nativeRef, routePlan);
        }
        private native void native_startNavigatingTheRoute(long _nativeRef, Route routePlan);

        /**
         * Like every query in this class, it returns the native call's result directly with no
         * caching, so each call reaches native code again.
         */
        @Override
        public Route getRoute()
        {
            return native_getRoute(this.nativeRef);
        }
        private native Route native_getRoute(long _nativeRef);

        @Override
        public boolean getReroutingEnabled()
        {
            return native_getReroutingEnabled(this.nativeRef);
        }
        private native boolean native_getReroutingEnabled(long _nativeRef);

        @Override
        public void setReroutingEnabled(boolean enable)
        {
            native_setReroutingEnabled(this.nativeRef, enable);
        }
        private native void native_setReroutingEnabled(long _nativeRef, boolean enable);

        @Override
        public boolean getReroutingByTrafficEnabled()
        {
            return native_getReroutingByTrafficEnabled(this.nativeRef);
        }
        private native boolean native_getReroutingByTrafficEnabled(long _nativeRef);

        @Override
        public void setReroutingByTrafficEnabled(boolean enable)
        {
            native_setReroutingByTrafficEnabled(this.nativeRef, enable);
        }
        private native void native_setReroutingByTrafficEnabled(long _nativeRef, boolean enable);

        /**
         * Returns the settings object produced by the native call; the proxy does not hold on to
         * the instance last passed to setReroutingSettings.
         */
        @Override
        public ReroutingSettings getReroutingSettings()
        {
            return native_getReroutingSettings(this.nativeRef);
        }
        private native ReroutingSettings native_getReroutingSettings(long _nativeRef);

        @Override
        public void setReroutingSettings(ReroutingSettings reroutingSettings)
        {
            native_setReroutingSettings(this.nativeRef, reroutingSettings);
        }
        private native void native_setReroutingSettings(long _nativeRef, ReroutingSettings reroutingSettings);

        @Override
        public RouteVisualizationSettings getRouteVisualizationSettings()
        {
            return native_getRouteVisualizationSettings(this.nativeRef);
        }
        private native RouteVisualizationSettings native_getRouteVisualizationSettings(long _nativeRef);

        @Override
        public void setRouteVisualizationSettings(RouteVisualizationSettings routeVisualizationSettings)
        {
            native_setRouteVisualizationSettings(this.nativeRef, routeVisualizationSettings);
        }
        private native void native_setRouteVisualizationSettings(long _nativeRef, RouteVisualizationSettings routeVisualizationSettings);

        /**
         * The int returned here is whatever the native side reports; no conversion or default is
         * applied in Java.
         */
        @Override
        public int getMaxServerRoutesSnappingDistanceInMeters()
        {
            return native_getMaxServerRoutesSnappingDistanceInMeters(this.nativeRef);
        }
        private native int native_getMaxServerRoutesSnappingDistanceInMeters(long _nativeRef);

        @Override
        public void setMaxServerRoutesSnappingDistanceInMeters(int meters)
        {
            native_setMaxServerRoutesSnappingDistanceInMeters(this.nativeRef, meters);
        }
        private native void native_setMaxServerRoutesSnappingDistanceInMeters(long _nativeRef, int meters);

        @Override
        public GuidanceSettings getGuidanceSettings()
        {
            return native_getGuidanceSettings(this.nativeRef);
        }
        private native GuidanceSettings native_getGuidanceSettings(long _nativeRef);

        /**
         * Pause, resume and stop each forward with no Java-side check of the current state.
         * Whether a call such as resuming a navigation that is not paused has any effect is
         * decided natively.
         */
        @Override
        public void pauseNavigation()
        {
            native_pauseNavigation(this.nativeRef);
        }
        private native void native_pauseNavigation(long _nativeRef);

        @Override
        public void resumeNavigation()
        {
            native_resumeNavigation(this.nativeRef);
        }
        private native void native_resumeNavigation(long _nativeRef);

        @Override
        public void stopNavigation()
        {
            native_stopNavigation(this.nativeRef);
        }
        private native void native_stopNavigation(long _nativeRef);

        /**
         * isNavigationPaused and isNavigationActive are separate native queries, so the proxy does
         * not derive one from the other.
         */
        @Override
        public boolean isNavigationPaused()
        {
            return native_isNavigationPaused(this.nativeRef);
        }
        private native boolean native_isNavigationPaused(long _nativeRef);

        @Override
        public boolean isNavigationActive()
        {
            return native_isNavigationActive(this.nativeRef);
        }
        private native boolean native_isNavigationActive(long _nativeRef);

        @Override
        public Direction getNextDirection()
        {
            return native_getNextDirection(this.nativeRef);
        }
        private native Direction native_getNextDirection(long _nativeRef);

        /**
         * The distance is an int in meters exactly as returned by native code; no rounding or unit
         * conversion happens here.
         */
        @Override
        public int getDistanceToNextDirectionInMeters()
        {
            return native_getDistanceToNextDirectionInMeters(this.nativeRef);
        }
        private native int native_getDistanceToNextDirectionInMeters(long _nativeRef);

        /**
         * hasReachedDestination is its own native query; the proxy does not compute it from the
         * position or the remaining waypoints.
         */
        @Override
        public boolean hasReachedDestination()
        {
            return native_hasReachedDestination(this.nativeRef);
        }
        private native boolean native_hasReachedDestination(long _nativeRef);

        @Override
        public OnRouteState getOnRouteState()
        {
            return native_getOnRouteState(this.nativeRef);
        }
        private native OnRouteState native_getOnRouteState(long _nativeRef);

        @Override
        public PositionOnRoute getPositionOnRoute()
        {
            return native_getPositionOnRoute(this.nativeRef);
        }
        private native PositionOnRoute native_getPositionOnRoute(long _nativeRef);

        /**
         * The list object comes from the native call, and the proxy neither wraps nor copies it
         * before returning it.
         */
        @Override
        public ArrayList<RoutePlanPoint> getRemainingWaypoints()
        {
            return native_getRemainingWaypoints(this.nativeRef);
        }
        private native ArrayList<RoutePlanPoint> native_getRemainingWaypoints(long _nativeRef);

        /**
         * The proxy keeps no Java list of listeners and so has no record of what is registered;
         * null arguments are also forwarded without a check.
         */
        @Override
        public void addNavigationInfoChangedListener(NavigationInfoChangedListener cb)
        {
            native_addNavigationInfoChangedListener(this.nativeRef, cb);
        }
        private native void native_addNavigationInfoChangedListener(long _nativeRef, NavigationInfoChangedListener cb);

        @Override
        public void removeNavigationInfoChangedListener(NavigationInfoChangedListener cb)
        {
            native_removeNavigationInfoChangedListener(this.nativeRef, cb);
        }
        private native void native_removeNavigationInfoChangedListener(long _nativeRef, NavigationInfoChangedListener cb);

        @Override
        public void addGuidanceListener(GuidanceListener cb)
        {
            native_addGuidanceListener(this.nativeRef, cb);
        }
        private native void native_addGuidanceListener(long _nativeRef, GuidanceListener cb);

        @Override
        public void removeGuidanceListener(GuidanceListener cb)
        {
            native_removeGuidanceListener(this.nativeRef, cb);
        }
        private native void native_removeGuidanceListener(long _nativeRef, GuidanceListener cb);

        /**
         * A registered WaypointsPassedListener is given the number of passed waypoints together
         * with the remaining ones; this method only forwards the registration.
         */
        @Override
        public void addWaypointsPassedListener(WaypointsPassedListener waypointsPassedListener)
        {
            native_addWaypointsPassedListener(this.nativeRef, waypointsPassedListener);
        }
        private native void native_addWaypointsPassedListener(long _nativeRef, WaypointsPassedListener waypointsPassedListener);

        @Override
        public void removeWaypointsPassedListener(WaypointsPassedListener waypointsPassedListener)
        {
            native_removeWaypointsPassedListener(this.nativeRef, waypointsPassedListener);
        }
        private native void native_removeWaypointsPassedListener(long _nativeRef, WaypointsPassedListener waypointsPassedListener);

        @Override
        public void addOnRouteStateChangedListener(OnRouteStateChangedListener cb)
        {
            native_addOnRouteStateChangedListener(this.nativeRef, cb);
        }
        private native void native_addOnRouteStateChangedListener(long _nativeRef, OnRouteStateChangedListener cb);

        @Override
        public void removeOnRouteStateChangedListener(OnRouteStateChangedListener cb)
        {
            native_removeOnRouteStateChangedListener(this.nativeRef, cb);
        }
        private native void native_removeOnRouteStateChangedListener(long _nativeRef, OnRouteStateChangedListener cb);

        @Override
        public void addPositionOnRouteChangedListener(PositionOnRouteChangedListener cb)
        {
            native_addPositionOnRouteChangedListener(this.nativeRef, cb);
        }
        private native void native_addPositionOnRouteChangedListener(long _nativeRef, PositionOnRouteChangedListener cb);

        @Override
        public void removePositionOnRouteChangedListener(PositionOnRouteChangedListener cb)
        {
            native_removePositionOnRouteChangedListener(this.nativeRef, cb);
        }
        private native void native_removePositionOnRouteChangedListener(long _nativeRef, PositionOnRouteChangedListener cb);

        @Override
        public void addDistanceToNextDirectionChangedListener(DistanceToNextDirectionChangedListener cb)
        {
            native_addDistanceToNextDirectionChangedListener(this.nativeRef, cb);
        }
        private native void native_addDistanceToNextDirectionChangedListener(long _nativeRef, DistanceToNextDirectionChangedListener cb);

        @Override
        public void removeDistanceToNextDirectionChangedListener(DistanceToNextDirectionChangedListener cb)
        {
            native_removeDistanceToNextDirectionChangedListener(this.nativeRef, cb);
        }
        private native void native_removeDistanceToNextDirectionChangedListener(long _nativeRef, DistanceToNextDirectionChangedListener cb);

        @Override
        public void addNextDirectionChangedListener(NextDirectionChangedListener cb)
        {
            native_addNextDirectionChangedListener(this.nativeRef, cb);
        }
        private native void native_addNextDirectionChangedListener(long _nativeRef, NextDirectionChangedListener cb);

        @Override
        public void removeNextDirectionChangedListener(NextDirectionChangedListener cb)
        {
            native_removeNextDirectionChangedListener(this.nativeRef, cb);
        }
        private native void native_removeNextDirectionChangedListener(long _nativeRef, NextDirectionChangedListener cb);

        /**
         * Registers listeners for route visualizer requests the same way; the current request
         * itself is read through getRouteVisualizerRequest.
         */
        @Override
        public void addRouteVisualizerRequestListener(RouteVisualizerRequestListener cb)
        {
            native_addRouteVisualizerRequestListener(this.nativeRef, cb);
        }
        private native void native_addRouteVisualizerRequestListener(long _nativeRef, RouteVisualizerRequestListener cb);

        @Override
        public void removeRouteVisualizerRequestListener(RouteVisualizerRequestListener cb)
        {
            native_removeRouteVisualizerRequestListener(this.nativeRef, cb);
        }
        private native void native_removeRouteVisualizerRequestListener(long _nativeRef, RouteVisualizerRequestListener cb);

        @Override
        public void addReroutingListener(ReroutingListener cb)
        {
            native_addReroutingListener(this.nativeRef, cb);
        }
        private native void native_addReroutingListener(long _nativeRef, ReroutingListener cb);

        @Override
        public void removeReroutingListener(ReroutingListener cb)
        {
            native_removeReroutingListener(this.nativeRef, cb);
        }
        private native void native_removeReroutingListener(long _nativeRef, ReroutingListener cb);

        @Override
        public void addDestinationReachedListener(DestinationReachedListener cb)
        {
            native_addDestinationReachedListener(this.nativeRef, cb);
        }
        private native void native_addDestinationReachedListener(long _nativeRef, DestinationReachedListener cb);

        @Override
        public void removeDestinationReachedListener(DestinationReachedListener cb)
        {
            native_removeDestinationReachedListener(this.nativeRef, cb);
        }
        private native void native_removeDestinationReachedListener(long _nativeRef, DestinationReachedListener cb);

        @Override
        public void addReroutingByTrafficListener(ReroutingByTrafficListener cb)
        {
            native_addReroutingByTrafficListener(this.nativeRef, cb);
        }
        private native void native_addReroutingByTrafficListener(long _nativeRef, ReroutingByTrafficListener cb);

        @Override
        public void removeReroutingByTrafficListener(ReroutingByTrafficListener cb)
        {
            native_removeReroutingByTrafficListener(this.nativeRef, cb);
        }
        private native void native_removeReroutingByTrafficListener(long _nativeRef, ReroutingByTrafficListener cb);

        /**
         * Returns the RouteVisualizerRequest supplied by native code, with the handle passed the
         * same way as in every other forwarding method.
         */
        @Override
        public RouteVisualizerRequest getRouteVisualizerRequest()
        {
            return native_getRouteVisualizerRequest(this.nativeRef);
        }
        private native RouteVisualizerRequest native_getRouteVisualizerRequest(long _nativeRef);
    }
}
