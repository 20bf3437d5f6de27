/*
 * States a faster route offer can be in: found, accepted or declined.
 */
package app.route.model;

public enum FasterRouteResponse {
    FASTER_ROUTE_FOUND,
    FASTER_ROUTE_ACCEPTED,
    FASTER_ROUTE_DECLINED
}
