/*
 * Hands out the SDK's navigator, visualizer, routing and traffic services, each built by a static
 * native method on the private CppProxy subclass. The public static methods only forward to those
 * methods. CppProxy instances hold a nonzero native handle and release it at most once, whether
 * through an explicit destroy call or through finalization.
 */
package com.valsaren.sdk;

import com.valsaren.sdk.routecalculation.RoutingManager;
import com.valsaren.sdk.routenavigation.RouteNavigator;
import com.valsaren.sdk.routevisualization.RouteVisualizer;
import com.valsaren.sdk.traffic.TrafficManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SdkServiceFactory {
    public static RouteNavigator createRouteNavigator() {
        return CppProxy.createRouteNavigator();
    }

    public static RouteVisualizer createRouteVisualizer() {
        return CppProxy.createRouteVisualizer();
    }

    public static RoutingManager createRoutingManager() {
        return CppProxy.createRoutingManager();
    }

    public static TrafficManager createTrafficManager() {
        return CppProxy.createTrafficManager();
    }

    private static final class CppProxy extends SdkServiceFactory {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is refused up front, so every proxy that exists holds a handle that
            // can be destroyed.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet flips the flag atomically, so if an explicit call and the finalizer race,
            // only the first one reaches nativeDestroy.
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native RouteNavigator createRouteNavigator();

        public static native RouteVisualizer createRouteVisualizer();

        public static native RoutingManager createRoutingManager();

        public static native TrafficManager createTrafficManager();
    }
}
