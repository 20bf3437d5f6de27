/*
 * Abstract map-screen fragment that connects an SDK map view to the follow-user, follow-north and
 * zoom buttons, the report overlays, tap and position listeners, and the drive-state and route
 * event buses. Setup starts in onViewCreated. It either calls onSdkInitialized at once or waits
 * for an SDK state listener, and onSdkInitialized then binds the map view, overlays and listeners,
 * which onDestroyView later removes. The camera methods and the static helpers share the
 * followingUser, followMode and targetCoordinates fields. mapView and the buttons are skipped when
 * null, so they need to be assigned before onViewCreated runs in order to be wired.
 */
package app.mapscreen.listeners;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valsaren.sdk.Sdk;
import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.map.AutoZoomMode;
import com.valsaren.sdk.map.CameraPosition;
import com.valsaren.sdk.map.MapView;
import com.valsaren.sdk.routenavigation.RouteNavigator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import lu.rtl.newmedia.rtltrafic.R;

import app.event.bus.DriveStateEventBuses;
import app.event.bus.RouteEventBuses;
import app.map.overlay.OverlayManager;
import app.map.overlay2.ReportOverlay;
import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;
import app.config2.ConfigAccess;
import app.state.LocationState;
import event.bus.SubscriptionManager;
import app.config2.LoggingKt;
import app.config.contract.AppUtils;
import route.RouteProgress2;

import nl.talririx.fmcore.views.map.MapFollowNorthButton;
import nl.talririx.fmcore.views.map.MapFollowUserButton;
import nl.talririx.fmcore.views.map.MapZoomButton;

public abstract class BaseMapFragment extends Fragment {

    /**
     * Static, so all instances share one main-thread queue; onStart and onStop clear every message
     * pending on it, including ones posted by another instance.
     */
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public OverlayManager overlayManager;

    public MapView mapView;
    public MapFollowNorthButton followNorthButton;
    public MapZoomButton zoomButton;
    public MapFollowUserButton followUserButton;

    /**
     * Starts in bearing-follow mode; onViewCreated replaces it with the follow-north button's mode
     * when that button reports one.
     */
    public MapFollowNorthButton.FollowMode followMode = MapFollowNorthButton.FollowMode.FOLLOW_BEARING;
    /**
     * True while the camera tracks the user: followUserPosition sets it, disableFollowing clears
     * it, and applyInitialTilt only acts while it is true.
     */
    public boolean followingUser = true;

    public final Timer timer = new Timer();
    /**
     * Per-instance main-thread queue, used for the map refresh posted in onSdkInitialized and
     * emptied in onStop.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Cancelled in onStop when set.
     */
    public TimerTask followTask;
    public boolean cameraAnimating;

    /**
     * Point the follow methods centre the camera on; onViewCreated resets it from the last known
     * location and leaves it null when there is none.
     */
    public MapCoordinates targetCoordinates;

    /**
     * Makes applyInitialTilt one-shot, since it is cleared after the first call whose conditions
     * hold.
     */
    public boolean initialTiltPending = true;
    public boolean nightMode;

    /**
     * Holds the event-bus subscriptions made in onStart; onStop drops all of them.
     */
    public SubscriptionManager subscriptions = new SubscriptionManager();

    public Sdk.StateChangeListener stateListener;

    /**
     * onSdkInitialized registers these on the map view in list order; onViewCreated keeps this
     * fragment's own tap handler at index 0.
     */
    public final ArrayList<MapView.MapTapListener> mapTapListeners = new ArrayList<>();
    /**
     * Handed to the OverlayManager built in onViewCreated.
     */
    public final ArrayList<ReportOverlay<?>> layerHandlers = new ArrayList<>();

    /**
     * Each handler is created once per fragment, so the same instance that onSdkInitialized adds
     * is the one onDestroyView can remove.
     */
    public final MapView.CameraMovementListener cameraMovementListener = new CameraMovementHandler(this);

    public final MapTapHandler mapTapListener = new MapTapHandler(this);

    public final PositionUpdateListener positionListener = new PositionUpdateListener(this);

    public static final OverlayManager overlayManagerOf(BaseMapFragment fragment) {
        return fragment.overlayManager;
    }

    public static final void stopCameraAnimationOf(BaseMapFragment fragment) {
        fragment.stopCameraAnimation();
    }

    /** Whether the camera is locked to the user's position. */
    public static final boolean isCameraLocked(BaseMapFragment fragment) {
        return fragment.followingUser;
    }

