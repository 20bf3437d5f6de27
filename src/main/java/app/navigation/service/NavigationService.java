/*
 * Wraps the navigation SDK's lifecycle for an Android app. onStart registers for SDK state changes
 * and either starts guidance at once or tries initializeSdk, which copies bundled resources and
 * starts asynchronous initialization only when fine-location permission is granted. onStop stops
 * navigation, pauses the SDK, detaches the listeners and deinitializes it. In between,
 * calculateRoute keeps at most one cancellable calculation session, startNavigation hands a
 * computed Route to the navigator and records it, and startDemoRoute and stopDemoRoute swap the
 * location source between the demo listener and the device provider. Mutable state such as the
 * current route, demo flag, position listener and timestamps is reached by separate listener
 * classes through static accessors that take the service instance.
 */
package app.navigation.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.valsaren.sdk.Sdk;
import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.navigation.NavigationManager;
import com.valsaren.sdk.positioning.PositionManager;
import com.valsaren.sdk.routecalculation.ExternalRouteProvider;
import com.valsaren.sdk.routecalculation.Route;
import com.valsaren.sdk.routecalculation.RouteCalculationOptions;
import com.valsaren.sdk.routecalculation.RouteCalculationSession;
import com.valsaren.sdk.routecalculation.RoutePlanPoint;
import com.valsaren.sdk.routecalculation.RoutingManager;
import com.valsaren.sdk.routecalculation.RoutingOptimization;
import com.valsaren.sdk.routecalculation.RoutingType;
import com.valsaren.sdk.routecalculation.VehicleType;
import com.valsaren.sdk.routenavigation.DestinationReachedListener;
import com.valsaren.sdk.routenavigation.DirectionType;
import com.valsaren.sdk.routenavigation.GuidanceDistanceUnits;
import com.valsaren.sdk.routenavigation.GuidanceListener;
import com.valsaren.sdk.routenavigation.GuidanceOutput;
import com.valsaren.sdk.routenavigation.GuidanceSettings;
import com.valsaren.sdk.routenavigation.NavigationInfoChangedListener;
import com.valsaren.sdk.routenavigation.ReroutingByTrafficListener;
import com.valsaren.sdk.routenavigation.RouteNavigator;
import com.valsaren.sdk.routevisualization.RouteVisualizerRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.config.contract.AppUtils;
import app.config.contract.ConfigurationManager;
import app.config2.ConfigAccess;
import app.event.bus.RouteEvent;
import app.event.bus.RouteEventBuses;
import event.bus.SubscriptionManager;
import app.listing.ListingCallback;
import app.marker.MarkerMarker;
import app.navigation.DirectionInstruction;
import app.navigation.checker.NavigationLog;
import app.presenter.BasePresenter;
import app.route.model.RouteInstruction;
import app.route.model.RouteResult;
import eltemex.AppSettings;
import app.state.LocationState;
import app.state.RouteActiveState;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import location.DefaultLocationService;
import location.LocationBusesKt;
import location.LocationSource;
import route.RouteProgress2;
import route.task.RouteService;
import routes.CalculateRouteRequest;

import nl.talririx.fmcore.models.data.routes.NavigationRoute;

import org.slf4j.Logger;
import kotlin.LazyKt;

/**
 * Facade for the Valsaren SDK. It initializes and stops the SDK, starts and stops the navigation, calculates routes
 * and runs demo routes.
 */
public abstract class NavigationService extends BasePresenter implements Sdk.StateChangeListener, MarkerMarker
{

    /**
     * The simple class name, used as the Android log tag and also returned by getLogTag.
     */
    public static final String TAG = NavigationService.class.getSimpleName();

    /**
     * Passed to the SDK configuration builder as the traffic server in initializeSdk.
     */
    public final String trafficServerUrl = "http://traffic.example/lbs/v3/traffic";
    /**
     * Asset zip opened in initializeSdk; each entry is unpacked relative to the app's files
     * directory.
     */
    public final String customResourcesAsset = "valsaren-customResources.zip";
    /**
     * Concatenated directly to the files directory's absolute path, so it carries its own leading
     * and trailing slash; the resulting directory only holds the unpacked resources if the zip's
     * entries are themselves under a folder of this name.
     */
    public final String customResourcesPath = "/valsaren-customResources/";

