package route.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.config.contract.AppUtils;
import app.config2.ConfigAccess;
import app.dialog2.DialogMarker;
import app.event.bus.RouteEvent;
import app.event.bus.RouteEventBuses;
import app.listing.ListingCallback;
import app.logging.route.TrafficLogger;
import app.navigation.checker.NavigationLog;
import app.navigation.checker.NavigationPreferences;
import n.a.f.q.net.WebserviceClient;
import app.presenter.BasePresenter;
import app.route.base.RouteProvider;
import app.route.model.RouteStateText;
import app.route.poi.PoiRouteProvider;
import app.state.LocationState;
import app.state.RouteActiveState;
import app.geo.geohash.GeoHash;
import n.a.f.d.reports.DefaultReportStore;
import n.a.f.d.reports.ReportStore;
import event.bus.EventBusSubscriber;
import geo.country.CountryDetectorService;
import markers.MarkerInfo;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.destinations.Destination;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import route.RoutePart2;
import route.RouteProgress2;
import routes.CalculateRouteRequest;

/**
 * The RouteService presentation layer
 * allows for the calculation, activation
 * and inspection of calculated routes
 */
public abstract class RouteService extends BasePresenter implements DialogMarker
{
    /**
     * Context passed to the constructor
     */
    public Context context;

    /**
     * Single thread executor for the background route tasks
     */
    public Executor executor;

    /**
     * Main thread handler, used to retry postponed route calculations
     */
    public Handler handler;

    /**
     * Provider used for the current route calculation
     */
    public RouteProvider activeNavigator;

    /**
     * Lazily created provider of routes and points of interest
     */
    public PoiRouteProvider navigator;

    /**
     * Detects the country of a location
     */
    public CountryDetectorService routeStore;

    /**
     * Report storage used to find the reports along a route
     */
    public ReportStore destinationRepo;

    /**
     * Constructor to set up the service internals
     *
     * @param context The context
     */
    public RouteService(Context context)
    {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        // A single thread runs the background tasks one after another in submission order, so
        // ReportLookupTask finishes before ReportListTask.
        this.executor = Executors.newSingleThreadExecutor();
        this.activeNavigator = null;
        this.navigator = null;
        WebserviceClient webserviceClient = WebserviceClient.Companion.getInstance(this.context);
        this.routeStore = CountryDetectorService.getInstance(this.context);
        this.destinationRepo = DefaultReportStore.getInstance(this.context);
    }