    public static final void setFollowing(BaseMapFragment fragment, boolean following) {
        fragment.followingUser = following;
    }

    /** Redraws every report overlay, e.g. after a switch between day and night. */
    public static final void refreshOverlays(BaseMapFragment fragment) {
        // Does nothing before onViewCreated has built the overlay manager.
        if (fragment.overlayManager != null) {
            for (ReportOverlay<?> overlay : fragment.overlayManager.overlays) {
                overlay.refresh();
            }
        }
    }

    /**
     * The scheme name depends only on nightMode; SDK failures are logged rather than thrown.
     */
    public void setMapScheme() {
        try {
            if (mapView != null) {
                mapView.loadMapScheme(nightMode ? "Custom-Night-Car@2x" : "Custom-Day-Car@2x");
            }
        } catch (Exception e) { LoggingKt.logError("Exception setting map scheme: ", e); }
    }

    /**
     * Starts from the current camera position when the map view, controller and position all
     * exist, so properties such as heading carry over; otherwise it uses an empty builder. The
     * zoom is then overwritten with the stored zoom preference, but only while the fragment has a
     * context.
     */
    public CameraPosition.Builder createCameraBuilder() {
        CameraPosition.Builder result;

        if (mapView != null && mapView.getCameraController() != null && mapView.getCameraController().getCameraPosition() != null) {
            result = new CameraPosition.Builder(mapView.getCameraController().getCameraPosition());
        } else {
            result = new CameraPosition.Builder();
        }

        Context context = getContext();
        if (context != null) {
            result.setZoom(NavigationPreferences.valsarenZoom.getFloatOrDefault(context, null));
        }

        return result;
    }

    /**
     * Stops any running animation first so the new one does not compete with it. Bearing mode
     * animates to targetCoordinates at tilt 55 and keeps the current heading; any other mode
     * animates with tilt 0 and heading 0, a flat north-up view. Afterwards the recenter button is
     * hidden and followingUser becomes true. If an exception is thrown earlier, it is only logged
     * and followingUser is left unchanged.
     */
    public final void followUserPosition() {
        try {
            if (MapFollowNorthButton.FollowMode.FOLLOW_BEARING == followMode) {
                stopCameraAnimation();

                if (mapView != null) {
                    MapView.CameraController cameraController = mapView.getCameraController();

                    if (cameraController != null) {
                        CameraPosition.Builder cameraBuilder = createCameraBuilder();
                        cameraBuilder.setTargetLocation(targetCoordinates).setTilt(55);
                        cameraController.animateCamera(cameraBuilder.build(), new NavigationAnimationListener(mapView));
                    }
                }
            } else {
                stopCameraAnimation();

                if (mapView != null) {
                    MapView.CameraController cameraController = mapView.getCameraController();

                    if (cameraController != null) {
                        MapCoordinates pos = targetCoordinates;
                        CameraPosition.Builder cameraBuilder = createCameraBuilder();
                        cameraBuilder.setTargetLocation(pos).setTilt(0).setHeading(0);

                        cameraController.animateCamera(cameraBuilder.build(), new CenterAnimationListener(mapView));
                    }
                }
            }

            if (followUserButton != null) {
                followUserButton.setVisibility(View.GONE);
            }

            followingUser = true;
        } catch(Exception e) { LoggingKt.logError("Exception trying to follow the user position: ", e); }
    }

    public final void stopCameraAnimation() {
        try {
            if (mapView != null) {
                MapView.CameraController cameraController = mapView.getCameraController();

                if (cameraController != null) {
                    cameraController.stopAnimation();
                }
            }
        } catch (Exception e) { LoggingKt.logError("Exception stopping camera animation: ", e); }
    }

    /**
     * Switches off the SDK's own GPS position and direction tracking and shows the recenter
     * button.
     */
    public final void disableFollowing() {
        boolean isFollowing = followingUser;

        if (mapView != null) {
            mapView.setFollowGpsPosition(false);
            mapView.setFollowGpsDirection(false);
        }

        if (followUserButton != null) {
            followUserButton.setVisibility(View.VISIBLE);
        }

        followingUser = false;
    }

