/*
 * Retrofit service interface declaring POST endpoints for route sessions, points of interest and
 * personal travel-time overviews. Each method sends its single argument as the request body,
 * serialized by the adapter's converter. Each method returns the parsed response type directly
 * rather than through a callback.
 */
package be.landeto.commons.http;

import be.landeto.commons.http.model.route.RouteAdjustment;
import be.landeto.commons.http.model.route.RouteProgress;
import be.landeto.commons.http.model.route.RouteStart;
import be.landeto.commons.http.model.route.RouteStop;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityOverviewRequest;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityOverviewResponse;
import be.landeto.commons.http.requests.POIRequestBody;
import be.landeto.commons.http.responses.BooleanResponse;
import be.landeto.commons.http.responses.POIResponse;
import be.landeto.commons.http.responses.RouteAdjustmentResponse;
import be.landeto.commons.http.responses.RouteProgressResponse;
import be.landeto.commons.http.responses.RouteStartResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The paths are relative to the endpoint configured on the adapter that builds the implementation.
 */
public interface LandetoHttpInterface {

    /*************************************************************/
    /******************** ROUTE **********************************/
    /*************************************************************/

    @POST("/Route/Start")
    public RouteStartResponse startRoute(@Body RouteStart routeStart);

    /**
     * Sends a RouteAdjustment body and parses the reply as a RouteAdjustmentResponse.
     */
    @POST("/Route/Adjustment")
    public RouteAdjustmentResponse adjustRoute(@Body RouteAdjustment routeAdjustment);

    /**
     * The reply is read as a BooleanResponse object, so the server body has to deserialize into
     * that type.
     */
    @POST("/Route/Stop")
    public BooleanResponse stopRoute(@Body RouteStop routeStop);

    /**
     * Posts a RouteProgress body and parses the result as a RouteProgressResponse.
     */
    @POST("/Route/Progress")
    public RouteProgressResponse progressRoute(@Body RouteProgress routeProgress);

    /*************************************************************/
    /******************** POI **********************************/
    /*************************************************************/

    @POST("/POI/GET")
    public POIResponse getPOIs(@Body POIRequestBody poiRequestBody);

    /*************************************************************/
    /******************** TRAVEL TIMES ***************************/
    /*************************************************************/

    @POST("/TravelTimes/Personal3/Overview")
    public PersonalTravelTimeWithModalityOverviewResponse getPersonal3Overview(@Body PersonalTravelTimeWithModalityOverviewRequest personalTravelTimeWithModalityOverviewRequest);

}
