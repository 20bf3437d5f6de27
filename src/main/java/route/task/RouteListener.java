package route.task;

import java.util.List;

import app.config2.ConfigAccess;
import app.listing.ListingCallback;
import app.route.model.RouteResult;
import markers.MarkerInfo;
import route.RouteProgress2;

/**
 * RouteListener is a listener that activates
 * a successfully calculated route and otherwise
 * resets the storage settings and marks the
 * route as not set
 */
public class RouteListener implements ListingCallback
{
    public final RouteService service;

    public RouteListener(RouteService service)
    {
        this.service = service;
    }

    @Override
    public void onPlacesLoaded(RouteResult result, List<RouteProgress2> routeList)
    {
        // Only the first route is activated; an empty or failed result resets storage and sends
        // state 8, marking the route inactive.
        if (RouteResult.SUCCESS.equals(result) && routeList.size() > 0)
        {
            // The result check goes first, so a null list only reaches size() together with
            // SUCCESS.
            this.service.activateRoute(routeList.get(0));
        }
        else
        {
            ConfigAccess.getStorageSettings(this.service.context).initializeSdk();
            this.service.notifyRouteState(8);
        }
    }

    @Override
    public void onRoutesLoaded(RouteResult result, List<MarkerInfo> markers)
    {

    }
}
