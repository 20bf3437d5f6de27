/*
 * Click listener for the suggested route: it activates the route through the view's route manager,
 * slides the suggestion down and logs the press as an analytics event.
 */
package app.ui;

import android.view.View;

import app.config.contract.AppUtils;
import route.RouteProgress2;

import nl.talririx.views.RouteSuggestionView;

public final class RouteSuggestionRouteClickListener implements View.OnClickListener {
    public final RouteProgress2 route;
    public final RouteSuggestionView view;

    public RouteSuggestionRouteClickListener(RouteSuggestionView routeSuggestionView, RouteProgress2 routeProgress2) {
        this.view = routeSuggestionView;
        this.route = routeProgress2;
    }

    @Override
    public final void onClick(View v) {
        // The route is activated before the popup closes, so the popup closes with navigation
        // already switched over.
        this.view.routeManager.activateRoute(this.route);
        this.view.slideDown();
        AppUtils.Helpers.logEvent("popup - route suggestion - start route pressed");
    }
}
