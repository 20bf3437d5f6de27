/*
 * Route actions: route, edit, delete, and a home-work variant.
 */
package app.model;

public enum RouteAction {
  ROUTE,
  ROUTE_EDIT,
  ROUTE_DELETE,
  ROUTE_HOME_WORK,
}
