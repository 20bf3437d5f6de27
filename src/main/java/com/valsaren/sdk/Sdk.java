package com.valsaren.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaren.sdk.common.PoiCategory;
import com.valsaren.sdk.map.MapManager;
import com.valsaren.sdk.map.MapView;
import com.valsaren.sdk.navigation.NavigationManager;
import com.valsaren.sdk.positioning.PositionManager;
import com.valsaren.sdk.routecalculation.RoutingManager;
import com.valsaren.sdk.routenavigation.RouteNavigator;
import com.valsaren.sdk.routevisualization.RouteVisualizer;
import com.valsaren.sdk.search.SearchManager;
import com.valsaren.sdk.traffic.TrafficManager;

import mivono.android.navigationsystem.NavigationSystem;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import evtavo.ValsarenControl;
import evtavo.ValsarenControl.ControlInitializationError;
import evtavo.ValsarenSettings;

/**
 * This is an entry point to the SDK.
 *
 * <p>First of all it is necessary to call {@link #initSdkAsync(Context, ConfigurationSettings)} providing application context and some
 * configuration settings. Initialization is performed asynchronously. After initialization started you can check the current
 * initialization progress by registering a listener via {@link #addStateChangeListener(StateChangeListener)}.</p>
 *
 * <p>SDK component lifecycle synchronization is performed directly in Sdk class:</p>
 * <ul>
 *     <li>{@link #setActiveMapView(MapView)} sets the map view which is visible to the user;</li>
 *     <li>{@link #pause()} and {@link #resume()} pause and resume the navigation system;</li>
 *     <li>{@link #pauseGraphics()} and {@link #resumeGraphics()} pause and resume drawing.</li>
 * </ul>
 *
 * <p>An instance of the Sdk class is a singleton and can be obtained by a {@link #getInstance()} call. Initialization parameters
 * are specified via configurationSettings.</p>
 *
 * <p>Sdk call from Activity usually looks like this:
 * <blockquote><pre>
 *        ConfigurationSettings settings = new ConfigurationSettings.Builder()
 *            .setInnerFilesPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/valsaren/innerFiles")
 *            .build();
 *
 *        Sdk.getInstance().initSdkAsync(getApplicationContext(), settings);
 * </pre></blockquote></p>
 *
 * <p>The managers represented by {@link NavigationManager}, {@link PositionManager}, {@link MapManager}, {@link RoutingManager},
 * {@link TrafficManager}, {@link RouteVisualizer}, {@link RouteNavigator} and {@link SearchManager} are only available
 * in INITIALIZED state; otherwise their getters return {@code null}.</p>
 *
 * <p>The recommended way of using the SDK is to implement a {@link StateChangeListener} and handle this way the processes of
 * initialization and deinitialization of the SDK components.</p>
 *
 * <p>Do not forget to deinitialize the SDK when you do not need it anymore.</p>
 */
public final class Sdk {
    public static final String API_KEY_META_DATA_NAME = "com.valsaren.sdk.API_KEY";

    /**
     * Listener for SDK state changes: initialization started/finished, deinitialization finished, etc.
     */
    public interface StateChangeListener {
        void onStateChanged(@NonNull State newState);
    }

    /**
     * Listener for day/night mode changes.
     */
    public interface DayNightChangeListener {
        void onDayNightChanged(boolean isNightModeOn);
    }

    public interface PoiCategoriesListener {
        void onPoiCategoriesUpdated();
    }

    public enum State {
        UNINITIALIZED,
        INITIALIZING,
        INITIALIZED,
        INITIALIZATION_FAILED,
    }

    public enum InitializationFailureReason {
        /**
         * Unknown error. Try to reinstall the application.
         */
        UNKNOWN_ERROR,

        /**
         * There is not enough space on inner storage to unpack resources. Try to install application to another location.
         */
        NOT_ENOUGH_SPACE,

        /**
         * Inner resources are corrupted, or some parts of resources are missing.
         * Try to reinstall application.
         */
        RESOURCES_CORRUPTED,

        /**
         * API key is not specified in AndroidManifest.xml.
         */
        API_KEY_NOT_SPECIFIED,

