/*
 * Hosts a Google map with a column of side buttons that fade in on a map tap and fade out five
 * seconds after the last interaction, and drives an overlay controller through the fragment
 * lifecycle. onMapReady hands the GoogleMap to mapManager, applying options, listeners and any
 * state or camera update queued before the map existed. resumeController and pauseController each
 * clear the main-looper handler before posting, so only the latest request runs after its 100 ms
 * delay. The hide timer, fade listeners and HideButtonsTask share sideButtons, hideTimer and
 * buttonsHidden to keep the buttons' visibility consistent.
 */
package app.map.fragment;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Timer;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;
import app.config.contract.AppUtils;
import app.event.stream.UpdateStream;
import app.map.marker3.MapController;
import app.map.marker3.MarkerInfoWindowAdapter;
import app.map.overlay3.MapOverlayManager;
import app.map.overlay3.MapState;
import app.map.options.MapOptions;
import app.misc.AppState;
import app.misc.AppVariant;
import app.state.HmpState;
import event.bus.EventBusSubscriber;
import event.bus.SubscriptionManager;
import rx.Subscription;

import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.fmcore.views.map.MapFollowNorthButton;
import nl.talririx.fmcore.views.map.MapZoomButton;
import nl.talririx.views.MapWrapperLayout;
import nl.talririx.views.parking.Parking4411MapButton;
import com.android.tools.r8.GeneratedOutlineSupport;

public class MapFragment extends BaseFragment implements OnMapReadyCallback {

    /* Viewgroups */
    public View followUserButton;
    public MapWrapperLayout mapWrapper;
    /* For timed hiding */
    public View sideButtons;

    /* Map stuff */
    public app.map.marker3.MapController mapManager = new MapController();
    /** The map's own controls this screen shows, applied when the map is ready. */
    public MapOptions mapOptions = new MapOptions();

    /**
     * Returns the same marker MapController instance held in mapManager.
     */
    public app.map.marker3.MapController getBaseMapWrapper() {
        return mapManager;
    }

    /**
     * Read from the fragment arguments; when true, map taps do nothing and the fade listeners
     * leave the parking button alone.
     */
    public boolean buttonsHidden = false;
    /**
     * Passed along with the locate button to the overlay controller's setLocateButton.
     */
    public boolean forceShowLocation = false;

    public Parking4411MapButton parkingButton;
    public app.map.overlay3.MapController controller;
    /**
     * Used only for the delayed pause and resume work; both methods empty it first, so a pause
     * cancels a pending resume and the reverse.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public MapZoomButton zoomButtons;
    public MapFollowNorthButton followNorthButton;

    /**
     * Given to the overlay controller right after it is created.
     */
    public MapState mapCallbacks = new MapState();

    public SupportMapFragment mapFragment;
    public GoogleMap.OnMapClickListener mapClickListener;

    /**
     * Does nothing until a controller exists; otherwise the update subscription is dropped at once
     * and polylines are cleared 100 ms later on the main thread.
     */
    public final void pauseController() {
        if (controller != null) {
            handler.removeCallbacksAndMessages(null);
            // The update subscription of the last resume is released at once; resumeController
            // subscribes again.
            controller.subscriptionManager.unsubscribeAll();
            handler.postDelayed(() -> controller.clearPolylines(), 100);
        }
    }

