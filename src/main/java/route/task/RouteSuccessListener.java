/*
 * Activates the first calculated route through RouteService.activateRoute when the result is
 * SUCCESS and the list is not empty; any other outcome is ignored, and report results are not
 * handled. RouteService.onStart uses it to resume a saved route.
 */
package route.task;

import java.util.List;

import app.listing.ListingCallback;
import app.route.model.RouteResult;
import markers.MarkerInfo;
import route.RouteProgress2;

public class RouteSuccessListener implements ListingCallback {
    public final RouteService service;

    public RouteSuccessListener(RouteService routeService) {
        this.service = routeService;
    }

    @Override // app.listing.ListingCallback
    public void onPlacesLoaded(RouteResult routeResult, List<RouteProgress2> list) {
        if (routeResult.equals(RouteResult.SUCCESS) && list.size() > 0) {
            this.service.activateRoute(list.get(0));
        }
    }

    @Override // app.listing.ListingCallback
    public void onRoutesLoaded(RouteResult routeResult, List<MarkerInfo> list) {
    }
}