        ;

        /**
         * Native errors that have no matching value collapse to UNKNOWN_ERROR.
         * API_KEY_NOT_SPECIFIED is never produced here; it is set only by the Java-side key check.
         */
        public static InitializationFailureReason fromControlInitializedError(ControlInitializationError error) {
            switch (error) {
                case UnknownError:
                    return UNKNOWN_ERROR;

                case NotEnoughSpace:
                    return NOT_ENOUGH_SPACE;

                case ResourcesCorrupted:
                    return RESOURCES_CORRUPTED;

                default:
                    return UNKNOWN_ERROR;
            }
        }
    }

    public static final class ConfigurationSettings {
        @Nullable
        public final String innerFilesPath;

        /**
         * Path to folder where downloaded products are stored.
         */
        @Nullable
        public final String offlineMapsPath;

        /**
         * Path to folder with resources that can be used to customize look of the map.
         */
        @Nullable
        public final String customResourcesPath;

        /**
         * If true then map cache on disk is cleared during SDK initialization.
         * Intended to be used only in case of problems with map drawing.
         */
        public final boolean clearMapCacheOnDisk;

        /**
         * Server URL to use for traffic data requests.
         */
        @Nullable
        public final String urlForTrafficServer;

        /**
         * Flag indicating whether to use beta maps online.
         */
        public final boolean useOnlineBetaMaps;

        @Nullable
        public String getInnerFilesPath() {
            return innerFilesPath;
        }

        @Nullable
        public String getOfflineMapsPath() {
            return offlineMapsPath;
        }

        @Nullable
        public String getCustomResourcesPath() {
            return customResourcesPath;
        }

        /**
         * All six fields take part in both equals and hashCode, so any new setting must be added
         * to both, or changed settings will be treated as duplicates.
         */
        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;

            ConfigurationSettings that = (ConfigurationSettings) other;

            if (clearMapCacheOnDisk != that.clearMapCacheOnDisk) return false;
            if (useOnlineBetaMaps != that.useOnlineBetaMaps) return false;
            if (innerFilesPath != null ? !innerFilesPath.equals(that.innerFilesPath) : that.innerFilesPath != null) return false;
            if (offlineMapsPath != null ? !offlineMapsPath.equals(that.offlineMapsPath) : that.offlineMapsPath != null) return false;
            if (customResourcesPath != null ? !customResourcesPath.equals(that.customResourcesPath) : that.customResourcesPath != null) return false;
            return urlForTrafficServer != null ? urlForTrafficServer.equals(that.urlForTrafficServer) : that.urlForTrafficServer == null;
        }

        @Override public int hashCode() {
            int result = innerFilesPath != null ? innerFilesPath.hashCode() : 0;
            result = 31 * result + (offlineMapsPath != null ? offlineMapsPath.hashCode() : 0);
            result = 31 * result + (customResourcesPath != null ? customResourcesPath.hashCode() : 0);
            result = 31 * result + (clearMapCacheOnDisk ? 1 : 0);
            result = 31 * result + (urlForTrafficServer != null ? urlForTrafficServer.hashCode() : 0);
            result = 31 * result + (useOnlineBetaMaps ? 1 : 0);
            return result;
        }

        private ConfigurationSettings(Builder builder) {
            innerFilesPath = builder.innerFilesPath;
            customResourcesPath = builder.customResourcesPath;
            clearMapCacheOnDisk = builder.clearMapCacheOnDisk;
            urlForTrafficServer = builder.urlForTrafficServer;
            useOnlineBetaMaps = builder.useOnlineBetaMaps;
            offlineMapsPath = builder.offlineMapsPath;
        }

        public static final class Builder {
            public String innerFilesPath;
            public String customResourcesPath;
            public String offlineMapsPath;

            public boolean clearMapCacheOnDisk;
            public String urlForTrafficServer;
            public boolean useOnlineBetaMaps;

            public Builder setInnerFilesPath(String val) {
                innerFilesPath = val;
                return this;
            }

            public Builder setOfflineMapsPath(String val) {
                offlineMapsPath = val;
                return this;
            }

