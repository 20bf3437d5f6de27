package com.valsaren.sdk.routenavigation;

import com.valsaren.sdk.common.MapCoordinates;

/**
  * This listener is invoked after destination on the Route is reached.
  */
public interface DestinationReachedListener {
    /**
     * Receives the coordinates of the reached destination, so a caller can tell which point was
     * reached.
     */
    void onDestinationReached(MapCoordinates mapCoordinates);
}
