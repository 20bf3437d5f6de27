package com.valsaren.sdk.routenavigation;

import com.valsaren.sdk.routecalculation.Route;

/**
  * This listener is invoked when rerouting starts and when it finishes.
  */
public interface ReroutingListener {
    void onReroutingStarted();
    /**
     * Called after onReroutingStarted, with the route that resulted from rerouting.
     */
    void onReroutingFinished(Route route);
}
