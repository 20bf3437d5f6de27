package com.valsaren.sdk.routenavigation;

/**
  * This listener is invoked after PositionOnRoute is changed.
  */
public interface PositionOnRouteChangedListener {
    /**
     * The position object holds final values, so listeners can keep it safely as a snapshot.
     */
    void onPositionOnRouteChanged(PositionOnRoute position);
}
