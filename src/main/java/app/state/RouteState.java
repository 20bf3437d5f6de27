package app.state;

import app.countries.ConnectionType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide route state; the direction starts as UNKNOWN and never becomes null.
 */
public final class RouteState {

	public static Float routeSpeed;
	public static int routeCount;
	public static int routeIndex;
	public static ConnectionType routeDirection;
	public static String routeName;
	public static String routeId;

	static {
		new RouteState();
		routeDirection = ConnectionType.UNKNOWN;
	}

	public static final void setRouteDirection(ConnectionType connectionType) {
		if(connectionType == null) {
			Intrinsics.checkNotNullParameter(null, "<set-?>");
			throw null;
		} else {
			routeDirection = connectionType;
		}
	}
}
