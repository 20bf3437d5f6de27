/*
 * Builds report markers for every given route in the background through
 * RouteService.buildRouteReports and merges them into one list. On the main thread it passes that
 * list to the listener's onRoutesLoaded. If there is no active navigator, or the route list is
 * null or empty, the result is null and is reported as ERROR_OTHER.
 */
package route.task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.listing.ListingCallback;
import app.route.model.RouteResult;
import route.RouteProgress2;

public class ReportListTask extends AsyncTask<Void, Void, Object> {
    public final RouteService service;
    public final List<RouteProgress2> routes;
    public final ListingCallback listener;

    public ReportListTask(RouteService routeService, List<RouteProgress2> routes, ListingCallback listingCallback) {
        this.service = routeService;
        this.routes = routes;
        this.listener = listingCallback;
    }

    @Override
    public Object doInBackground(Void... voidArr) {
        if (this.service.activeNavigator == null || this.routes == null || this.routes.size() <= 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (RouteProgress2 routeProgress2 : this.routes) {
            // Markers are appended in route order; a report that lies on two routes gives one
            // marker for each route.
            arrayList.addAll(this.service.buildRouteReports(routeProgress2));
        }
        return arrayList;
    }

    @Override
    public void onPostExecute(Object obj) {
        List list = (List) obj;
        this.listener.onRoutesLoaded(list != null ? RouteResult.SUCCESS : RouteResult.ERROR_OTHER, list);
    }
}
