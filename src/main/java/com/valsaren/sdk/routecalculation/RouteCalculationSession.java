package com.valsaren.sdk.routecalculation;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The session is a handle for one calculateRoute call. Its state is queried from native code on
 * every call, so successive reads may differ while calculation runs.
 */
public abstract class RouteCalculationSession {
    /**
     * Returns the completion status of the session.
     *
     * @return true if the session has been canceled; otherwise false
     * @see com.valsaren.sdk.routecalculation.RouteCalculationListener#onRouteCalculationCancelled
     */
    public abstract boolean wasCanceled();

    /**
     * Returns the completion status of the session.
     *
     * @return true if the session was finished with failure; otherwise false
     * @see com.valsaren.sdk.routecalculation.RouteCalculationListener#onRouteCalculationFailed
     */
    public abstract boolean hasFailed();

    /**
     * Returns the completion status of the session.
     *
     * @return true if the session was finished successfully; otherwise false
     * @see com.valsaren.sdk.routecalculation.RouteCalculationListener#onRouteCalculationFinished
     */
    public abstract boolean hasSucceeded();

    /**
     * Returns the completion status of the session.
     *
     * @return true if the session was finished with fail status or successfully, in
     * other words if any of the callbacks of
     * {@link com.valsaren.sdk.routecalculation.RouteCalculationListener}
     * has been called; otherwise false
     */
    public abstract boolean hasFinished();

    /**
     * Returns the list of calculation result errors. The non-empty result of the
     * method implies that either the calculation has failed
     * (see {@link com.valsaren.sdk.routecalculation.RouteCalculationListener#onRouteCalculationFailed})
     * or the calculation has finished and the errors indicates which "personal"
     * route has not been calculated correctly
     * (see {@link com.valsaren.sdk.routecalculation.RouteCalculationListener#onRouteCalculationFinished}).
     *
     * @return the list of calculation result errors
     */
    public abstract ArrayList<RouteCalculationError> getErrors();

    /**
     * Returns information about the failure reason. The non-null result of the
     * method implies that the calculation has failed
     * (see {@link com.valsaren.sdk.routecalculation.RouteCalculationListener#onRouteCalculationFailed}).
     *
     * @return information about the failure reason
     */
    public abstract RouteCalculationFailureInfo getFailureInfo();

    /**
     * Returns the session result object which aggregates the route alternatives for
     * each "user route". Result is available only when the calculation has produced
     * at least one route, i.e. the calculation has not failed
     * (see {@link com.valsaren.sdk.routecalculation.RouteCalculationListener#onRouteCalculationFailed})
     * or at least one route alternative is present in any "user route".
     *
     * @return an immutable result
     */
    public abstract RouteCalculationResult getResult();

    /**
     * Cancels the session if it has not finished already. Note that the session can
     * be canceled even after returning control from the method to a client code,
     * but only until {@link com.valsaren.sdk.routecalculation.RouteCalculationListener#onRouteCalculationFinished}
     * or {@link com.valsaren.sdk.routecalculation.RouteCalculationListener#onRouteCalculationFailed} callback
     * have not been called.
     */
    public abstract void cancel();

    /**
     * Proxy for the native session. The native side may keep the session alive for callbacks after
     * this proxy is released.
     */
    private static final class CppProxy extends RouteCalculationSession {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero reference would make every status query dereference nothing, so construction
            // fails instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet guarantees a single nativeDestroy whether the release comes from explicit
            // destroy or from finalize.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public boolean wasCanceled() {
            // Every status query is live rather than cached, so wasCanceled and hasFinished
            // checked one after the other can be inconsistent during completion.
            return native_wasCanceled(this.nativeRef);
        }

        private native boolean native_wasCanceled(long _nativeRef);

        @Override
        public boolean hasFailed() {
            return native_hasFailed(this.nativeRef);
        }

        private native boolean native_hasFailed(long _nativeRef);

        @Override
        public boolean hasSucceeded() {
            return native_hasSucceeded(this.nativeRef);
        }

        private native boolean native_hasSucceeded(long _nativeRef);

        @Override
        public boolean hasFinished() {
            return native_hasFinished(this.nativeRef);
        }

        private native boolean native_hasFinished(long _nativeRef);

        @Override
        public ArrayList<RouteCalculationError> getErrors() {
            return native_getErrors(this.nativeRef);
        }

        private native ArrayList<RouteCalculationError> native_getErrors(long _nativeRef);

        @Override
        public RouteCalculationFailureInfo getFailureInfo() {
            return native_getFailureInfo(this.nativeRef);
        }

        private native RouteCalculationFailureInfo native_getFailureInfo(long _nativeRef);

        @Override
        public RouteCalculationResult getResult() {
            // This may return null while the session is unfinished or has failed, per the class
            // contract above; check hasSucceeded first.
            return native_getResult(this.nativeRef);
        }

        private native RouteCalculationResult native_getResult(long _nativeRef);

        @Override
        public void cancel() {
            // Cancellation is requested in native code and may take effect later; it has no effect
            // once a finish or failure callback has fired.
            native_cancel(this.nativeRef);
        }

        private native void native_cancel(long _nativeRef);
    }
}
