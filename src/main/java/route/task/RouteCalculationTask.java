/*
 * Calculates routes in the background through the points-of-interest travel-time service when both
 * ends of the request are detected in country 0 or 1. doInBackground creates the service's
 * PoiRouteProvider on first use, makes it the active navigator and turns each travel-time entry
 * into a RouteProgress2 tagged with the request id and name. The routes are wrapped in a
 * RouteCalculationResult. onPostExecute maps that result to a RouteResult, delivers the routes to
 * onPlacesLoaded and then passes the same list to RouteService.fetchReports.
 */
package route.task;

import android.os.AsyncTask;

import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityOverviewResponse;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithRouteInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.contract.AppUtils;
import app.config2.ConfigAccess;
import app.listing.ListingCallback;
import app.route.base.RouteProvider;
import app.route.model.RouteResult;
import app.route.poi.PoiRouteProvider;
import nl.talririx.fmcore.data.routes.landeto.LandeToRoute;
import route.RouteCalculationResult;
import route.RouteProgress2;
import routes.CalculateRouteRequest;

public class RouteCalculationTask
  extends AsyncTask<Void, Void, Object>
{
  public final RouteService service;
  public final CalculateRouteRequest request;
  public final boolean navigation;
  public final ListingCallback listener;
  
  public RouteCalculationTask(RouteService paramRouteService, CalculateRouteRequest paramCalculateRouteRequest, boolean paramBoolean, ListingCallback paramListingCallback)
  {
    this.service = paramRouteService;
    this.request = paramCalculateRouteRequest;
    this.navigation = paramBoolean;
    this.listener = paramListingCallback;
  }
  
  @Override
  public Object doInBackground(Void... paramVarArgs)
  {
    // Routes are only calculated here when both ends lie in country 0 or 1
    List<Integer> supportedCountries = Arrays.asList(new Integer[] { Integer.valueOf(0), Integer.valueOf(1) });
    Integer countryFrom = this.service.routeStore.detectCountry(AppUtils.Helpers.createLocation(this.request.latitudeFrom, this.request.longitudeFrom));
    Integer countryTo = this.service.routeStore.detectCountry(AppUtils.Helpers.createLocation(this.request.latitudeTo, this.request.longitudeTo));
    if ((supportedCountries.contains(countryFrom)) && (supportedCountries.contains(countryTo)))
    {
      RouteService routeService = this.service;
      // The provider is kept on the service, so later tasks and the report tasks reuse this one
      // instance.
      if (routeService.navigator == null)
      {
        routeService.navigator = new PoiRouteProvider(routeService.context, routeService);
      }
      routeService.activeNavigator = routeService.navigator;
      RouteProvider activeNavigator = this.service.activeNavigator;
      if (activeNavigator != null)
      {
        CalculateRouteRequest routeRequest = this.request;
        // The cast holds because activeNavigator was set to the PoiRouteProvider just above.
        PoiRouteProvider poiRouteProvider = (PoiRouteProvider) activeNavigator;
        PersonalTravelTimeWithModalityOverviewResponse response = poiRouteProvider.getPoiService().fetchTravelTime(routeRequest.latitudeFrom, routeRequest.longitudeFrom, routeRequest.getLocationFromName(), routeRequest.latitudeTo, routeRequest.longitudeTo, routeRequest.getLocationToName());
        List<RouteProgress2> routes;
        if ((response != null) && (response.getList() != null))
        {
          routes = new ArrayList<>();
          for (PersonalTravelTimeWithRouteInformation information : response.getList())
          {
            routes.add(new RouteProgress2(poiRouteProvider.context, new LandeToRoute(information)));
          }
        }
        else
        {
          // A null response or a null entry list leaves routes null, so the result below carries
          // no routes and onPostExecute reports ERROR_OTHER.
          routes = null;
        }
        if (routes != null)
        {
          for (RouteProgress2 route : routes)
          {
            // Every route from one request gets the same request id in currentIndex.
            route.currentIndex = this.request.getRequestId();
            route.log(this.request.getRouteName());
          }
          return new RouteCalculationResult(routes, false, this.navigation);
        }
      }
      return new RouteCalculationResult(null, false, this.navigation);
    }
    // Outside the supported countries, a navigation request still initializes the SDK through the
    // storage settings before the abroad result is returned.
    if (this.navigation) {
      ConfigAccess.getStorageSettings(this.service.context).initializeSdk();
    }
    return new RouteCalculationResult(null, true, false);
  }
  
  @Override
  public void onPostExecute(Object paramObject)
  {
    paramObject = (RouteCalculationResult)paramObject;
    RouteResult localRouteResult = RouteResult.SUCCESS;
    // Abroad results pick one of the two outside-Benelux codes according to navigation support;
    // only a result that is not abroad and has no routes becomes ERROR_OTHER.
    if ((((RouteCalculationResult)paramObject).getRouteIsAbroad()) && (((RouteCalculationResult)paramObject).getSupportNavigation())) {
      localRouteResult = RouteResult.ROUTE_IS_OUTSIDE_BENELUX;
    } else if ((((RouteCalculationResult)paramObject).getRouteIsAbroad()) && (!((RouteCalculationResult)paramObject).getSupportNavigation())) {
      localRouteResult = RouteResult.ROUTE_IS_OUTSIDE_BENELUX_WITHOUT_NAVIGATION;
    } else if (((RouteCalculationResult)paramObject).talririxRoutes == null) {
      localRouteResult = RouteResult.ERROR_OTHER;
    }
    this.listener.onPlacesLoaded(localRouteResult, ((RouteCalculationResult)paramObject).talririxRoutes);
    // This runs even after a failure; with null routes both report tasks return null, so the
    // listener also gets ERROR_OTHER from onRoutesLoaded.
    this.service.fetchReports(((RouteCalculationResult)paramObject).talririxRoutes, this.listener);
  }
}
