package com.valsaren.sdk.routenavigation;

/**
  * This listener is invoked if state of agreement with calculated Route has changed.
  */
public interface OnRouteStateChangedListener {
    /**
     * Called only on a change, so repeated reports of the same state are not delivered again.
     */
    void onOnRouteStateChanged(OnRouteState state);
}
