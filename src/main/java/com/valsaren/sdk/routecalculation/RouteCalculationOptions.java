/*
 * Holds route-calculation settings behind an abstract type. The only implementation shown, the
 * nested CppProxy, keeps nothing but a native handle and forwards every getter and setter to a
 * matching native method. The three static factories call native creators, and the resulting
 * object is the options argument of RoutingManager.calculateRoute. The native object is released
 * at most once, either through _djinni_private_destroy or at finalization, and an AtomicBoolean
 * guards against a second release.
 */
package com.valsaren.sdk.routecalculation;

import com.valsaren.sdk.traffic.TrafficSnapshot;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>The RouteCalculationOptions class along with {@link RoutePlanPoint} objects allows to set parameters for route calculation using:</p>
 * <ul>
 * <li>{@link RoutingManager#calculateRoute(java.util.ArrayList, com.valsaren.sdk.routecalculation.RouteCalculationOptions, com.valsaren.sdk.routecalculation.RouteCalculationListener)}</li>
 * </ul>
 */
public abstract class RouteCalculationOptions {
    /**
     * Calls the native creator in CppProxy and sets no Java-side defaults, so each option starts
     * at whatever value the native side reports through the getters below.
     */
    public static RouteCalculationOptions create() {
        return CppProxy.create();
    }

    /**
     * Hands the snapshot to the native creator without any Java-side check, so a null snapshot
     * reaches native code unchanged.
     */
    public static RouteCalculationOptions createWithTraffic(TrafficSnapshot trafficSnapshot) {
        return CppProxy.createWithTraffic(trafficSnapshot);
    }

    /**
     * Like the other factories, it sets no Java-side state; how its result differs from create()
     * is decided entirely by the native creator.
     */
    public static RouteCalculationOptions createInWalkingMode() {
        return CppProxy.createInWalkingMode();
    }

    public abstract VehicleType getVehicleType();

    public abstract void setVehicleType(VehicleType value);

    public abstract boolean getAvoidTollRoads();

    public abstract void setAvoidTollRoads(boolean value);

    public abstract RoutingOptimization getOptimization();

    public abstract void setOptimization(RoutingOptimization value);

    public abstract RoutingType getRoutingType();

    public abstract void setRoutingType(RoutingType value);

    /**
     * The count is a Java short, so readable values run from -32768 to 32767; the proxy setter
     * forwards negative numbers without checking them.
     */
    public abstract short getMaxAlternativeRouteCount();

    /**
     * Sets the maximum number of {@link Route} alternatives to be calculated. Zero is a valid value and instructs the server to not generate any alternatives.
     */
    public abstract void setMaxAlternativeRouteCount(short value);

    public abstract boolean getUseServerTimesToCalculateEta();

    public abstract void setUseServerTimesToCalculateEta(boolean value);

    public abstract boolean getConsiderTraffic();

    public abstract void setConsiderTraffic(boolean value);

    public abstract boolean getComputeEstimatedTimeIgnoringTrafficDelay();

    public abstract void setComputeEstimatedTimeIgnoringTrafficDelay(boolean value);

    public abstract TrafficSnapshot getTrafficSnapshot();

    public abstract void setTrafficSnapshot(TrafficSnapshot value);

    public abstract ExternalRouteProvider getExternalRouteProvider();

    public abstract void setExternalRouteProvider(ExternalRouteProvider value);

    public abstract int getMaxOnboardRoutingDistanceInMeters();

    /**
     * Distance limits are plain int metres and the proxy does no range check, so zero or negative
     * values go to native code as given; the snapping limit below behaves the same way.
     */
    public abstract void setMaxOnboardRoutingDistanceInMeters(int value);

    public abstract int getMaxSnappingDistanceForServerRouteInMeters();

    public abstract void setMaxSnappingDistanceForServerRouteInMeters(int value);

    public abstract boolean getIsWalkingMode();

    public abstract void setIsWalkingMode(boolean value);

    /**
     * Each accessor calls a private native method with nativeRef as the first argument, so every
     * option value lives behind the handle rather than in Java fields.
     */
    private static final class CppProxy extends RouteCalculationOptions {
        /**
         * Opaque handle to the native options object, final and checked to be non-zero at
         * construction, and used by every forwarding call below.
         */
        public final long nativeRef;
        /**
         * Flips to true on the first destroy call and never back, which makes native release a
         * one-time action.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is refused with a RuntimeException, so every proxy has a native
            // counterpart to forward to.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Frees the native object behind the handle; it is called only from
         * _djinni_private_destroy, whose guard allows a single call.
         */
        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet returns the previous value atomically: the first caller gets false and
            // frees the handle, while a repeated or concurrent caller, including the later
            // finalizer, gets true and skips, so the handle is never freed twice.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Runs when the garbage collector reclaims the proxy; if the handle was already released
         * explicitly, the guard makes this a no-op, and super.finalize still runs afterwards.
         */
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * These native creators back the public factories, and their results are typed as the
         * abstract class.
         */
        public static native RouteCalculationOptions create();

        public static native RouteCalculationOptions createWithTraffic(TrafficSnapshot trafficSnapshot);

        public static native RouteCalculationOptions createInWalkingMode();

        @Override
        public VehicleType getVehicleType() {
            // No value is cached in Java, so each read is a fresh native call.
            return native_getVehicleType(this.nativeRef);
        }

        private native VehicleType native_getVehicleType(long _nativeRef);

        @Override
        public void setVehicleType(VehicleType value) {
            // Setters forward the value untouched, so any enum constant, including null, is handed
            // to native code.
            native_setVehicleType(this.nativeRef, value);
        }

        private native void native_setVehicleType(long _nativeRef, VehicleType value);

        @Override
        public boolean getAvoidTollRoads() {
            return native_getAvoidTollRoads(this.nativeRef);
        }

        private native boolean native_getAvoidTollRoads(long _nativeRef);

        @Override
        public void setAvoidTollRoads(boolean value) {
            native_setAvoidTollRoads(this.nativeRef, value);
        }

        private native void native_setAvoidTollRoads(long _nativeRef, boolean value);

        @Override
        public RoutingOptimization getOptimization() {
            return native_getOptimization(this.nativeRef);
        }

        private native RoutingOptimization native_getOptimization(long _nativeRef);

        @Override
        public void setOptimization(RoutingOptimization value) {
            native_setOptimization(this.nativeRef, value);
        }

        private native void native_setOptimization(long _nativeRef, RoutingOptimization value);

        @Override
        public RoutingType getRoutingType() {
            return native_getRoutingType(this.nativeRef);
        }

        private native RoutingType native_getRoutingType(long _nativeRef);

        @Override
        public void setRoutingType(RoutingType value) {
            native_setRoutingType(this.nativeRef, value);
        }

        private native void native_setRoutingType(long _nativeRef, RoutingType value);

        @Override
        public short getMaxAlternativeRouteCount() {
            return native_getMaxAlternativeRouteCount(this.nativeRef);
        }

        private native short native_getMaxAlternativeRouteCount(long _nativeRef);

        @Override
        public void setMaxAlternativeRouteCount(short value) {
            native_setMaxAlternativeRouteCount(this.nativeRef, value);
        }

        private native void native_setMaxAlternativeRouteCount(long _nativeRef, short value);

        @Override
        public boolean getUseServerTimesToCalculateEta() {
            return native_getUseServerTimesToCalculateEta(this.nativeRef);
        }

        private native boolean native_getUseServerTimesToCalculateEta(long _nativeRef);

        @Override
        public void setUseServerTimesToCalculateEta(boolean value) {
            native_setUseServerTimesToCalculateEta(this.nativeRef, value);
        }

        private native void native_setUseServerTimesToCalculateEta(long _nativeRef, boolean value);

        @Override
        public boolean getConsiderTraffic() {
            return native_getConsiderTraffic(this.nativeRef);
        }

        private native boolean native_getConsiderTraffic(long _nativeRef);

        @Override
        public void setConsiderTraffic(boolean value) {
            native_setConsiderTraffic(this.nativeRef, value);
        }

        private native void native_setConsiderTraffic(long _nativeRef, boolean value);

        @Override
        public boolean getComputeEstimatedTimeIgnoringTrafficDelay() {
            return native_getComputeEstimatedTimeIgnoringTrafficDelay(this.nativeRef);
        }

        private native boolean native_getComputeEstimatedTimeIgnoringTrafficDelay(long _nativeRef);

        @Override
        public void setComputeEstimatedTimeIgnoringTrafficDelay(boolean value) {
            native_setComputeEstimatedTimeIgnoringTrafficDelay(this.nativeRef, value);
        }

        private native void native_setComputeEstimatedTimeIgnoringTrafficDelay(long _nativeRef, boolean value);

        @Override
        public TrafficSnapshot getTrafficSnapshot() {
            // Returns whatever snapshot object native code produces; no Java field in the proxy
            // holds the one passed in.
            return native_getTrafficSnapshot(this.nativeRef);
        }

        private native TrafficSnapshot native_getTrafficSnapshot(long _nativeRef);

        @Override
        public void setTrafficSnapshot(TrafficSnapshot value) {
            native_setTrafficSnapshot(this.nativeRef, value);
        }

        private native void native_setTrafficSnapshot(long _nativeRef, TrafficSnapshot value);

        @Override
        public ExternalRouteProvider getExternalRouteProvider() {
            return native_getExternalRouteProvider(this.nativeRef);
        }

        private native ExternalRouteProvider native_getExternalRouteProvider(long _nativeRef);

        @Override
        public void setExternalRouteProvider(ExternalRouteProvider value) {
            // No field in this proxy stores the provider, so on the Java side the reference is
            // held only for the duration of this call.
            native_setExternalRouteProvider(this.nativeRef, value);
        }

        private native void native_setExternalRouteProvider(long _nativeRef, ExternalRouteProvider value);

        @Override
        public int getMaxOnboardRoutingDistanceInMeters() {
            return native_getMaxOnboardRoutingDistanceInMeters(this.nativeRef);
        }

        private native int native_getMaxOnboardRoutingDistanceInMeters(long _nativeRef);

        @Override
        public void setMaxOnboardRoutingDistanceInMeters(int value) {
            native_setMaxOnboardRoutingDistanceInMeters(this.nativeRef, value);
        }

        private native void native_setMaxOnboardRoutingDistanceInMeters(long _nativeRef, int value);

        @Override
        public int getMaxSnappingDistanceForServerRouteInMeters() {
            return native_getMaxSnappingDistanceForServerRouteInMeters(this.nativeRef);
        }

        private native int native_getMaxSnappingDistanceForServerRouteInMeters(long _nativeRef);

        @Override
        public void setMaxSnappingDistanceForServerRouteInMeters(int value) {
            native_setMaxSnappingDistanceForServerRouteInMeters(this.nativeRef, value);
        }

        private native void native_setMaxSnappingDistanceForServerRouteInMeters(long _nativeRef, int value);

        @Override
        public boolean getIsWalkingMode() {
            return native_getIsWalkingMode(this.nativeRef);
        }

        private native boolean native_getIsWalkingMode(long _nativeRef);

        @Override
        public void setIsWalkingMode(boolean value) {
            // The walking flag travels through native code like every other option; nothing in
            // Java links it to createInWalkingMode.
            native_setIsWalkingMode(this.nativeRef, value);
        }

        private native void native_setIsWalkingMode(long _nativeRef, boolean value);
    }
}
