/*
 * Fetches points of interest in the background for the first given route only, through the active
 * navigator, and passes the list to the listener's onRoutesLoaded. Any further routes are ignored.
 * If there is no navigator, the route list is empty or the fetch returns null, the result is
 * reported as ERROR_OTHER with a null list.
 */
package route.task;

import android.os.AsyncTask;

import java.util.List;

import app.listing.ListingCallback;
import app.route.model.RouteResult;
import route.RouteProgress2;

public class ReportLookupTask extends AsyncTask<Void, Void, Object> {
    public final RouteService service;
    public final List<RouteProgress2> routes;
    public final ListingCallback listener;

    public ReportLookupTask(RouteService routeService, List<RouteProgress2> routes, ListingCallback listingCallback) {
        this.service = routeService;
        this.routes = routes;
        this.listener = listingCallback;
    }

    @Override
    public Object doInBackground(Void... voidArr) {
        if (this.service.activeNavigator == null || this.routes == null || this.routes.size() <= 0) {
            return null;
        }
        return this.service.activeNavigator.fetchPois(this.routes.get(0));
    }

    @Override
    public void onPostExecute(Object obj) {
        List list = (List) obj;
        this.listener.onRoutesLoaded(list != null ? RouteResult.SUCCESS : RouteResult.ERROR_OTHER, list);
    }
}
