/*
 * Builds the HTTP client for the traffic service and exposes two synchronous calls on it. The
 * constructor configures Gson with custom deserializers, a Retrofit RestAdapter with a per-request
 * header interceptor, an OkHttp client with 10-second timeouts, and a TrafficStatsProfiler that
 * records byte counts into stats. It then creates the LandetoHttpInterface proxy in api. The fetch
 * methods build request bodies using the map-settings language and turn any exception into a null
 * result.
 */
package app.network;

import android.content.Context;
import android.location.Location;

import be.landeto.commons.deserializers.RoutePartDeserializer;
import be.landeto.commons.deserializers.TrafficEvent2TypeDeserializer;
import be.landeto.commons.deserializers.TrafficEventTypeDeserializer;
import be.landeto.commons.deserializers.WCFDateDeserializer;
import be.landeto.commons.http.LandetoHttpInterface;
import be.landeto.commons.http.model.directions.RoutePart;
import be.landeto.commons.http.model.position.BMLocation;
import be.landeto.commons.http.model.position.Coordinate;
import be.landeto.commons.http.model.trafficevents.TrafficEvent;
import be.landeto.commons.http.model.trafficevents.TrafficEvent2;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityOverviewRequest;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityOverviewResponse;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithRouteInformation;
import be.landeto.commons.http.requests.POIRequestBody;
import be.landeto.commons.http.responses.POIResponse;
import be.landeto.commons.strategies.NinjaExclusionStrategy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import n.a.f.q.net.DataUsageTracker;
import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.state.LocationState;

import okhttp3.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class TravelTimeService {
   public LandetoHttpInterface api;
    public DataUsageTracker stats = new DataUsageTracker();
    public static final String BASE_URL;
    /**
     * Read by the request interceptor each time a request is sent rather than at construction, so
     * it can be assigned after the constructor returns, as TravelTimeServiceImpl does.
     */
    public Context context;

    static {
        ConfigAccess.getNetworkConfig();
        BASE_URL = "https://traffic-service.example/service";
    }

   public TravelTimeService() {
        // Registers deserializers for dates, both traffic event types and route parts, plus an
        // exclusion strategy, so responses map onto the commons model classes.
        Gson gson =  new GsonBuilder()
                 .registerTypeAdapter(Date.class, new WCFDateDeserializer())
                 .registerTypeAdapter(TrafficEvent.class, new TrafficEventTypeDeserializer())
                 .registerTypeAdapter(TrafficEvent2.class, new TrafficEvent2TypeDeserializer())
                 .registerTypeAdapter(RoutePart.class, new RoutePartDeserializer())
                 .setExclusionStrategies(new NinjaExclusionStrategy()).create();
        RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint(BASE_URL).setConverter(new GsonConverter(gson));
         // Runs for every request and reads location and language at that moment, so the headers
         // follow the current state rather than the state at construction.
         builder.setRequestInterceptor(facade -> {
                    Context appContext = context;
                 facade.addHeader("User-Agent", AppUtils.Helpers.buildUserAgent("1.0", 1));
                    facade.addHeader("x-ninja-other", AppUtils.Helpers.getDeviceId(appContext));
                    facade.addHeader("x-ninja-source", "nav-android");
                   Location location = LocationState.lastLocation;
                    // With no last location the position header is sent as an empty string.
                    String position = "";
                    if (location != null) {
                        position = location.getLatitude() + ":" + location.getLongitude();
                        if (location.hasBearing() && location.hasAccuracy()) {
                            // Bearing and accuracy are appended only when both exist, truncated to
                            // ints: lat 50.5, lng 4.2, bearing 90.7 and accuracy 12.3 give
                            // 50.5:4.2:90:12.
                            position = position + ':' + ((int) location.getBearing()) + ':' + ((int) location.getAccuracy());
                        }
                    }
                   facade.addHeader("x-ninja-position", position);
                   facade.addHeader("x-ninja-language", ConfigAccess.getMapSettings().getLanguage());
                });
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.setClient(new com.jakewharton.retrofit.Ok3Client(clientBuilder.build()))
                 .setProfiler(new TrafficStatsProfiler(this));
       // Replaces the Retrofit error with a plain Exception carrying its message, which the fetch
       // methods then catch.
       builder.setErrorHandler(error -> {
                String message = error.getMessage();
                String logMessage = "Error in route webservice client : " + message;
                return new Exception(error.getMessage());
        });
        api = builder.build().create(LandetoHttpInterface.class);
    }

    public PersonalTravelTimeWithModalityOverviewResponse fetchTravelTime(double fromLat, double fromLng, String fromName, double toLat, double toLng, String toName) {
        // Only the car modality is requested.
        List<String> modalities = new ArrayList<>();
        modalities.add("car");
       PersonalTravelTimeWithModalityOverviewRequest request = new PersonalTravelTimeWithModalityOverviewRequest();
        request.setFrom(new BMLocation(new Coordinate(fromLat, fromLng), fromName));
        request.setTo(new BMLocation(new Coordinate(toLat, toLng), toName));
        request.setLanguage(ConfigAccess.getMapSettings().getLanguage());
        request.setModalities(modalities);
       // The call blocks until a response arrives or a timeout fires, and any failure yields null,
       // so callers must handle null.
       try {
           return api.getPersonal3Overview(request);
       } catch (Exception exception) {
          String logMessage = "Exception calculating routes: " + exception;
           return null;
        }
    }

    /**
     * Sends the route information with the current language to get points of interest along it;
     * returns null on any failure.
     */
    public POIResponse fetchPois(PersonalTravelTimeWithRouteInformation routeInformation) {
       POIRequestBody requestBody = new POIRequestBody(routeInformation, ConfigAccess.getMapSettings().getLanguage());
       try {
           return api.getPOIs(requestBody);
       } catch (Exception exception) {
           return null;
       }
    }
}
