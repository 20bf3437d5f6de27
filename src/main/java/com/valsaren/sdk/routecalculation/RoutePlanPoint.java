/*
 * Represents one point of a route plan through a handle-backed proxy whose coordinates, course and
 * snapped flag are each read by a native call. The three static factories pass their arguments to
 * native creators. The proxy frees its native object at most once, either explicitly or at
 * finalization, guarded by an AtomicBoolean.
 */
package com.valsaren.sdk.routecalculation;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.positioning.Position;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RoutePlanPoint {
    /**
     * Optional
     * Coordinates of point place
     */
    public abstract MapCoordinates coordinates();

    /**
     * Optional
     * Course to this point
     */
    public abstract float course();

    /**
     * Specifies if the point is already snapped to optimal roads
     * if the point is not snapped, client can snap point using map matching component
     * @return true if it is possible for the point placed on the road
     */
    public abstract boolean snapped();

    /**
     * The course is a primitive float, so unlike the coordinates it can never be null.
     */
    public static RoutePlanPoint createWithCoordinatesAndCourse(MapCoordinates coordinates, float course) {
        return CppProxy.createWithCoordinatesAndCourse(coordinates, course);
    }

    public static RoutePlanPoint createWithCoordinates(MapCoordinates coordinates) {
        return CppProxy.createWithCoordinates(coordinates);
    }

    public static RoutePlanPoint createWithPosition(Position position) {
        return CppProxy.createWithPosition(position);
    }

    private static final class CppProxy extends RoutePlanPoint {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is rejected before any accessor can use it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // The same once-only release as the options proxy: getAndSet lets only the first
            // caller reach nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native RoutePlanPoint createWithCoordinatesAndCourse(MapCoordinates coordinates, float course);

        public static native RoutePlanPoint createWithCoordinates(MapCoordinates coordinates);

        public static native RoutePlanPoint createWithPosition(Position targetPosition);

        @Override
        public MapCoordinates coordinates() {
            // Values are fetched from native code on each call rather than cached in the proxy.
            return native_coordinates(this.nativeRef);
        }

        private native MapCoordinates native_coordinates(long _nativeRef);

        @Override
        public float course() {
            return native_course(this.nativeRef);
        }

        private native float native_course(long _nativeRef);

        @Override
        public boolean snapped() {
            return native_snapped(this.nativeRef);
        }

        private native boolean native_snapped(long _nativeRef);
    }
}