            public Builder setCustomResourcesPath(String val) {
                customResourcesPath = val;
                return this;
            }

            /**
             * This can only turn the flag on; a builder cannot reset it to false.
             */
            public Builder clearMapCacheOnDisk() {
                clearMapCacheOnDisk = true;
                return this;
            }

            public Builder setUrlForTrafficServer(String val) {
                urlForTrafficServer = val;
                return this;
            }

            public Builder setUseOnlineBetaMaps(boolean useOnlineBetaMaps) {
                this.useOnlineBetaMaps = useOnlineBetaMaps;
                return this;
            }

            public ConfigurationSettings build() {
                return new ConfigurationSettings(this);
            }
        }
    }

    /**
     * The holder idiom creates the singleton lazily on first getInstance(). The class has no
     * synchronisation, so the state machine expects calls and callbacks on one thread.
     */
    private final static class Holder {
        public static final Sdk INSTANCE = new Sdk();
    }

    public final List<StateChangeListener> stateChangeListeners;

    public final List<DayNightChangeListener> dayNightChangeListeners;

    public final List<PoiCategoriesListener> poiCategoriesListeners;

    public SparseArray<PoiCategory> idPoiCategoryMap;

    public PoiCategory[] cachedPoiCategories;

    @NonNull
    public final ValsarenControl.ControlEventListener controlEventListener;

    @NonNull
    public final ValsarenControl.HudEventsListener hudEventsListener;

    @NonNull
    public final ValsarenControl.PoiEventListener poiEventListener;

    @Nullable
    public NavigationSystem navigationSystem;

    @NonNull
    public State state;

    @Nullable
    public InitializationFailureReason initializationFailureReason;

    @Nullable
    public InitializationParameters currentInitializationParameters;

    @Nullable
    public InitializationParameters pendingInitializationParameters;

    @Nullable
    public MapManager mapManager;

    @Nullable
    public PositionManager positionManager;

    @Nullable
    public NavigationManager navigationManager;

    @Nullable
    public RoutingManager routingManager;

    @Nullable
    public TrafficManager trafficManager;

    @Nullable
    public RouteNavigator routeNavigator;

    @Nullable
    public RouteVisualizer routeVisualizer;

    @Nullable
    public SearchManager searchManager;

    public boolean isDeinitializationPending;

    private Sdk() {
        // Copy-on-write lets a listener add or remove listeners during notification without a
        // ConcurrentModificationException.
        stateChangeListeners = new CopyOnWriteArrayList<>();
        dayNightChangeListeners = new CopyOnWriteArrayList<>();
        poiCategoriesListeners = new CopyOnWriteArrayList<>();

        controlEventListener = new ControlEventListener();
        hudEventsListener = new HudEventsListener();
        poiEventListener = new PoiEventListener();

        // Start with initial values.
        navigationSystem = null;
        state = State.UNINITIALIZED;
        initializationFailureReason = null;

        currentInitializationParameters = null;
        pendingInitializationParameters = null;

        isDeinitializationPending = false;

        idPoiCategoryMap = new SparseArray<>();
    }

    /**
     * @return singleton instance of SDK Manager.
     */
    @NonNull
    public static Sdk getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns version of SDK in format $SemanticVersion.$Build-$Hash.
     */
    public static String getVersion() {
        return String.format(Locale.US, "%s.%s-%s", "2.1.1", 210, "24042be06930a542e9b70c4f3feee2a474cd37f2"
        );
    }

    /**
     * Adds listener for SDK state changes.
     */
    public void addStateChangeListener(@NonNull StateChangeListener listener) {
        stateChangeListeners.add(listener);
    }

    public void removeStateChangeListener(@NonNull StateChangeListener listener) {
        stateChangeListeners.remove(listener);
    }

    /**
     * Adds a listener for day/night mode changes.
     */
    public void addDayNightChangeListener(@NonNull DayNightChangeListener listener) {
        dayNightChangeListeners.add(listener);
    }

    public void removeDayNightChangeListener(@NonNull DayNightChangeListener listener) {
        dayNightChangeListeners.remove(listener);
    }

    public void addPoiCategoriesListener(@NonNull PoiCategoriesListener listener) {
        poiCategoriesListeners.add(listener);
    }

    public void removePoiCategoriesListener(@NonNull PoiCategoriesListener listener) {
        poiCategoriesListeners.remove(listener);
    }

    /**
     * Initializes navigation_system in async mode with given folder paths.
     *
     * <p>This initialization can be time consuming and therefore it is performed asynchronously.</p>
     *
     * <p>After initialization started you can check the current initialization progress by registering a
     * listener via {@link #addStateChangeListener(StateChangeListener)}.</p>
     *
     * @param applicationContext Application context.
     * @param settings configuration settings for valsaren. See {@link ConfigurationSettings}.
     */
    public void initSdkAsync(@NonNull Context applicationContext, @NonNull ConfigurationSettings settings) {
        // The key is read from the manifest on every call, and the application context is always
        // taken, so an Activity is never retained.
        InitializationParameters params = new InitializationParameters(
                settings,
                applicationContext.getApplicationContext(),
                getApiKey(applicationContext));

        switch (state) {
            case UNINITIALIZED:
            case INITIALIZATION_FAILED:
                startSdkInitialization(params);
                break;

            case INITIALIZING:
                // A deinitialize request made during this same initialization is cancelled, and
                // the new parameters always become pending. They are not compared with the current
                // parameters, because deinitializeSdk already cleared them.
                if (isDeinitializationPending) {
                    // Cancel deinitialization and wait for initialization completion.
                    isDeinitializationPending = false;

                    // Override old pending parameters with new ones and wait for initialization completion.
                    pendingInitializationParameters = params;
                } else {
                    // Check if new initialization parameters are really different from current initialization parameters.
                    // If not, do nothing. Wait for initialization completion.
                    // Otherwise, mark new initialization parameters as pending and wait for initialization completion.
                    if (!params.equals(currentInitializationParameters)) {
                        pendingInitializationParameters = params;
                    }
                }
                break;

            // A second init while INITIALIZED is ignored even if the settings differ. To apply new
            // settings, deinitialize first.
            case INITIALIZED:
                // Do nothing.
                break;
        }
    }

    /**
     * Deinitializes navigation_system asynchronously.
     */
    public void deinitializeSdk() {
        switch (state) {
            case UNINITIALIZED:
                // Do nothing.
                break;

            // This only sets flags. The running start cannot be stopped, so teardown happens when
            // onNavigationSystemInitialized or onNavigationSystemInitializationFailed fires.
            case INITIALIZING:
                // Cancel any initialization.
                pendingInitializationParameters = null;
                currentInitializationParameters = null;

                // Stop SdkManager as soon as possible.
                isDeinitializationPending = true;
                break;

            case INITIALIZED:
                // Stop SdkManager as soon as possible.
                deinitializeNavigationSystemAndManagers();
                onSdkDeinitialized();
                break;

            // A failed state is left as it is, and the failure reason is kept until the next init
            // attempt.
            case INITIALIZATION_FAILED:
                // Do nothing.
                break;
        }
    }

    /**
     * Returns current state of SDK.
     */
    @NonNull
    public State getState() {
        return state;
    }

    @Nullable
    public String getDeviceId() {
        // navigationSystem is non-null whenever the state is INITIALIZED, so the guard prevents an
        // NPE.
        return state == State.INITIALIZED ? navigationSystem.getUniqueID() : null;
    }

    /**
     * Returns failure reason if SDK initialization failed, otherwise returns {@code null}.
     */
    @Nullable
    public InitializationFailureReason getInitializationFailureReason() {
        return initializationFailureReason;
    }

    /**
     * Sets active {@link MapView} which is visible to the user at the moment.
     *
     * <p>Has no effect unless the SDK is in INITIALIZED state.</p>
     *
     * @param mapView is a {@link MapView} which is visible to the user at the moment
     */
    public void setActiveMapView(@Nullable MapView mapView) {
        if (state != State.INITIALIZED) {
            return;
        }

        MapManager mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setActiveMapView(mapView);
        }
    }

    /**
     * Pauses the navigation system. Has no effect unless the SDK is in INITIALIZED state.
     */
    public void pause() {
        if (state != State.INITIALIZED) {
            return;
        }

        navigationSystem.pause();
    }

    /**
     * Resumes the paused navigation system. Has no effect unless the SDK is in INITIALIZED state.
     */
    public void resume() {
        if (state != State.INITIALIZED) {
            return;
        }

        navigationSystem.resume();
    }

    /**
     * Stops drawing. Has no effect unless the SDK is in INITIALIZED state.
     */
    public void pauseGraphics() {
        if (state != State.INITIALIZED) {
            return;
        }

        navigationSystem.pauseGraphics();
    }

    /**
     * Resumes drawing. Has no effect unless the SDK is in INITIALIZED state.
     */
    public void resumeGraphics() {
        if (state != State.INITIALIZED) {
            return;
        }

        navigationSystem.resumeGraphics();
    }

    public boolean isNight() {
        if (state != State.INITIALIZED) {
            return false;
        }

        // This reads the night flag from a fresh settings object rather than from
        // navigationSystem; it is still gated on INITIALIZED.
        ValsarenSettings nSettings = new ValsarenSettings();
        return nSettings.isNight();
    }

    public boolean isPaused() {
        if (state != State.INITIALIZED) {
            return false;
        }

        return navigationSystem.isPaused();
    }

    /**
     * Returns {@link MapManager} instance.
     *
     * @return MapManager instance if current SDK state is INITIALIZED, otherwise returns {@code null}.
     */
    @Nullable
    public MapManager getMapManager() {
        if (state != State.INITIALIZED) {
            return null;
        }

        // Managers are created lazily, one per initialization, and are cleared on deinitialize, so
        // after a reinit callers must fetch them again rather than keep old references.
        if (mapManager == null) {
            mapManager = new MapManager(navigationSystem);
        }

        return mapManager;
    }

    /**
     * Returns {@link PositionManager} instance.
     *
     * @return PositionManager instance if current SDK state is INITIALIZED, otherwise returns {@code null}.
     *
     * @see PositionManager
     */
    @Nullable
    public PositionManager getPositionManager() {
        if (state != State.INITIALIZED) {
            return null;
        }

        if (positionManager == null) {
            positionManager = new PositionManager(navigationSystem);
        }

        return positionManager;
    }

    /**
     * Returns {@link NavigationManager} instance.
     *
     * @return NavigationManager instance if current SDK state is INITIALIZED, otherwise returns {@code null}.
     *
     * @see NavigationManager
     */
    @Nullable
    public NavigationManager getNavigationManager() {
        if (state != State.INITIALIZED) {
            return null;
        }

        if (navigationManager == null) {
            navigationManager = new NavigationManager(navigationSystem);
        }

        return navigationManager;
    }

    /**
     * Returns {@link RoutingManager} instance.
     *
     * @return RoutingManager instance if current SDK state is INITIALIZED, otherwise returns {@code null}.
     *
     * @see RoutingManager
     */
    @Nullable
    public RoutingManager getRoutingManager() {
        if (state != State.INITIALIZED) {
            return null;
        }

        if (routingManager == null) {
            routingManager = SdkServiceFactory.createRoutingManager();
        }

        return routingManager;
    }

    /**
     * Returns {@link TrafficManager} instance.
     *
     * @return TrafficManager instance if current SDK state is INITIALIZED, otherwise returns {@code null}.
     *
     * @see TrafficManager
     */
    @Nullable
    public TrafficManager getTrafficManager() {
        if (state != State.INITIALIZED) {
            return null;
        }

        if (trafficManager == null) {
            trafficManager = SdkServiceFactory.createTrafficManager();
        }

        return trafficManager;
    }

    /**
     * Returns {@link RouteNavigator} instance.
     *
     * @return RouteNavigator instance if current SDK state is INITIALIZED, otherwise returns {@code null}.
     */
    @Nullable
    public RouteNavigator getRouteNavigator() {
        if (state != State.INITIALIZED) {
            return null;
        }

        if (routeNavigator == null) {
            routeNavigator = SdkServiceFactory.createRouteNavigator();
        }

        return routeNavigator;
    }

    /**
     * Returns {@link RouteVisualizer} instance.
     *
     * @return RouteVisualizer instance if current SDK state is INITIALIZED, otherwise returns {@code null}.
     */
    @Nullable
    public RouteVisualizer getRouteVisualizer() {
        if (state != State.INITIALIZED) {
            return null;
        }

        if (routeVisualizer == null) {
            routeVisualizer = SdkServiceFactory.createRouteVisualizer();
        }

        return routeVisualizer;
    }

    /**
     * Returns {@link SearchManager} instance.
     *
     * @return SearchManager instance if current SDK state is INITIALIZED, otherwise returns {@code null}.
     *
     * @see SearchManager
     */
    @Nullable
    public SearchManager getSearchManager() {
        if (state != State.INITIALIZED) {
            return null;
        }

        if (searchManager == null) {
            searchManager = new SearchManager();
        }

        return searchManager;
    }

    /**
     * Returns entire list of available POI categories. The result is cached until categories are updated.
     *
     * @see PoiCategory
     */
    @NonNull
    public PoiCategory[] getPoiCategories() {
        // The categories are fetched natively on first use and refreshed only by
        // onPoiCategoriesUpdated. This call does not check the SDK state.
        if (cachedPoiCategories == null) {
            updateCachedPoiCategories();
        }

        return cachedPoiCategories;
    }

    /**
     * Returns a cached {@link PoiCategory} object by its ID.
     */
    @Nullable
    public PoiCategory getPoiCategory(int categoryId) {
        // This returns null for an unknown ID, or before getPoiCategories has filled the map.
        return idPoiCategoryMap.get(categoryId);
    }

    private void notifySdkStateChanged() {
        for (StateChangeListener listener : stateChangeListeners) {
            listener.onStateChanged(state);
        }
    }

    private void startSdkInitialization(@NonNull InitializationParameters initializationParameters) {
        // A missing or empty manifest key fails synchronously, before any state change to
        // INITIALIZING. Listeners therefore see INITIALIZATION_FAILED without a preceding
        // INITIALIZING.
        if (TextUtils.isEmpty(initializationParameters.apiKey)) {
            onSdkInitializationFailed(InitializationFailureReason.API_KEY_NOT_SPECIFIED);
            return;
        }

        // This is stored before start so that a duplicate initSdkAsync with equal parameters can
        // be recognised while the start is in progress.
        currentInitializationParameters = initializationParameters;

        // On a restart triggered from the completion callbacks the state is already INITIALIZING,
        // and listeners are not notified a second time.
        if (state != State.INITIALIZING) {
            onSdkInitializationStarted();
        }

        initializeNavigationSystem(
                initializationParameters.applicationContext, initializationParameters.configurationSettings,
                initializationParameters.apiKey
        );
    }

    private void onSdkInitializationStarted() {
        state = State.INITIALIZING;
        initializationFailureReason = null;
        notifySdkStateChanged();
    }

    private void onSdkInitializationSucceeded() {
        state = State.INITIALIZED;
        initializationFailureReason = null;
        notifySdkStateChanged();
    }

    private void onSdkInitializationFailed(@NonNull InitializationFailureReason initializationFailureReason) {
        state = State.INITIALIZATION_FAILED;
        this.initializationFailureReason = initializationFailureReason;
        notifySdkStateChanged();
    }

    private void onSdkDeinitialized() {
        state = State.UNINITIALIZED;
        initializationFailureReason = null;
        notifySdkStateChanged();
    }

    private void initializeNavigationSystem(@NonNull Context applicationContext, @NonNull ConfigurationSettings configurationSettings,
                                            @NonNull String apiKey) {
        navigationSystem = new NavigationSystem(applicationContext, apiKey);

        if (!TextUtils.isEmpty(configurationSettings.innerFilesPath)) {
            navigationSystem.setResourcePath(configurationSettings.innerFilesPath);
        }

        if (!TextUtils.isEmpty(configurationSettings.offlineMapsPath)) {
            navigationSystem.setDownloadedProductsPath(configurationSettings.offlineMapsPath);
        }

        if (!TextUtils.isEmpty(configurationSettings.customResourcesPath)) {
            navigationSystem.setExternalResourcePath(configurationSettings.customResourcesPath);
        }

        if (configurationSettings.clearMapCacheOnDisk) {
            navigationSystem.clearMapCacheOnDisk();
        }

        if (!TextUtils.isEmpty(configurationSettings.urlForTrafficServer)) {
            navigationSystem.setUrlForTrafficServer(configurationSettings.urlForTrafficServer);
        }

        navigationSystem.addControlEventListener(controlEventListener);

        // The path setters and the cache clearing above must run before start() so that they take
        // effect for this start. Completion arrives through controlEventListener, which is
        // registered just before start().
        navigationSystem.start(configurationSettings.useOnlineBetaMaps);
    }

    private void deinitializeNavigationSystemAndManagers() {
        if (navigationManager != null) {
            navigationManager = null;
        }

        if (routingManager != null) {
            routingManager = null;
        }

        if (routeVisualizer != null) {
            routeVisualizer = null;
        }

        if (trafficManager != null) {
            trafficManager = null;
        }

        if (routeNavigator != null) {
            routeNavigator = null;
        }

        // Managers holding native resources are destroyed before the navigation system.
        if (searchManager != null) {
            searchManager.destroy();
            searchManager = null;
        }

        if (mapManager != null) {
            mapManager.destroy();
            mapManager = null;
        }

        if (positionManager != null) {
            positionManager = null;
        }

        // This is safe to call on the restart path even though the HUD and POI listeners may never
        // have been attached.
        navigationSystem.removeHudEventsListener(hudEventsListener);
        navigationSystem.removePoiEventListener(poiEventListener);
        navigationSystem.removeControlEventListener(controlEventListener);

        // This needs a non-null navigationSystem, so it must only be called after a successful
        // start.
        navigationSystem.destroy();
        navigationSystem = null;
    }

    private void onNavigationSystemInitialized() {
        currentInitializationParameters = null;

        // A deinitialize request made during INITIALIZING wins over any pending parameters. The
        // freshly started system is torn down and the state goes straight to UNINITIALIZED without
        // ever reporting INITIALIZED.
        if (isDeinitializationPending) {
            // Deinitialize SdkManager and wait for deinitialization completion.
            isDeinitializationPending = false;
            deinitializeNavigationSystemAndManagers();
            onSdkDeinitialized();
        } else if (pendingInitializationParameters != null) {
            // Stop SdkManager and start it with new initialization parameters.
            deinitializeNavigationSystemAndManagers();

            final InitializationParameters initializationParameters = pendingInitializationParameters;
            pendingInitializationParameters = null;
            startSdkInitialization(initializationParameters);
        } else {
            // Listeners are attached only on the success path. This is why
            // deinitializeNavigationSystemAndManagers removes them, and removing them when they
            // were never added must be tolerated on the restart path above.
            navigationSystem.setTiltGestureEnabled(true);

            // Navigation system initialized successfully and can be used.
            navigationSystem.addHudEventsListener(hudEventsListener);

            navigationSystem.addPoiEventListener(poiEventListener);

            onSdkInitializationSucceeded();
        }
    }

    private void onNavigationSystemInitializationFailed(ControlInitializationError error) {
        currentInitializationParameters = null;

        // Here the failed system is dropped without destroy(), and only the control listener is
        // removed, because the HUD and POI listeners are attached only after success.
        if (navigationSystem != null) {
            navigationSystem.removeControlEventListener(controlEventListener);
            navigationSystem = null;
        }

        // This has the same priority as the success handler: a pending deinitialize beats pending
        // parameters, and pending parameters beat reporting the failure.
        if (isDeinitializationPending) {
            // Set SdkManager to UNINITIALIZED state.
            isDeinitializationPending = false;
            onSdkDeinitialized();
        } else if (pendingInitializationParameters != null) {
            // Start SdkManager with new initialization parameters.
            final InitializationParameters initializationParameters = pendingInitializationParameters;
            pendingInitializationParameters = null;
            startSdkInitialization(initializationParameters);
        } else {
            // Set SdkManager to INITIALIZATION_FAILED  state.
            onSdkInitializationFailed(InitializationFailureReason.fromControlInitializedError(error));
        }
    }

    /**
     * This returns null when the package is not found, when there is no meta-data, or when the key
     * is absent. All of these lead to API_KEY_NOT_SPECIFIED.
     */
    public static String getApiKey(@NonNull Context context) {
        String apiKey = null;

        try {
            final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA
            );

            if (applicationInfo.metaData != null) {
                apiKey = applicationInfo.metaData.getString(API_KEY_META_DATA_NAME);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return apiKey;
    }

    private void updateCachedPoiCategories() {
        // The map is cleared first so that IDs removed by an update do not survive. A duplicate ID
        // keeps the last category in the array.
        idPoiCategoryMap.clear();
        cachedPoiCategories = GetPoiCategories();
        for (PoiCategory category : cachedPoiCategories) {
            idPoiCategoryMap.put(category.getId(), category);
        }
    }

    @NonNull
    private native PoiCategory[] GetPoiCategories();

    private static final class InitializationParameters {
        @Nullable
        public final ConfigurationSettings configurationSettings;

        @NonNull
        public final Context applicationContext;

        @Nullable
        public final String apiKey;

        public InitializationParameters(@Nullable ConfigurationSettings configurationSettings, @NonNull Context applicationContext,
                                        @Nullable String apiKey) {
            this.configurationSettings = configurationSettings;
            this.applicationContext = applicationContext;
            this.apiKey = apiKey;
        }

        /**
         * The application context is left out of equality on purpose: only the settings and the
         * API key decide whether a re-init is a duplicate.
         */
        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;

            InitializationParameters that = (InitializationParameters) other;

            if (configurationSettings != null ? !configurationSettings.equals(that.configurationSettings) : that.configurationSettings != null) return false;
            return apiKey != null ? apiKey.equals(that.apiKey) : that.apiKey == null;
        }

        @Override public int hashCode() {
            int result = configurationSettings != null ? configurationSettings.hashCode() : 0;
            result = 31 * result + (apiKey != null ? apiKey.hashCode() : 0);
            return result;
        }
    }

    private final class ControlEventListener implements ValsarenControl.ControlEventListener {
        @Override public void onControlInitialized() {
            onNavigationSystemInitialized();
        }

        @Override public void onControlInitializationFailed(ControlInitializationError error) {
            onNavigationSystemInitializationFailed(error);
        }

        @Override public void onResourcesPreparationStarted() {
        }

        @Override public void onResourcesPreparationFinished() {
        }

        @Override public void onSettingsUpdated() {
        }
    }

    private final class HudEventsListener implements ValsarenControl.HudEventsListener {
        @Override public void onIsNightModeChanged(boolean isNightModeOn) {
            for (DayNightChangeListener dayNightChangeListener : dayNightChangeListeners) {
                dayNightChangeListener.onDayNightChanged(isNightModeOn);
            }
        }

        @Override public void onNavigationInfoUpdated() {
        }

        @Override public void onCountryIso3CodeChanged(@NonNull String countryIso3Code) {
        }

        @Override public void onIsReroutingChanged(boolean isRerouting) {
        }

        @Override public void onIsGpsEnabledChanged(boolean isGpsEnabled) {
        }

        @Override public void onIsSecondaryDisplayConnectedChanged(boolean isSecondaryDisplayConnected) {
        }

        @Override public void onShouldDrawTrafficOnMapChanged(boolean shouldDrawTrafficOnMap) {
        }
    }

    private final class PoiEventListener implements ValsarenControl.PoiEventListener {
        @Override public void onPoiCategoriesUpdated() {
            // The cache is refreshed before listeners are notified, so that listeners reading
            // getPoiCategories see the new list.
            updateCachedPoiCategories();
            //Notify all listeners about categories update
            for (PoiCategoriesListener listener : poiCategoriesListeners) {
                listener.onPoiCategoriesUpdated();
            }
        }
    }
}
