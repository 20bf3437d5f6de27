package com.valsaren.sdk.routenavigation;

import com.valsaren.sdk.routecalculation.Route;

import java.util.ArrayList;

/**
  * This listener is invoked after Route was rerouted in regard to traffic.
  */
public interface ReroutingByTrafficListener {
    /**
     * The delta values compare the new route with the old one, in seconds and meters; the route
     * alternatives list may be empty.
     */
    void onReroutingByTrafficOccurred(int deltaTimeSec, int deltaDistanceM, Route route, boolean reroutingByTrafficEnabled, ArrayList<Route> routeAlternatives);
}
