package app.map.overlay3;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import event.bus.SubscriptionManager;
import app.map.layer.TrafficTileLayer;
import app.map.layer.WelreNixLayer;
import app.map.parking.ParkingLocationLayer;
import map.location.MyLocationLayer;
import nl.talririx.views.MapWrapperLayout;

/**
 * Runs the overlays of one Google map screen: the user's position layer and any report layers.
 * Camera moves reach the overlays and pick the region they load; position updates pick the
 * country. While inactive (paused) it reacts to nothing.
 */
public class MapController extends MapOverlayController implements
        GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMarkerClickListener,
        app.map.marker3.MapController.ReadyListener,
        MapWrapperLayout.MapHost {

    /**
     * Holds the GoogleMap. While googleMap is null, setMapState parks the state here as
     * pendingState.
     */
    public final app.map.marker3.MapController mapHolder2;
    /** Released when the screen pauses; holds the position updates. */
    public final SubscriptionManager subscriptionManager = new SubscriptionManager();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The user's position; it also follows the user with the camera. */
    public final MyLocationLayer followOverlay;
    /** The traffic tiles or the map's own traffic; it joins the overlays when a state asks for traffic. */
    public final TrafficTileLayer trafficLayer;
    /**
     * Starts inactive: position updates and camera moves are ignored until something clears it.
     */
    public boolean inactive = true;
    /** Where a drag on the map started; null while no drag is going on. */
    public PointF dragStart;
    public MapState state;
    public View locateButton;
    public boolean forceShowLocateButton;

    public MapController(Context context, app.map.marker3.MapController mapHolder) {
        super(context);
        this.mapHolder2 = mapHolder;
        this.followOverlay = new MyLocationLayer(context, mapHolder);
        this.followOverlay.listeners.add(following -> updateLocateButton());
        // The position layer goes in first, so camera changes reach it before the other overlays.
        this.overlays.add(this.followOverlay);
        this.overlays.add(new WelreNixLayer(context, mapHolder));
        // Created here but only added to the overlays by the first state with traffic on.
        this.trafficLayer = new TrafficTileLayer(context, mapHolder);
    }

    /** A new position of the user: the country it lies in goes to the overlays. */
    public void onUpdate(Location location) {
        // Each non-null position while active starts its own CountUpdateTask.
        if (!inactive && location != null) {
            new CountUpdateTask(this, new LatLng(location.getLatitude(), location.getLongitude())).execute();
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (inactive || position == null) {
            return;
        }
        for (MapOverlayManager overlay : overlays) {
            overlay.onCameraChange(position);
        }
        // Without a target the overlays still hear of the move, but no region is calculated.
        if (position.target != null) {
            new GridCalculationTask(this, position.zoom, position.target).execute();
        }
    }

    /** Marker clicks keep the map's own handling (the info window). */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map keep its default marker handling, which also moves the
        // camera to the marker.
        return false;
    }

    /** The user dragged the map: the camera stops following the position. */
    @Override
    public void onReady() {
        followOverlay.setFollowing(false);
    }

    public final void clearPolylines() {
        for (MapOverlayManager overlay : overlays) {
            overlay.clearPolylines();
        }
    }

    public final void clearTileOverlays() {
        for (MapOverlayManager overlay : overlays) {
            overlay.clearTileOverlays();
        }
    }

    /** Applies what the screen wants from the map: gestures, traffic, following and camera. */
    public void setMapState(MapState state) {
        // Stored first so updateLocateButton at the end reads this state's showButtons.
        this.state = state;
        // Before the map exists the state waits on the holder, which applies it once the map is ready.
        if (mapHolder2.googleMap == null) {
            mapHolder2.pendingState = state;
        }
        // A disabled state turns gestures off even when gesturesEnabled is true.
        mapHolder2.setGesturesEnabled(state.enabled && state.gesturesEnabled);
        mapHolder2.setTrafficEnabled(state.trafficEnabled);
        // The contains check keeps repeated states from adding the layer twice. A later state
        // without traffic leaves it in the list.
        if (state.trafficEnabled && !overlays.contains(trafficLayer)) {
            overlays.add(trafficLayer);
            // Starts the layer: it refreshes now and again once the map has loaded.
            trafficLayer.deactivate();
        }
        // Following needs the state enabled as well as followUser.
        followOverlay.setFollowing(state.enabled && state.followUser);
        // Without cameraZoom the camera moves but keeps its current zoom.
        if (state.cameraTarget != null) {
            mapHolder2.moveCamera(state.cameraZoom != null
                    ? CameraUpdateFactory.newLatLngZoom(state.cameraTarget, state.cameraZoom)
                    : CameraUpdateFactory.newLatLng(state.cameraTarget));
        }
        updateLocateButton();
    }

    /** The parking layer added for a parking screen's state; that screen takes it off again. */
    public MapOverlayManager cachedOverlay;

    /** Applies a screen's state; in parking mode the screen's parking layer joins the overlays. */
    public void applyState(MapState state) {
        setMapState(state);
        // A state without parking mode keeps any earlier parking layer; only a new parking state
        // replaces it.
        if (state.parkingMode && state.parking != null) {
            if (cachedOverlay != null) {
                overlays.remove(cachedOverlay);
            }
            cachedOverlay = new ParkingLocationLayer(context, mapHolder2, state.parking, 11.5f, 21f);
            overlays.add(cachedOverlay);
        }
    }

    /** The same as setMapState, under the name the traffic map uses. */
    public void setState(MapState state) {
        setMapState(state);
    }

    /**
     * The button that brings the camera back to the user. It shows while the camera does not
     * follow the user, or always when forceShow is set.
     */
    public void setLocateButton(View button, boolean forceShow) {
        // A null button stops all visibility updates; the old button keeps its last visibility and
        // listener.
        this.locateButton = button;
        this.forceShowLocateButton = forceShow;
        if (button != null) {
            button.setOnClickListener(v -> followOverlay.setFollowing(true));
        }
        updateLocateButton();
    }

    public final void updateLocateButton() {
        if (locateButton != null) {
            // A null state counts as buttons allowed. For example, with buttons allowed, following
            // on and no force, the button is hidden; with following off it is shown.
            boolean shown = (state == null || state.showButtons)
                    && (forceShowLocateButton || !followOverlay.followingEnabled);
            locateButton.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
