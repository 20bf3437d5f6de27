/*
 * Outcome of a route request: success, or one of several error and region cases.
 */
package app.route.model;

public enum RouteResult {
    SUCCESS,
    ERROR_NO_ROUTES_FOUND,
    ERROR_NO_CONNECTION,
    ERROR_NO_LOCATION,
    ERROR_OTHER,
    ROUTE_IS_OUTSIDE_BENELUX,
    ROUTE_IS_OUTSIDE_BENELUX_WITHOUT_NAVIGATION
}
