/*
 * Static holder for the current route's name, id, index, count, speed and direction.
 */
package app.state;

import app.countries.ConnectionType;

import kotlin.jvm.internal.Intrinsics;

public final class RouteState {

	public static Float routeSpeed;
	public static int routeCount;
	public static int routeIndex;
	public static ConnectionType routeDirection;
	public static String routeName;
	public static String routeId;

	static {
		new RouteState();
		// The direction starts as UNKNOWN. HmpState.addPassedHmp reads it, and a null there would
		// make that call throw.
		routeDirection = ConnectionType.UNKNOWN;
	}

	public static final int getRouteCount() {
		return routeCount;
	}

	public static final void setRouteCount(int value) {
		routeCount = value;
	}

	public static final void setRouteIndex(int value) {
		routeIndex = value;
	}

	public static final void setRouteName(String value) {
		routeName = value;
	}

	public static final void setRouteSpeed(Float value) {
		routeSpeed = value;
	}

	public static final void setRouteId(String value) {
		routeId = value;
	}

	public static final ConnectionType getRouteDirection() {
		return routeDirection;
	}

	/**
	 * Rejects null by throwing, so this setter cannot leave the direction null.
	 */
	public static final void setRouteDirection(ConnectionType connectionType) {
		if(connectionType == null) {
			Intrinsics.checkNotNullParameter(null, "<set-?>");
			throw null;
		} else {
			routeDirection = connectionType;
		}
	}
}