    /**
     * Value 10, read in this class only through the static getMaxRetries accessor.
     */
    public final int limit = 10;

    /**
     * Application context from the constructor; used for the permission check, assets, files
     * directory, notifications and config lookups.
     */
    public final Context context;

    /**
     * Built on the first getValue(); startDemoRoute and stopDemoRoute cast it to
     * DefaultLocationService, so the factory must produce that type.
     */
    public final Lazy talririxLocationService = LazyKt.lazy(new LocationServiceFactory(this));
    /**
     * Built on first use; getNotificationManager casts the value to NotificationManagerCompat.
     */
    public final Lazy notificationManager = LazyKt.lazy(new NavigationContextFactory(this));
    /**
     * Read and written here only through the static isPositionActive and setPositionActive
     * accessors.
     */
    public boolean positionActive;
    /**
     * Stays -1 unless assigned elsewhere; stopNavigation and onStop both cancel the notification
     * with this id.
     */
    public int notificationId = -1;
    /**
     * Assigned through setPositionListener; stopDemoRoute and onStop remove it from the position
     * manager when it is non-null.
     */
    public PositionManager.PositionListener positionListener; // receives the position updates

    /**
     * Holds the bus subscriptions made in onStart; onStop unsubscribes all of them as its last
     * step.
     */
    public final SubscriptionManager disposables = new SubscriptionManager();

    /**
     * Bound to the main looper so posted work runs on the UI thread; handed out through
     * getMainHandler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Milliseconds from elapsedRealtime, set only in startNavigation; -1 means navigation has not
     * started, and stopNavigation leaves the last value in place.
     */
    public long routeStartTime = -1;
    /**
     * -1 until setLastPositionTime stores a time.
     */
    public long lastPositionTime = -1;
    /**
     * SDK route currently being navigated; startDemoRoute does nothing while it is null, and
     * stopNavigation clears it.
     */
    public Route route;
    /**
     * App-level route progress given to startNavigation, also replaceable through setCurrentRoute;
     * null when no navigation is active.
     */
    public RouteProgress2 talririxRoute = null;
    /**
     * Cleared by stopNavigation; nothing in this class assigns it otherwise.
     */
    public DirectionInstruction pendingRoute;
    /**
     * True from a startDemoRoute that had a route until stopDemoRoute; stopNavigation checks it to
     * decide whether the demo must be stopped too.
     */
    public boolean demoRunning;
    /**
     * When non-null it is added to the options of every calculateRoute call.
     */
    public ExternalRouteProvider externalRouteProvider;
    /**
     * The in-flight calculation; calculateRoute cancels any existing one first, so at most one
     * session is held.
     */
    public RouteCalculationSession routeCalculationSession;

    /**
     * Only stores the context; no SDK work happens until onStart.
     */
    public NavigationService(Context applicationContext)
    {
        this.context = applicationContext;
    }

    /**
     * Sends the SDK Route to the navigator only when the progress wraps a NavigationRoute whose
     * getRoute() is non-null; in every other case the progress is still recorded and the start
     * time set, so an app route can be active while the SDK navigates nothing. A null argument
     * throws IllegalArgumentException.
     */
    public void startNavigation(RouteProgress2 talririxRoute)
    {
        if (talririxRoute == null)
        {
            throw new IllegalArgumentException("talririxRoute can not be null");
        }
        NavigationRoute sdkRoute = null;
        // instanceof is false for a null route field, so that case falls through with sdkRoute
        // left null.
        if (talririxRoute.route instanceof NavigationRoute)
        {
            sdkRoute = (NavigationRoute) talririxRoute.route;
        }
        if (sdkRoute != null)
        {
            Route route = sdkRoute.getRoute();
            if (route != null)
            {
                // Navigation starts before this.route is assigned, so if the call throws the field
                // keeps its previous route.
                Sdk.getInstance().getRouteNavigator().startNavigatingTheRoute(route);
                this.route = route;
            }
        }
        this.talririxRoute = talririxRoute;
        // elapsedRealtime is monotonic and ignores wall-clock changes, so durations measured from
        // this value stay valid.
        routeStartTime = SystemClock.elapsedRealtime();
        // Alert settings are refreshed after the route state changes; stopNavigation does the same
        // on the way out.
        ConfigAccess.getAlertSettings(context).refresh();
    }

