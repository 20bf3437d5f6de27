/*
 * Receives the outcome of one route calculation request and reports it to a ListingCallback. On
 * success, each calculated route is taken in the SDK's sorted order and wrapped as a
 * NavigationRoute labelled with the request's origin and destination names. It is then turned into
 * a RouteProgress2 tagged with the request id, and the whole list goes to the callback with
 * SUCCESS. Fatal failures and non-fatal errors are mapped to a RouteResult error and reported with
 * a null list.
 */
package app.navigation.service;

import android.content.Context;

import com.valsaren.sdk.routecalculation.Route;
import com.valsaren.sdk.routecalculation.RouteCalculationError;
import com.valsaren.sdk.routecalculation.RouteCalculationFailureInfo;
import com.valsaren.sdk.routecalculation.RouteCalculationListener;
import com.valsaren.sdk.routecalculation.RouteCalculationResult;

import route.RouteProgress2;
import routes.CalculateRouteRequest;
import app.route.model.RouteResult;
import app.listing.ListingCallback;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.routes.BaseRoute;
import nl.talririx.fmcore.models.data.routes.NavigationRoute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RouteCalculationAdapter extends RouteCalculationListener {
    /**
     * Source of the origin and destination names and the request id set on each route result.
     */
    public final CalculateRouteRequest request;
    public final NavigationService navigator;
    public final ListingCallback callback;

    /**
     * One adapter serves one request, and its request and callback are fixed at construction.
     */
    public RouteCalculationAdapter(NavigationService service, CalculateRouteRequest request, ListingCallback callback) {
        navigator = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onRouteCalculationSucceeded(RouteCalculationResult calculationResult) {
        if (calculationResult == null) {
            Intrinsics.checkNotNullParameter(null, "calculationResult");
            throw null;
        } else {
            List routeResults = new ArrayList();
            Iterable sortedRoutes = calculationResult.getSortedRoutes();
            Intrinsics.checkNotNullExpressionValue(sortedRoutes, "calculationResult.sortedRoutes");
            Iterator routeIterator = sortedRoutes.iterator();

            // An empty sorted list still reaches the callback as SUCCESS with an empty list.
            while (routeIterator.hasNext()) {
                Route route = (Route) routeIterator.next();
                Context context = navigator.context;
                Intrinsics.checkNotNullExpressionValue(route, "it");
                BaseRoute source = new NavigationRoute(route);

                source.setDescription(request.locationFromName);
                source.setDisplayName(request.locationToName);

                RouteProgress2 navigationRoute = new RouteProgress2(context, source);
                // The request id is carried in currentIndex of every route from this calculation.
                navigationRoute.currentIndex = request.requestId;
                String routeName = request.routeName;


                routeResults.add(navigationRoute);
            }
            callback.onPlacesLoaded(RouteResult.SUCCESS, routeResults);

        }
    }

    @Override
    public void onRouteCalculationFailed(RouteCalculationFailureInfo failureInfo) {
        if (failureInfo == null) {
            Intrinsics.checkNotNullParameter(null, "failureInfo");
            throw null;
        } else {
            // A fatal failure reports ERROR_OTHER whatever its error code is.
            callback.onPlacesLoaded(RouteResult.ERROR_OTHER, null);
            String reason = "Route calculation failed, reason: " + failureInfo.getErrorCode();
        }
    }

    @Override
    public void onNonFatalRouteCalculationErrorOccurred(RouteCalculationError calculationError) {
        if (calculationError == null) {
            Intrinsics.checkNotNullParameter(null, "calculationError");
            throw null;
        } else {
            ListingCallback listingCallback = callback;
            RouteResult result;
            // Only an unreachable routing server and no route found get their own codes. Every
            // other listed error collapses into ERROR_OTHER, and any constant outside the listed
            // cases throws NoWhenBranchMatchedException. For example, NO_ROAD_NEAR_WAYPOINT
            // reports ERROR_OTHER with a null list.
            switch (calculationError) {
                case INVALID_REQUEST:
                case MAP_SERVER_IS_UNREACHABLE:
                case UNKNOWN_ERROR:
                case NO_ROAD_NEAR_WAYPOINT:
                case FAILED_TO_SNAP:
                case ENVIRONMENT_SHUTDOWN:
                    result = RouteResult.ERROR_OTHER;
                    break;
                case ROUTING_SERVER_IS_UNREACHABLE:
                    result = RouteResult.ERROR_NO_CONNECTION;
                    break;
                case NO_ROUTE_FOUND:
                    result = RouteResult.ERROR_NO_ROUTES_FOUND;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            listingCallback.onPlacesLoaded(result, null);

            String reason = "Route calculation failed, reason: " + calculationError;
        }
    }
}
