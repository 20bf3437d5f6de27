/*
 * Lets Java apply a RouteVisualizerRequest to the map by forwarding performRequest to a native
 * object held as a handle in the private proxy. The native object is freed at most once, either
 * explicitly or on finalization.
 */
package com.valsaren.sdk.routevisualization;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class wraps a C++ base class. It displays a route on the map by performing
 * {@link RouteVisualizerRequest}s.
 */
public abstract class RouteVisualizer {
    /**
     * Applies the given request to the map.
     */
    public abstract void performRequest(RouteVisualizerRequest request);

    private static final class CppProxy extends RouteVisualizer
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // Refusing zero here means every forwarded native call carries a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // getAndSet returns the old flag, so only the first caller, explicit or from finalize,
            // frees the native object, and later calls do nothing.
            boolean _djinni_private_original_value = destroyed.getAndSet(true);
            if (!_djinni_private_original_value)
                nativeDestroy(nativeRef);
        }
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void performRequest(RouteVisualizerRequest request)
        {
            native_performRequest(this.nativeRef, request);
        }
        private native void native_performRequest(long _nativeRef, RouteVisualizerRequest request);

        private native void nativeDestroy(long nativeRef);
    }
}