    /**
     * Relies on ConfigAccess.manager being an AppSettings; any other implementation makes the cast
     * throw ClassCastException.
     */
    public Fragment getConfigurationFragment()
    {
        final ConfigurationManager configurationManager = ConfigAccess.manager;
        return ((AppSettings) configurationManager).getSettingsFragment();
    }

    /** The map screen of the navigation engine. */
    public Fragment getMapFragment()
    {
        // Same AppSettings cast as getConfigurationFragment, with the same requirement.
        final ConfigurationManager configurationManager = ConfigAccess.manager;
        return ((AppSettings) configurationManager).getMapFragment();
    }

    /**
     * Always returns true.
     */
    public boolean isNavigationEnabled()
    {
        return true;
    }

    /**
     * Does nothing here; a subclass can override it to react to the demo switch.
     */
    public void onDemoModeChanged(boolean isChecked)
    {
    }

    /**
     * Stops the SDK navigator if present, clears the route fields, resets route state on the
     * buses, cancels the notification, stops a running demo and refreshes alert settings, in that
     * order.
     */
    public void stopNavigation()
    {
        final Sdk sdk = Sdk.getInstance();
        final RouteNavigator routeNavigator = sdk.getRouteNavigator();
        if (routeNavigator != null)
        {
            routeNavigator.stopNavigation();
        }

        // The route fields are cleared before the buses fire, so a subscriber reading the
        // service's route during the notifications finds none.
        talririxRoute = null;
        route = null;
        pendingRoute = null;

        // Notify all subscribers about the turn off and let them change their views
        RouteActiveState.setRouteActive(false);
        // Notify subscribers about route
        RouteEventBuses.getBusUpdated2().accept(new RouteEvent(null, 8));
        // An empty instruction replaces the last direction shown to subscribers.
        AppUtils.Helpers.getNewNavigationDirectionBus().accept(DirectionInstruction.Companion.createEmpty());

        // The logger can be null, so the stop marker is only written when it exists.
        final Logger logger = NavigationLog.logger;
        if (logger != null)
        {
            logger.info("[NAVIGATION_STOP]");
        }
        // Uses notificationId, which may still be -1 if no id was assigned.
        NotificationManagerCompat.from(context).cancel(this.notificationId);
        // stopDemoRoute is also what restarts device position updates and the device location
        // source, so it must run whenever a demo was active.
        if (demoRunning)
        {
            stopDemoRoute();
        }

        ConfigAccess.getAlertSettings(context).refresh();
    }

    /**
     * Stops the SDK demo, restarts device position updates, removes the position listener and
     * switches the location service back to the device provider; SDK exceptions are caught so the
     * flag and location source are reset even when those calls fail.
     */
    public void stopDemoRoute()
    {
        try
        {
            final NavigationManager navigationManager = Sdk.getInstance().getNavigationManager();
            if (navigationManager != null)
            {
                navigationManager.stopDemoRoute();
            }
            final PositionManager positionManager = Sdk.getInstance().getPositionManager();
            if (positionManager != null)
            {
                // Restarts the device position updates that startDemoRoute stopped.
                positionManager.startPositionUpdates();
            }
        }
        catch (final Exception e)
        {
            final String message = "Exception stopping demo route: " + e;
        }

        // Cleared after the try, so the flag resets even when the SDK calls throw.
        demoRunning = false;

        // Stop listening to the position updates of the demo route
        final PositionManager.PositionListener listener = positionListener;
        if (listener != null)
        {
            try
            {
                final PositionManager positionManager = Sdk.getInstance().getPositionManager();
                if (positionManager != null)
                {
                    // Only the listener stored in positionListener is removed; the field itself
                    // keeps its value.
                    positionManager.removePositionListener(listener);
                }
            }
            catch (final Exception e)
            {
                Log.e(TAG, e.toString());
            }
        }

        // Switch back to the default location source
        final DefaultLocationService locationService = (DefaultLocationService) talririxLocationService.getValue();
        // Points the service back at the device provider; the stop and start that follow restart
        // it on that source.
        locationService.source = locationService.locationProvider;
        locationService.stop();
        locationService.start();
    }