    @SuppressLint("StaticFieldLeak")
    public void calculateRoute(CalculateRouteRequest request, ListingCallback listener, boolean enableNavigator)
    {
        // With navigation enabled the storage settings do the calculation; the task is used only
        // without navigation.
        if (enableNavigator)
        {
            ConfigAccess.getStorageSettings(this.context).initializeSdk();
            ConfigAccess.getStorageSettings(this.context).calculateRoute(request, listener);
        }
        else
        {
            RouteCalculationTask task = new RouteCalculationTask(this, request, enableNavigator, listener);
            task.executeOnExecutor(this.executor);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void activateRoute(RouteProgress2 route)
    {
        // State 0 is sent before the storage is reset and the route is set, then state 3 marks the
        // route as active.
        notifyRouteState(0);
        ConfigAccess.getStorageSettings(this.context).initializeSdk();
        ConfigAccess.getStorageSettings(this.context).startNavigation(route);
        notifyRouteState(3);
        NavigationLog.logNavigationStart(this.context, route, true);
        TrafficLogger.logNavigation(this.context, route, true);
    }

    @SuppressLint({"StaticFieldLeak"})
    public void stopRoute()
    {
        notifyRouteState(1);
        ConfigAccess.getStorageSettings(this.context).initializeSdk();
        ConfigAccess.getStorageSettings(this.context).stopNavigation();
    }

    @Override
    public void onStart()
    {
        String infoString = NavigationPreferences.lastRouteInfo.get(this.context);
        // Resumes a saved route only if one was stored and a current location exists.
        if (!TextUtils.isEmpty(infoString) && LocationState.lastLocation != null)
        {
            try
            {
                JSONObject infoObject = new JSONObject(infoString);
                JSONArray destination = infoObject.getJSONArray("destination");
                String toName = "";
                if (infoObject.has("toName"))
                {
                    toName = infoObject.getString("toName");
                }
                long arrivalTime = infoObject.getLong("eta");
                Calendar now = Calendar.getInstance();
                Calendar eta = Calendar.getInstance();
                eta.setTimeInMillis(arrivalTime);
                // A saved route whose padded arrival time has passed is dropped without being
                // recalculated.
                if (now.before(eta))
                {
                    CalculateRouteRequest calculateRouteRequest = new CalculateRouteRequest(LocationState.lastLocation.getLatitude(), LocationState.lastLocation.getLongitude(),
                            destination.getDouble(0), destination.getDouble(1), "", toName);
                    calculateRoute(calculateRouteRequest, new RouteSuccessListener(this), true);
                }
            }
            catch (JSONException e)
            {
                /* Stored route info could not be parsed */
            }
            // The saved info is cleared after any attempt, including parse failures, so it is used
            // at most once.
            NavigationPreferences.lastRouteInfo.set(this.context, "");
        }
    }

    @Override
    public void onStop()
    {
        stopRoute();
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Loads the points of interest and the reports for the given routes on the background executor
     *
     * @param routes   The list of routes to load them for
     * @param listener Listener that receives the results
     */
    @SuppressLint("StaticFieldLeak")
    public final void fetchReports(List<RouteProgress2> routes, ListingCallback listener)
    {
        new ReportLookupTask(this, routes, listener).executeOnExecutor(this.executor);
        new ReportListTask(this, routes, listener).executeOnExecutor(this.executor);
    }

    public void saveRoute()
    {
        RouteProgress2 route = currentRoute();
        if (route != null)
        {
            LatLng destinationPoint = route.route.getDestination();
            long now = System.currentTimeMillis();
            // Arrival is padded by 20 percent: an end time of 600 seconds gives now plus 720000
            // ms.
            long arrivalTime = now + TimeUnit.SECONDS.toMillis((long) (route.route.getEndTime() * 1.2d));
            JSONObject routeInfo = new JSONObject();
            try
            {
                routeInfo.put("destination", new JSONArray().put(destinationPoint.latitude).put(destinationPoint.longitude));
                routeInfo.put("eta", arrivalTime);
                routeInfo.put("toName", route.getRouteName());
            }
            catch (Exception e)
            {
                /* Values that cannot be stored are skipped */
            }

            // Saved even when a put failed, so onStart may find keys missing and stop on its
            // JSONException.
            NavigationPreferences.lastRouteInfo.set(this.context, routeInfo.toString());
        }
    }

    public void startRoute(Destination destination)
    {
        startRouteList(Collections.singletonList(destination));
    }

    public void startRouteList(List<Destination> destinationList)
    {
        // Only the first destination is used; an empty list does nothing.
        if (destinationList.size() > 0)
        {
            Destination destination = destinationList.get(0);
            Location lastLocation = AppUtils.Helpers.getLastKnownLocation(this.context);
            if (destination.toLocation() != null && lastLocation != null)
            {
                CalculateRouteRequest calculateRouteRequest = new CalculateRouteRequest(lastLocation.getLatitude(), lastLocation.getLongitude(),
                        destination.toLocation().getLatitude(), destination.toLocation().getLongitude(), "", destination.getName());
                // The long database id is narrowed to int, so very large ids wrap around.
                calculateRouteRequest.requestId = (int)destination.getDbId();
                calculateRouteRequest.routeName = destination.getName();
                RouteListener listener = new RouteListener(this);
                ConfigAccess.getStorageSettings(this.context).initializeSdk();
                // When storage is not ready, state 0 is sent and the calculation is retried a
                // second later.
                if (!ConfigAccess.getStorageSettings(this.context).isSdkInitialized())
                {
                    notifyRouteState(0);
                    PostponedRouteRunnable runnable = new PostponedRouteRunnable(this, calculateRouteRequest, listener);
                    this.handler.postDelayed(runnable, 1000);
                }
                else
                {
                    calculateRoute(calculateRouteRequest, listener, true);
                }
            }
        }
    }

    /**
     * Returns the route currently held by the storage settings
     *
     * @return The current route
     */
    public RouteProgress2 currentRoute()
    {
        // Reset runs before every read of the current route, including each call from
        // notifyRouteState.
        ConfigAccess.getStorageSettings(this.context).initializeSdk();
        return ConfigAccess.getStorageSettings(this.context).talririxRoute;
    }

    public final List<MarkerInfo> buildRouteReports(RouteProgress2 route)
    {
        List<MarkerInfo> reportItems = new ArrayList<>();
        // A set so a report lying on several route parts or destinations is listed once; this
        // relies on BaseReport equality.
        Set<BaseReport> reports = new HashSet<>();
        for (Integer destinationId : route.passedIndexes)
        {
            List<BaseReport> destinationReports = filterReports(this.destinationRepo.getAllReports(destinationId), route.abroadHashes);
            // Assumes filterReports returns a mutable list, which it does by building a new
            // ArrayList.
            destinationReports.addAll(filterReports(this.destinationRepo.getAvgSpeedChecks(destinationId), route.abroadHashes));

            for (RoutePart2 routePart : route.parts)
            {
                for (BaseReport report : destinationReports)
                {
                    if (!reports.contains(report) && AppUtils.Helpers.isReportOnRoute(report, routePart))
                    {
                        reports.add(report);
                    }
                }
            }
        }
        for (BaseReport report : reports)
        {
            reportItems.add(new MarkerInfo(AppUtils.Helpers.toLatLng(report.getLocation()), report.getCategory().getLabel(this.context), report.getDescription(this.context), report.getPinRes(), false));
        }
        return reportItems;
    }

    /**
     * Filter reports that are inside of the given GeoHashes
     *
     * @param allReports     The reports to check
     * @param allowedHashers The hashes that define the region that the reports must fall in
     * @param <T>            This might be either any report or speed checks
     * @return The list of reports that were not filtered
     */
    public final <T extends BaseReport> List<T> filterReports(List<T> allReports, Set<GeoHash> allowedHashers)
    {
        // Set removes duplicates, so the order of the returned list is not the input order.
        Set<T> matchingReports = new HashSet<>();
        for (T report : allReports)
        {
            // Trajectory reports are matched by their own geohash; other reports fall back to
            // the geohash of their location, which getReportType holds.
            if (report.isBaseTrajectReport() && AppUtils.Helpers.isGeoHashIn(GeoHash.decode(report.asBaseTrajectReport().getGeoHash()), allowedHashers))
            {
                matchingReports.add(report);
            }
            else if (AppUtils.Helpers.isGeoHashIn(report.getReportType(), allowedHashers))
            {
                matchingReports.add(report);
            }
        }
        return new ArrayList<>(matchingReports);
    }

    /**
     * Sends a message to route listeners
     *
     * @param state The route event state
     */
    public final void notifyRouteState(int state)
    {
        // State 3 marks the route as active, state 8 as inactive
        if (state == 3)
        {
            RouteActiveState.setRouteActive(true);
        }
        else if (state == 8)
        {
            RouteActiveState.setRouteActive(false);
        }
        // The message is built but never used or logged.
        new StringBuilder().append("Send route notification to route listeners with state ").append(RouteStateText.describeState(state)).toString();
        EventBusSubscriber busUpdated2 = RouteEventBuses.getBusUpdated2();
        // The event carries whatever currentRoute returns after reset, which may be null.
        RouteEvent routeEvent = new RouteEvent(currentRoute(), state);
        busUpdated2.subject.onNext(routeEvent);
    }

    @Override
    public String getName()
    {
        return "RouteService";
    }
}