    public final void resumeController() {
        if (controller != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                // Reads this.controller when the runnable runs, not when it was posted.
                final app.map.overlay3.MapController controller = this.controller;
                final SubscriptionManager subscriptionManager = controller.subscriptionManager;
                final Subscription subscription = UpdateStream.getInstance().subscribe(value -> controller.onUpdate(value));
                // Recording the subscription in subscriptionManager is what lets pauseController's
                // unsubscribeAll release it.
                subscriptionManager.subscriptions.add(subscription);
                for (MapOverlayManager overlay : controller.overlays) {
                    overlay.activate();
                }
                // Registers the controller for camera changes, marker clicks and map readiness,
                // then marks it active.
                controller.mapHolder2.cameraChangeListeners.add(controller);
                controller.mapHolder2.markerClickListeners.add(controller);
                controller.mapHolder2.addReadyListener(controller);
                controller.inactive = false;
            }, 100);
        }
    }

    // Quantity in pixels
    public int followUserMargin;
    public int drivingModeMargin;

    /**
     * Null while no hide is pending; HideButtonsTask and hideButtons set it back to null.
     */
    public Timer hideTimer;

    /**
     * Restarts the countdown: each call cancels the previous timer, so the fade-out comes 5000 ms
     * after the last call, e.g. calls at 0 s and 3 s give one fade-out at 8 s.
     */
    public final void scheduleHideTimer() {
        if (hideTimer != null) hideTimer.cancel();
        hideTimer = new Timer();
        hideTimer.schedule(new HideButtonsTask(this), 5000L);
    }

    public MapFragment() {
        super();
        // A retained instance keeps mapManager, controller and the other fields across
        // configuration changes; only the view references are rebuilt.
        this.setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // Tears down the controller only when one was assigned.
        final app.map.overlay3.MapController controller = this.controller;
        if (controller != null) {
            controller.clearPolylines();
            controller.mapHolder2.cameraChangeListeners.remove(controller);
            controller.mapHolder2.markerClickListeners.remove(controller);
            controller.mapHolder2.readyListeners.remove(controller);
            for (MapOverlayManager overlay : controller.overlays) {
                overlay.deactivate();
            }
            // Drops messages pending on the controller's own handler, then empties its overlay
            // list after each overlay was deactivated above.
            controller.handler.removeCallbacksAndMessages(null);
            controller.overlays.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Jumps straight to fixed coordinates at zoom 50, which the map clamps to its maximum zoom
        // level.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.039400, 5.550500), 50f));
        final MapController mapManager = this.mapManager;
        final Context context = getContext();
        mapManager.googleMap = googleMap;
        googleMap.setIndoorEnabled(false);
        mapManager.context = context;
        final GoogleMap map = mapManager.googleMap;
        if (map != null) {
            map.getUiSettings().setCompassEnabled(mapOptions.showCompass);
            mapManager.googleMap.getUiSettings().setMapToolbarEnabled(false);
            mapManager.googleMap.getUiSettings().setZoomControlsEnabled(mapOptions.showZoomControls);
            mapManager.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mapManager.googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
            // mapManager receives every camera, info-window, marker-click and map-click callback
            // from the map.
            mapManager.googleMap.setOnCameraChangeListener(mapManager);
            mapManager.googleMap.setOnCameraMoveStartedListener(mapManager);
            mapManager.googleMap.setOnCameraMoveListener(mapManager);
            mapManager.googleMap.setOnCameraIdleListener(mapManager);
            mapManager.googleMap.setOnInfoWindowClickListener(mapManager);
            mapManager.googleMap.setOnMarkerClickListener(mapManager);
            mapManager.googleMap.setOnMapClickListener(mapManager);
            mapManager.googleMap.setIndoorEnabled(false);
            // An adapter assigned to mapManager beforehand takes priority; otherwise a default
            // MarkerInfoWindowAdapter built on mapManager is used.
            final GoogleMap.InfoWindowAdapter adapter = mapManager.infoWindowAdapter;
            if (adapter != null) {
                mapManager.googleMap.setInfoWindowAdapter(adapter);
            } else {
                mapManager.googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(mapManager));
            }
            // Replays state and a camera update requested before the map was ready; the pending
            // update is cleared afterwards so it runs only once.
            if (mapManager.pendingState != null) {
                mapManager.applyPendingState();
            }
            final CameraUpdate pendingUpdate = mapManager.pendingCameraUpdate;
            if (pendingUpdate != null) {
                mapManager.moveCamera(pendingUpdate);
            }
            mapManager.pendingCameraUpdate = null;
            // Internal builds only: adds a fixed, non-draggable office marker whose title is
            // formatted with the app name.
            if (AppVariant.isInternalBuild()) {
                final GoogleMap markerMap = mapManager.googleMap;
                final MarkerOptions options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.fm_office));
                final Context mapContext = mapManager.context;
                mapManager.officeMarker = markerMap.addMarker(options.title(mapContext.getString(R.string.common_talririx_hq,
                        mapContext.getString(com.garvevo.mobilesdk.R.string.app_name))).draggable(false)
                        .position(new LatLng(52.039419, 5.550505)));
            }
            // Callbacks registered on mapManager are notified only after all the configuration
            // above is applied.
            for (GoogleMap.OnMapLoadedCallback callback : mapManager.mapLoadedCallbacks) {
                callback.onMapLoaded();
            }
        }
    }

    /**
     * Fades alpha to 0 over 150 ms; the view stays VISIBLE until FadeOutListener sets it GONE at
     * the end, so a tap during the fade is treated as a tap on visible buttons.
     */
    public final void fadeOutButtons() {
        if (sideButtons != null) {
            sideButtons.animate()
                    .alpha(0)
                    .setListener(new FadeOutListener(this))
                    .setDuration(150L)
                    .start();
        }
        return;
    }

    @Override
    public void onPause() {
        // Phones only: the controller is paused if attached, and a pending hide timer is cancelled
        // with the buttons hidden at once.
        if (!AppState.isTablet()) {
            if (isAdded()) {
                pauseController();
            }

            hideButtons(true);

        }
        // Empties the subscriptions collected through addSubscription in onResume, on phones and
        // tablets alike.
        subscriptions.clear();
        super.onPause();
        return;
    }

    @Override
    public void onResume() {
        // Marks the lifecycle call as handled without calling super.onResume, so the framework's
        // super-call check still passes.
        mCalled = true;

        if (!this.isAdded()) {
            // Not attached to an activity, nothing to resume
            return;
        }
        // Activate when the parent is visible or when shown inside the settings screen
        if (
                (getParentFragment() != null && getParentFragment().getUserVisibleHint())
                    || (getActivity() instanceof SettingsActivity)
        ) {
            // Uses the same visibility rule as MapScreenFragment.onCreate.
            resumeController();
        }

        // Creates the shared route-view visibility bus on first use; later resumes reuse that same
        // instance.
        if (AppUtils.Helpers.featureFlagBus == null) {
            AppUtils.Helpers.featureFlagBus = new EventBusSubscriber<>("sRouteViewVisible", 0);
        }

        // Each emission resets the follow-user button's bottom margin in pixels; the button is
        // skipped when null, as it is when buttons are hidden.
        addSubscription(AppUtils.Helpers.featureFlagBus.subscribe(o -> {
            if (followUserButton != null) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) followUserButton.getLayoutParams();
                if (o && AppVariant.isTouringFlavor()) {
                    // Route view is visible, keep the button above it
                    rlp.setMargins(followUserMargin, 0, 0, drivingModeMargin);
                } else {
                    // Otherwise use the default margins
                    rlp.setMargins(followUserMargin, 0, 0, followUserMargin);
                }

                followUserButton.setLayoutParams(rlp);
            }
        }));

        // Each night-mode emission reloads the map style: the night style only when night mode is
        // on and forceDayMode is false, otherwise the day style.
        addSubscription(AppUtils.Helpers.getNightmodeBus().subscribe(o -> {
            final MapController mapManager = this.mapManager;
            final boolean nightmode = o;
            final GoogleMap map = mapManager.googleMap;
            // Before the map is ready there is nothing to style, so the emission is skipped.
            if (map != null) {
                try {
                    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapManager.context,
                            nightmode && !mapManager.forceDayMode.booleanValue() ? R.raw.map_nightmode : R.raw.map_daymode));
                } catch (Exception e) {
                    // A style that fails to load is passed to GeneratedOutlineSupport.builder, and
                    // the current style stays in place.
                    GeneratedOutlineSupport.builder("Exception loading nightmode style: ", e);
                }
            }
        }));
        return;
    }

    @Override
    public void onStop() {
        // Unlike onPause, this pauses and hides the buttons on tablets too.
        super.onStop();
        if (isAdded()) {
            pauseController();
        }

        subscriptions.clear();
        hideButtons(true);
        return;
    }

    /**
     * Acts only while a hide timer is pending: cancels it and, when setGone is true, hides the
     * side buttons at once and releases the parking button unless buttons are hidden; with no
     * timer pending it changes nothing.
     */
    public final void hideButtons(final boolean setGone) {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
            if (setGone && sideButtons != null) {
                sideButtons.setVisibility(View.GONE);
                if (parkingButton != null && !buttonsHidden) {
                    parkingButton.setForceHidden(false);
                }
            }
        }
        return;
    }

    /**
     * Toggles the side buttons on a tap: hidden buttons fade in over 150 ms and the hide timer
     * restarts, while visible ones have their timer cancelled and fade out now.
     */
    public void onMapClick(final LatLng latLng) {
        if (buttonsHidden) return;
        // If the buttons are not visible, fade them in and schedule hiding again.
        if (sideButtons != null && sideButtons.getVisibility() != View.VISIBLE) {
            if (sideButtons != null) {
                sideButtons.animate()
                        .alpha(1)
                        .setListener(new FadeInListener(MapFragment.this))
                        .setDuration(150L)
                        .start();
            }
            scheduleHideTimer();
        } else {
            hideButtons(false);
            fadeOutButtons();
        }

        return;
    }

    /**
     * Remembers where a drag started and, once the touch has moved more than 5 px on either axis
     * from that point, clears tile overlays and notifies every ready listener.
     */
    public void onMapDragged(final boolean active, final float x, final float y) {
        if (controller != null) {
            if (active) {
                if (controller.dragStart == null) {
                    controller.dragStart = new PointF(x, y);
                } else {
                    final float xDiff = Math.abs(controller.dragStart.x - x);
                    final float yDiff = Math.abs(controller.dragStart.y - y);
                    // Moved beyond the touch slop
                    if (xDiff > 5 || yDiff > 5) {
                        controller.clearTileOverlays();
                        for (MapController.ReadyListener listener : controller.mapHolder2.readyListeners) {
                            listener.onReady();
                        }

                    }
                }

            } else {
                // Releasing the touch forgets the start, so the next drag measures from its own
                // first point.
                controller.dragStart = null;
            }
        }

        return;
    }

    /**
     * Any follow-mode change restarts the hide timer.
     */
    public void onFollowModeChanged(final MapFollowNorthButton.FollowMode followMode) {
        scheduleHideTimer();
        // Switching to FOLLOW_NORTH while the user isn't being followed rotates the camera back to
        // bearing 0 over 150 ms, skipped when it already faces north.
        if (followMode.equals(MapFollowNorthButton.FollowMode.FOLLOW_NORTH) && !HmpState.following) {
            final MapController mapController = this.mapManager;
            final GoogleMap map = mapController.googleMap;
            if (map != null && map.getCameraPosition() != null) {
                final CameraPosition current = mapController.googleMap.getCameraPosition();
                if (current.bearing != 0) {
                    mapController.animateCameraTimed(CameraUpdateFactory.newCameraPosition(CameraPosition.builder(current).bearing(0).build()), 150);
                }
            }
        }
        return;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