    /**
     * Only INITIALIZED counts; INITIALIZING, UNINITIALIZED and any other state return false.
     */
    public final boolean isSdkInitialized()
    {
        return Sdk.getInstance().getState() == Sdk.State.INITIALIZED;
    }

    /**
     * Implemented by subclasses; this class does not call it.
     */
    public abstract RouteService getRouteRepository();

    @Override
    public void onStart()
    {
        disposables.add(RouteEventBuses
                .getBusAlternativeRoutes()
                .subscribe(new RouteChoiceListener(this)));

        Sdk.getInstance().addStateChangeListener(this);

        // Check if already initialized, otherwise initialize the SDK if the location permission is present.
        if (Sdk.getInstance().getState() == Sdk.State.INITIALIZED)
        {
            startGuidance();
        }
        else
        {
            // Kept in disposables so onStop ends this subscription.
            disposables.add(LocationBusesKt.getBusPermissionChanged2().subscribe(new PermissionGrantedListener(this)));

            // This listener instance is not stored, so the removeStateChangeListener(this) call in
            // onStop does not remove it.
            Sdk.getInstance().addStateChangeListener(new SdkStateListener(this));
            initializeSdk();
        }
    }

    @Override
    public void onStateChanged(final Sdk.State state)
    {
        if (state == null)
        {
            throw new IllegalArgumentException("state cannot be null");
        }

        final String message = "New SDK state: " + state;

        if (state != Sdk.State.INITIALIZED)
        {
            // Pushes false straight onto the bus's subject.
            AppUtils.Helpers.getNavigationSdkInitializedBus().subject.onNext(false);
        }

        NavigationLog.logInfo("SDK state changed: " + state.name());
    }

    @Override
    public void onStop()
    {
        try
        {
            // Runs first so the route is dropped and the buses reset before the SDK is paused.
            stopNavigation();

            final Sdk sdk = Sdk.getInstance();
            sdk.pause();
            sdk.pauseGraphics();

            sdk.setActiveMapView(null);

            // Removes only this service; other state listeners added in onStart or below stay
            // registered.
            sdk.removeStateChangeListener(this);

            // These are the same final listener instances startGuidance added, so removal matches
            // them by identity.
            final RouteNavigator routeNavigator = sdk.getRouteNavigator();
            if (routeNavigator != null)
            {
                routeNavigator.removeRouteVisualizerRequestListener(routeVisualizerListener);
                routeNavigator.removeGuidanceListener(guidanceListener);
                routeNavigator.removeDestinationReachedListener(destinationReachedListener);
                routeNavigator.removeNavigationInfoChangedListener(navigationInfoListener);
                routeNavigator.removeReroutingByTrafficListener(reroutingByTrafficListener);
                routeNavigator.removeReroutingListener(reroutingListener);
            }

            // Stop receiving the position updates.
            final PositionManager positionManager = sdk.getPositionManager();
            if (positionManager != null)
            {
                positionManager.stopPositionUpdates();
            }
            if (positionListener != null)
            {
                if (positionManager != null)
                {
                    positionManager.removePositionListener(positionListener);
                }
            }

            // While initialization is still running the SDK is not deinitialized here; a
            // SdkStateChangeHandler is registered instead. Any other state except UNINITIALIZED
            // deinitializes at once.
            if (Sdk.getInstance().getState() == Sdk.State.INITIALIZING)
            {
                Sdk.getInstance().addStateChangeListener(new SdkStateChangeHandler(this));
            }
            else if (Sdk.getInstance().getState() != Sdk.State.UNINITIALIZED)
            {
                Sdk.getInstance().deinitializeSdk();
            }
        }
        catch (final Exception e)
        {
            // The exception goes to crash reporting and to the navigation log.
            Crashlytics.logException(e);
            final String message = "Error stopping navigation service: " + e;
            NavigationLog.logError("Error while stopping navigation service: " + e);
        }

        // Outside the try, so the notification is cancelled even when teardown threw.
        getNotificationManager().cancel(notificationId);

        // Ends the onStart subscriptions, including the permission subscriber when it was added.
        disposables.unsubscribeAll();

        NavigationLog.logInfo("Stopping the navigation service");
    }

    /**
     * The first call builds the manager through the lazy value.
     */
    public final NotificationManagerCompat getNotificationManager()
    {
        //noinspection ConstantConditions
        return (NotificationManagerCompat) notificationManager.getValue();
    }


