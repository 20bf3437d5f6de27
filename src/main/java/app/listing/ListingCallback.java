/*
 * Receives loaded listing data: a RouteResult together with a list of RouteProgress2 for places or
 * MarkerInfo for routes.
 */
package app.listing;

import java.util.List;

import markers.MarkerInfo;
import route.RouteProgress2;
import app.route.model.RouteResult;

public interface ListingCallback {
    void onPlacesLoaded(RouteResult result, List<RouteProgress2> rps);
    void onRoutesLoaded(RouteResult result, List<MarkerInfo> rps2);
}
