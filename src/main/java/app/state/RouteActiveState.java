/*
 * Holds whether a route is active and copies each change into Crashlytics under the route_active
 * key.
 */
package app.state;

import com.crashlytics.android.Crashlytics;

public final class RouteActiveState {

	public static boolean routeActive;

	public static final void setRouteActive(boolean routeActive) {
		RouteActiveState.routeActive = routeActive;
		Crashlytics.setBool("route_active", routeActive);
	}

	private RouteActiveState() {
	}

	static {
		new RouteActiveState();
	}
}