    /**
     * Missing fine-location permission only logs an error, INITIALIZING only logs, and INITIALIZED
     * matches no branch and does nothing; any other state builds the settings, unpacks the
     * resource zip and starts asynchronous initialization.
     */
    public final void initializeSdk()
    {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            final String message = "No location permission allowed yet, can not start the sdk!";
            Log.e(TAG, message);
            NavigationLog.logError(message);
        }
        else if (Sdk.getInstance().getState() == Sdk.State.INITIALIZING)
        {
            NavigationLog.logError("SDK is already initializing");
        }
        else if (Sdk.getInstance().getState() != Sdk.State.INITIALIZED)
        {

            // Create configuration settings
            Sdk.ConfigurationSettings.Builder configurationSettings = new Sdk.ConfigurationSettings.Builder();

            // Configuration is refreshed before the SDK settings are built.
            ConfigAccess.refresh();

            configurationSettings.setUrlForTrafficServer(trafficServerUrl);

            // Copy custom resources to a specific directory in the app's "files" directory
            boolean copied = true;

            try
            {
                // Each entry name is resolved against getFilesDir(); directory entries are created
                // and file entries overwrite any existing file.
                InputStream is = context.getAssets().open(customResourcesAsset);
                ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));
                ZipEntry ze;
                // One 1024-byte buffer is reused for every entry.
                byte[] buffer = new byte[1024];

