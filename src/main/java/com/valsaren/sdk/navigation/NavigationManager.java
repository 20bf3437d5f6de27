package com.valsaren.sdk.navigation;

import com.valsaren.sdk.routecalculation.Route;

import mivono.android.navigationsystem.NavigationSystem;

/**
 * The <code>NavigationManager</code> class starts and stops the demo drive of the navigation
 * system along the route that is being navigated.
 */
public final class NavigationManager {
    public final NavigationSystem navigationSystem;

    public NavigationManager(NavigationSystem navigationSystem) {
        this.navigationSystem = navigationSystem;
    }

    /**
     * The route must be the one the route navigator is navigating; the demo drives along it.
     */
    public void startDemoRoute(Route route) {
        // The route argument is not passed on; the navigation system drives its demo along the
        // route it is already navigating.
        navigationSystem.startDemoRoute();
    }

    /**
     * Stops the demo drive on the navigation system.
     */
    public void stopDemoRoute() {
        navigationSystem.stopDemoRoute();
    }
}