    /**
     * Keeps the drawn route in step with the navigator by clearing all route visuals when there is
     * no route and otherwise drawing the current route's polyline. Does nothing while the SDK or
     * the navigator is unavailable.
     */
    public final void showRoute() {
        Sdk sdk = Sdk.getInstance();
        if (sdk != null) {
            RouteNavigator routeNavigator = sdk.getRouteNavigator();

            if (routeNavigator != null) {
                if (routeNavigator.getRoute() == null) {
                    routeNavigator.getRouteVisualizerRequest().requestRemovingAll();
                } else {
                    routeNavigator.getRouteVisualizerRequest().requestDisplayingPolylineOfRoute(routeNavigator.getRoute());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener lists are emptied here and not in onDestroyView, so they survive when the
        // view is recreated.
        mapTapListeners.clear();
        layerHandlers.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Uses three separate try blocks so that a failure while removing listeners does not skip
        // overlay deactivation or detaching the active map view.
        try {
            if (mapView != null) {
                MapView.CameraController cameraController = mapView.getCameraController();

                if (cameraController != null) {
                    cameraController.removeCameraMovementListener(cameraMovementListener);
                }
            }

            if (mapView != null) {
                mapView.removeMapTapListener(mapTapListener);
            }

            Sdk.getInstance().getPositionManager().removePositionListener(positionListener);

            if (stateListener != null) {
                Sdk.getInstance().removeStateChangeListener(stateListener);
                // Nulled so that a second onDestroyView does not remove it again.
                stateListener = null;
            }
        } catch(Exception e) { LoggingKt.logError("ValsarenFragment onDestroyView: ", e); }
        try {
            if (overlayManager != null) {
                overlayManager.deactivate();
            }
        } catch (Exception e) {
            LoggingKt.logError("ValsarenFragment onDestroyView: ", e);
        }
        try {
            Sdk.getInstance().setActiveMapView(null);
        } catch(Exception e) { LoggingKt.logError("ValsarenFragment onDestroyView: ", e); }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Cancels the delayed graphics pause posted by onStop, so a fragment started again within
        // one second keeps its graphics running.
        uiHandler.removeCallbacksAndMessages(null);
        Sdk.getInstance().resumeGraphics();

        subscriptions.add(DriveStateEventBuses.getBusDriveStateChanged().subscribe(new DrivingModeCallback(this)));

        subscriptions.add(RouteEventBuses.getBusUpdated2().subscribe(new RouteUpdateCallback(this)));
    }

    public abstract void onRouteUpdate(RouteProgress2 routeProgress);

    @Override
    public void onStop() {
        super.onStop();

        if (followTask != null) {
            followTask.cancel();
        }

        handler.removeCallbacksAndMessages(null);
        // Balances the two subscriptions made in onStart.
        subscriptions.unsubscribeAll();

        // Drops anything still queued before posting, so only one pause is pending.
        uiHandler.removeCallbacksAndMessages(null);

        // pause map graphics shortly after stopping, unless the fragment is started again before
        uiHandler.postDelayed(GraphicsPauseRunnable.INSTANCE, 1000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new overlay manager is built for every view, always over the same layerHandlers list.
        overlayManager = new OverlayManager(view.getContext(), layerHandlers);
        overlayManager.onReportSelected = new ShowReportDetailsFunction(this);
        // Removing before inserting at index 0 keeps exactly one copy of the fragment's tap
        // handler, in first place, even when the view is created again.
        mapTapListeners.remove(mapTapListener);
        mapTapListeners.add(0, mapTapListener);
        if (followUserButton != null) {
            // Hidden at first; disableFollowing shows it again.
            followUserButton.setVisibility(View.GONE);
            followUserButton.setOnClickListener(new RecenterClickListener(this));
        }

        if (followNorthButton != null) {
            followNorthButton.setOnStateDidChangeListener(new FollowNorthStateListener(this));
        }

        if (zoomButton != null) {
            zoomButton.setAutoRepeat(false);
            zoomButton.setOnZoomButtonPressedListener(new MapZoomListener(this));
        }

        if (followNorthButton != null) {
            MapFollowNorthButton.FollowMode followMode = followNorthButton.getFollowMode();

            if (followMode != null) {
                this.followMode = followMode;
            }
        }

        // Cleared first so that a position from an earlier view is not reused when no last
        // location exists.
        targetCoordinates = null;

        Location location = LocationState.lastLocation;

        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            this.targetCoordinates = new MapCoordinates(latitude, longitude);
        }

        // Runs map setup now if the SDK is ready; otherwise it defers setup to the state listener,
        // which onDestroyView removes.
        if (Sdk.getInstance().getState() == Sdk.State.INITIALIZED) {
            onSdkInitialized();
        } else {
            stateListener = new SdkStateChangeHandler(this);
            Sdk.getInstance().addStateChangeListener(stateListener);
        }
    }

    /**
     * Does nothing without a map view.
     */
    public void onSdkInitialized() {
        if (mapView != null) {
            Sdk.getInstance().setActiveMapView(mapView);

            showRoute();

            // Auto zoom follows the flavor configuration. The SDK tracks the GPS position and
            // direction, and of the map layers set here only jams are shown.
            mapView.setAutoZoomEnabled(!ConfigAccess.getFlavor().isAutoZoomDisabled());
            mapView.setAutoZoomMode(AutoZoomMode.DIRECTION);
            mapView.setFollowGpsPosition(true);
            mapView.setFollowGpsDirection(true);
            mapView.setGpsPositionShown(true);
            mapView.setRouteLineColor(ContextCompat.getColor(mapView.getContext(), R.color.routeLineColor));
            mapView.setEventsShownOnMap(false);
            mapView.setUsersShownOnMap(false);
            mapView.setSpeedCamerasShownOnMap(false);
            mapView.setJamsShownOnMap(true);
            mapView.setPoiShownOnMap(false);
            // The manager's active flag stops a second call from rebinding. Inside the loop, an
            // overlay's enabled flag marks it as already bound, so each overlay gets its reports
            // filled and its geo-object and preference listeners registered once. An overlay's
            // active state comes from its settings only when it has any.
            if (overlayManager != null && !overlayManager.active) {
                overlayManager.mapView = mapView;
                // bind every overlay that is not yet attached to this map view
                for (ReportOverlay overlay : overlayManager.overlays) {
                    if (!overlay.enabled) {
                        overlay.mapView = mapView;
                        overlay.fillReports(overlay.reports);
                        overlay.mapView.addGeoObjectListener(overlay);
                        PreferenceManager.getDefaultSharedPreferences(overlay.context).registerOnSharedPreferenceChangeListener(overlay);
                        if (overlay.getSettings() != null) {
                            overlay.active = overlay.getSettings().isEnabled(overlay.context);
                        }
                        overlay.enabled = true;
                    }
                }
                overlayManager.active = true;
            }
            // The camera listener and tap handler added here are the ones onDestroyView removes.
            mapView.getCameraController().addCameraMovementListener(cameraMovementListener);

            for (MapView.MapTapListener listener : mapTapListeners) {
                mapView.addMapTapListener(listener);
            }

            Sdk.getInstance().getPositionManager().addPositionListener(positionListener);

            setMapScheme();

            handler.post(new MapRefreshRunnable(this));
        }
    }

    public abstract void onZoomChanged();

    /**
     * Scales the current zoom value by 0.6 to zoom in or by 1.4 to zoom out and animates to the
     * result; for example, 10 becomes 6 or 14. onZoomChanged is called as soon as the animation
     * starts, not when it ends. Nothing happens without a map view or camera controller.
     */
    public final void zoomCamera(final Context context, final boolean zoomIn) {
        if (mapView != null) {
            MapView.CameraController cameraController = mapView.getCameraController();

            if (cameraController != null) {
                CameraPosition cameraPosition = cameraController.getCameraPosition();
                final float zoomLevel = cameraPosition.getZoom() * (zoomIn ? 0.6f : 1.4f);
                CameraPosition targetCameraPosition = new CameraPosition.Builder(
                        cameraController.getCameraPosition())
                        .setZoom(zoomLevel)
                        .build();

                cameraController.animateCamera(targetCameraPosition, new ZoomAnimationListener(zoomLevel, this, zoomIn, context));

                onZoomChanged();
            }
        }
    }

    /**
     * Tilts the camera to 55 around targetCoordinates, but only while following the user in
     * bearing mode. If those conditions fail, the pending flag stays set for a later call. Once
     * they hold, the flag is cleared even when there is no map view or the animation throws.
     */
    public static final void applyInitialTilt(BaseMapFragment fragment) {
        if (fragment.initialTiltPending && fragment.followingUser && MapFollowNorthButton.FollowMode.FOLLOW_BEARING == fragment.followMode) {

            MapView mapView = fragment.mapView;

            if (mapView != null) {
                try {
                    MapView.CameraController cameraController = (mapView).getCameraController();

                    if (cameraController != null) {
                        CameraPosition.Builder cameraBuilder = fragment.createCameraBuilder();
                        cameraBuilder.setTargetLocation(fragment.targetCoordinates).setTilt(55);
                        cameraController.animateCamera(cameraBuilder.build());
                    }
                } catch (Exception e) {
                    AppUtils.Helpers.logError(mapView, "Exception with Valsaren SDK: " + e);
                }
            }

            fragment.initialTiltPending = false;
        }
    }
}