                while ((ze = zis.getNextEntry()) != null)
                {
                    String fileName = ze.getName();

                    if (ze.isDirectory())
                    {
                        // mkdirs also creates missing parents; its result is ignored, so an
                        // already existing directory is fine.
                        File outDir = new File(context.getFilesDir(), fileName);
                        //noinspection ResultOfMethodCallIgnored
                        outDir.mkdirs();
                    }
                    else
                    {
                        // The parent directory must already exist, which holds only when the zip
                        // lists a directory entry before its files; otherwise FileOutputStream
                        // throws and the whole copy stops with copied false.
                        File newFile = new File(context.getFilesDir(), fileName);
                        FileOutputStream fos = new FileOutputStream(newFile);
                        int len;

                        // read returns -1 at the end of the current entry, not of the whole
                        // archive.
                        while ((len = zis.read(buffer)) != -1)
                        {
                            fos.write(buffer, 0, len);
                        }

                        fos.close();
                        zis.closeEntry();
                    }
                }
                // A failure part-way keeps the files already written and sets copied false, but
                // initialization below still goes ahead.
                zis.close();

            }
            catch (final Exception exception)
            {
                final String message = "Exception copying custom resources: " + exception;
                copied = false;
            }

            // The result is the files directory's absolute path followed by
            // "/valsaren-customResources/".
            String customResourcesDirectory = context.getFilesDir().getAbsolutePath() + customResourcesPath;
            // Initialization runs asynchronously even when the copy failed; its outcome arrives
            // through the state listeners.
            Sdk.getInstance().initSdkAsync(context, configurationSettings.setCustomResourcesPath(customResourcesDirectory).build());
            NavigationLog.logInfo("Initializing SDK. Copied custom resources: " + copied);
        }
    }

    /**
     * Reads guidance settings from the navigator without a null check, so it must only run once
     * the SDK is initialized, as onStart and onStateChanged callers ensure; it then seeds a
     * position and attaches the six listeners that onStop removes.
     */
    public final void startGuidance()
    {
        // Set the guidance settings.
        final RouteNavigator navigator = Sdk.getInstance().getRouteNavigator();
        // Get the Valsaren guidance settings
        GuidanceSettings guidanceSettings = navigator.getGuidanceSettings();
        // Guidance is delivered as text
        guidanceSettings.setGuidanceOutput(GuidanceOutput.TEXT);
        // Set the correct guidance language
        String locale = "en";
        // Default is "en"; DUTCH gives "nl", FRENCH "fr", and LUXEMBOURGISH falls through to the
        // GERMAN case, giving "de"; any other setting keeps "en".
        switch (ConfigAccess.getMapSettings())
        {
            case DUTCH:
                locale = "nl";
                break;
            case FRENCH:
                locale = "fr";
                break;
            case LUXEMBOURGISH:
            case GERMAN:
                locale = "de";
                break;
        }
        guidanceSettings.setLocale(locale);
        // Configure the units
        guidanceSettings.setDistanceUnits(GuidanceDistanceUnits.KILOMETERS_METERS);

        final PositionManager positionManager = Sdk.getInstance().getPositionManager();
        if (positionManager != null)
        {
            // Updates are started and then seeded with the last known or default location, so
            // guidance has a position before the first fix arrives.
            positionManager.startPositionUpdates();

            final Location location = AppUtils.Helpers.getLocationOrDefault(context);
            positionManager.setCurrentPosition(location);
        }

        // Add the objects that will receive guidance and notifications.
        final RouteNavigator routeNavigator = Sdk.getInstance().getRouteNavigator();
        if (routeNavigator != null)
        {
            // Each listener is a final field, so onStop removes exactly these instances.
            routeNavigator.addRouteVisualizerRequestListener(routeVisualizerListener);
            routeNavigator.addGuidanceListener(guidanceListener);
            routeNavigator.addDestinationReachedListener(destinationReachedListener);
            routeNavigator.addNavigationInfoChangedListener(navigationInfoListener);
            routeNavigator.addReroutingByTrafficListener(reroutingByTrafficListener);
            routeNavigator.addReroutingListener(reroutingListener);

            // Traffic rerouting is only switched on when a navigator exists.
            routeNavigator.setReroutingByTrafficEnabled(true);
        }
    }

    /**
     * Null arguments throw; an uninitialized or paused SDK reports ERROR_OTHER with null through
     * the callback synchronously and returns. Otherwise builds a plan from origin to destination,
     * seeds the last location, sets the options, cancels any earlier session and starts a new one
     * whose adapter carries this request and callback.
     */
    public void calculateRoute(final CalculateRouteRequest request, final ListingCallback callback)
    {
        if (request == null)
        {
            throw new IllegalArgumentException("request cannot be null");
        }

        if (callback == null)
        {
            throw new IllegalArgumentException("calculateTalririxRouteListener cannot be null");
        }

        // onStop pauses the SDK, so calls made after onStop end up in this branch.
        if (!isSdkInitialized() || Sdk.getInstance().isPaused())
        {
            callback.onPlacesLoaded(RouteResult.ERROR_OTHER, null);

            String message = "Can't calculate route because sdk isn't initialized: " + Sdk.getInstance().getState();
            return;
        }

        // Exactly two points, origin then destination, with no waypoints in between.
        final ArrayList<RoutePlanPoint> routePlanPoints = CollectionsKt.arrayListOf(
                RoutePlanPoint.createWithCoordinates(new MapCoordinates(request.latitudeFrom, request.longitudeFrom)),
                RoutePlanPoint.createWithCoordinates(new MapCoordinates(request.latitudeTo, request.longitudeTo)));

        // Pass the last known location to the position manager.
        final Location currentLocation = LocationState.getLastLocation();
        // Without a last known location the position manager keeps whatever position it already
        // had.
        if (currentLocation != null)
        {
            final PositionManager positionManager = Sdk.getInstance().getPositionManager();
            if (positionManager != null)
            {
                positionManager.setCurrentPosition(currentLocation);
            }
        }

        final RouteCalculationOptions routeCalculationOptions = RouteCalculationOptions.create();
        // Always-online routing for the fastest car route with traffic considered.
        routeCalculationOptions.setRoutingType(RoutingType.ALWAYS_ONLINE);
        routeCalculationOptions.setConsiderTraffic(true);
        routeCalculationOptions.setOptimization(RoutingOptimization.FASTEST);
        routeCalculationOptions.setVehicleType(VehicleType.CAR);

        // Do not avoid toll roads
        routeCalculationOptions.setAvoidTollRoads(false);

        // Also compute the estimated time while ignoring traffic delays.
        routeCalculationOptions.setComputeEstimatedTimeIgnoringTrafficDelay(true);

        // Use the external route provider when one is set
        if (externalRouteProvider != null)
        {
            routeCalculationOptions.setExternalRouteProvider(externalRouteProvider);
        }

        // Cancel previous calculation
        if (routeCalculationSession != null)
        {
            // This also removes every visualized route, so a new calculation starts with routes
            // from earlier calculations cleared.
            cancelRouteCalculation();
        }

        final RoutingManager routingManager = Sdk.getInstance().getRoutingManager();
        // When no routing manager exists the session field becomes null.
        routeCalculationSession = routingManager == null
                ? null
                : routingManager.calculateRoute(routePlanPoints, routeCalculationOptions, new RouteCalculationAdapter(this, request, callback));
    }


    /**
     * Cancels and forgets the current session, then asks the navigator to remove all visualized
     * routes; exceptions from the navigator part are caught and logged.
     */
    public void cancelRouteCalculation()
    {
        final RouteCalculationSession session = routeCalculationSession;
        if (session != null)
        {
            session.cancel();
        }

        // Nulled even when there was no session, so repeated calls just repeat the cleanup.
        routeCalculationSession = null;
        try
        {
            // Remove all visualized routes
            final RouteNavigator routeNavigator = Sdk.getInstance().getRouteNavigator();
            if (routeNavigator != null)
            {
                RouteVisualizerRequest routeVisualizerRequest = routeNavigator.getRouteVisualizerRequest();
                if (routeVisualizerRequest != null)
                {
                    routeVisualizerRequest.requestRemovingAll();
                }
            }

            // Logged whether or not anything was actually cancelled.
            NavigationLog.logInfo("Skipping route calculation");

        }
        catch (java.lang.Exception e)
        {
            Log.e(TAG, "RouteNavigator was not available");
        }
    }

    /**
     * Does nothing unless a route is set by startNavigation. Stops device position updates, lets
     * the SDK simulate the route, sets demoRunning and moves the location service onto
     * demoRouteListener after stopping the previous source.
     */
    public void startDemoRoute()
    {
        if (route != null)
        {
            final Sdk sdk = Sdk.getInstance();
            final PositionManager positionManager = sdk.getPositionManager();
            if (positionManager != null)
            {
                positionManager.stopPositionUpdates();
            }
            final NavigationManager navigationManager = sdk.getNavigationManager();
            if (navigationManager != null)
            {
                navigationManager.startDemoRoute(route);
            }

            demoRunning = true;

            // Use the demo route as location source
            final DefaultLocationService locationService = (DefaultLocationService) talririxLocationService.getValue();
            final LocationSource currentSource = locationService.source;
            if (currentSource != null)
            {
                currentSource.stop();
            }
            // The demo adapter becomes the source; stop and start below restart the service on it.
            locationService.source = demoRouteListener;
            locationService.stop();
            locationService.start();
        }
    }

    // Used for rerouting
    public final ReroutingCallback reroutingListener = new ReroutingCallback(this);

    // Used for traffic reroutings
    public final ReroutingByTrafficListener reroutingByTrafficListener = new TrafficReroutingListener(this);

    /**
     * When the destination is reached this call back is called.
     */
    public final DestinationReachedListener destinationReachedListener = new DestinationReachedHandler(this);

    /**
     * Implemented by subclasses to present a message.
     */
    public abstract void showMessage(String message);

    /**
     * This and the other listener fields are initialized before the constructor body assigns
     * context, so their constructors must not read the service's context.
     */
    public final GuidanceListener guidanceListener = new GuidanceTextListener(this);

    // Location source used while a demo route is running
    public final LocationServiceAdapter demoRouteListener = new LocationServiceAdapter(this);

    /**
     * Added in startGuidance and removed in onStop along with the other navigator listeners.
     */
    public final NavigationInfoChangedListener navigationInfoListener = new NavigationInfoListener(this);

    /**
     * Unlike the other listeners it gets no reference to the service.
     */
    public final RouteVisualizerListener routeVisualizerListener = new RouteVisualizerListener();

    /**
     * Maps {@link DirectionType} to {@link RouteInstruction}.
     *
     * @param directionType a {@link DirectionType}
     * @return a {@link RouteInstruction} or NONE if not known
     */
    public final RouteInstruction mapDirection(final DirectionType directionType)
    {
        // Starts from NONE, which is what null and any unmatched type return; each listed SDK type
        // maps to the instruction of the same name, for example EXIT_LEFT to EXIT_LEFT.
        RouteInstruction result = RouteInstruction.NONE;

        if (directionType != null)
        {
            switch (directionType)
            {
                case START:
                    result = RouteInstruction.START;
                    break;

                case FINISH:
                    result = RouteInstruction.FINISH;
                    break;

                case CONTINUE:
                    result = RouteInstruction.CONTINUE;
                    break;

                case STRAIGHT:
                    result = RouteInstruction.STRAIGHT;
                    break;

                case BEAR_LEFT:
                    result = RouteInstruction.BEAR_LEFT;
                    break;

                case BEAR_RIGHT:
                    result = RouteInstruction.BEAR_RIGHT;
                    break;

                case KEEP_LEFT:
                    result = RouteInstruction.KEEP_LEFT;
                    break;

                case KEEP_RIGHT:
                    result = RouteInstruction.KEEP_RIGHT;
                    break;

                case TURN_LEFT:
                    result = RouteInstruction.TURN_LEFT;
                    break;

                case TURN_RIGHT:
                    result = RouteInstruction.TURN_RIGHT;
                    break;

                case U_TURN_LEFT:
                    result = RouteInstruction.U_TURN_LEFT;
                    break;

                case U_TURN_RIGHT:
                    result = RouteInstruction.U_TURN_RIGHT;
                    break;

                case EXIT_LEFT:
                    result = RouteInstruction.EXIT_LEFT;
                    break;

                case EXIT_RIGHT:
                    result = RouteInstruction.EXIT_RIGHT;
                    break;

                case JOIN_LEFT:
                    result = RouteInstruction.JOIN_LEFT;
                    break;

                case JOIN_RIGHT:
                    result = RouteInstruction.JOIN_RIGHT;
                    break;

                case ROUNDABOUT_CLOCKWISE:
                    result = RouteInstruction.ROUNDABOUT_CLOCKWISE;
                    break;

                case ROUNDABOUT_ANTICLOCKWISE:
                    result = RouteInstruction.ROUNDABOUT_ANTICLOCKWISE;
                    break;

                case TAKE_FERRY:
                    result = RouteInstruction.TAKE_FERRY;
                    break;

                case WAYPOINT_REACHED:
                    result = RouteInstruction.WAYPOINT_REACHED;
                    break;

                case PARK_AND_PROCEED_BY_FOOT:
                    result = RouteInstruction.PARK_AND_PROCEED_BY_FOOT;
                    break;

                // SDK types without a matching case keep NONE.
                default:
                    // ignore
            }
        }

        return result;
    }

    @Override
    public String getName()
    {
        // A fixed name, independent of the subclass.
        return "NavigationService";
    }

    // Accessors for the listener classes of this service.

    public static RouteProgress2 getCurrentRoute(NavigationService service)
    {
        // These static accessors let separate listener classes read and write the service's
        // fields; each takes the instance explicitly.
        return service.talririxRoute;
    }

    public static void setCurrentRoute(NavigationService service, RouteProgress2 route)
    {
        service.talririxRoute = route;
    }

    public static PositionManager.PositionListener getPositionListener(NavigationService service)
    {
        return service.positionListener;
    }

    public static void setPositionListener(NavigationService service, PositionManager.PositionListener listener)
    {
        service.positionListener = listener;
    }

    public static boolean isPositionActive(NavigationService service)
    {
        return service.positionActive;
    }

    public static void setPositionActive(NavigationService service, boolean active)
    {
        service.positionActive = active;
    }

    public static long getRouteStartTime(NavigationService service)
    {
        return service.routeStartTime;
    }

    public static long getLastPositionTime(NavigationService service)
    {
        return service.lastPositionTime;
    }

    public static void setLastPositionTime(NavigationService service, long time)
    {
        service.lastPositionTime = time;
    }

    public static String getLogTag(NavigationService service)
    {
        // Ignores the service argument and returns the static TAG.
        return TAG;
    }

    public static Handler getMainHandler(NavigationService service)
    {
        return service.handler;
    }

    /** Minutes a traffic reroute must gain before it is offered. */
    public static int getMaxRetries(NavigationService service)
    {
        // Returns the limit field, so changing limit changes this value.
        return service.limit;
    }

    public static RouteInstruction mapDirectionType(NavigationService service, DirectionType directionType)
    {
        // Delegates to the instance method mapDirection.
        return service.mapDirection(directionType);
    }

    public static void runStartGuidance(NavigationService service)
    {
        // startGuidance uses the navigator unchecked, so this must only be called once the SDK is
        // initialized.
        service.startGuidance();
    }
}
