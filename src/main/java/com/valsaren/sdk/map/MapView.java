package com.valsaren.sdk.map;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.common.MapRectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import evtavo.ValsarenControl;

/**
 * MapView class for displaying map on screen.
 */
public final class MapView extends SurfaceView {

    /**
     * Listener lists are copy-on-write so callbacks can add or remove listeners while a dispatch
     * loop is iterating, without a ConcurrentModificationException; each iteration sees a snapshot
     * taken when it began.
     */
    public final List<GeoObjectListener> geoObjectListeners = new CopyOnWriteArrayList<>();
    public final List<MapTapListener> mapTapListeners = new CopyOnWriteArrayList<>();

    /**
     * Keyed by GeoObject id, which is the marker id the native side reports in
     * UserItemsOnMapEventListener. Only objects present here produce GeoObjectListener callbacks.
     * A TreeMap is not synchronized, so adds, removes and marker events are assumed to happen on
     * one thread.
     */
    public final Map<Long, GeoObject> geoObjects = new TreeMap<>();      //keeps the track of all geoObjects added to the map view
    /**
     * May be null until setMapManager is called; almost every getter and setter below dereferences
     * it directly and will throw a NullPointerException before a manager is attached.
     */
    public MapManager.MapManagerPrivate mapManager;             //current map manager
    public final CameraController cameraController = new CameraController(); //map view camera controller
    public final MapProjection mapProjection = new MapProjection();          //map view projection
    public final ValsarenControl.MapControlEventListener mapControlEventListener = new MapControlEventListener();
    public final ValsarenControl.HudEventsListener hudEventsListener = new HudEventsListener();
    public final ValsarenControl.UserItemsOnMapEventListener userItemsOnMapEventListener = new UserItemsOnMapEventListener();
    /**
     * Single bridge from the native camera callback to all public CameraMovementListeners. It is
     * registered with the manager only while cameraMovementListeners is non-empty, so no native
     * callbacks arrive when nobody listens.
     */
    public final evtavo.internal.CameraMovementListener innerCameraMovementListener = new ValsarenControlCameraMovementListener();
    public final List<CameraMovementListener> cameraMovementListeners = new CopyOnWriteArrayList<>();

    // The inner listener is registered with the map manager only while at least one listener exists
    private void addCameraMovementListener(CameraMovementListener listener) {
        // Registration happens only on the transition from zero to one listener. Adding the same
        // listener twice still grows the list, since List.add always succeeds, and it will then be
        // notified twice per move. If no manager is attached yet, setMapManager registers the
        // bridge later.
        if (cameraMovementListeners.add(listener) && cameraMovementListeners.size() == 1) {
            if (mapManager != null) {
                mapManager.addCameraMovementListener(innerCameraMovementListener);
            }
        }
    }

    private void removeCameraMovementListener(CameraMovementListener listener) {
        // Unregistration happens only when the last listener leaves. remove() drops a single
        // occurrence, so a listener added twice must be removed twice before the bridge is
        // detached.
        if (cameraMovementListeners.remove(listener) && cameraMovementListeners.isEmpty()) {
            if (mapManager != null) {
                mapManager.removeCameraMovementListener(innerCameraMovementListener);
            }
        }
    }

    /**
     * Adds listener for the GeoObject related event.
     *
     * @param listener listener to be added.
     */
    public void addGeoObjectListener(GeoObjectListener listener) {
        geoObjectListeners.add(listener);
    }

    /**
     * Adds the GeoObject to the map view.
     *
     * @param geoObject GeoObject to be added.
     * @see GeoObject
     * @see #removeGeoObject(GeoObject)
     */
    public void addGeoObject(GeoObject geoObject) {
        // Objects already on a map are skipped, so a second add neither re-registers the marker
        // nor replaces the map entry. The isAddedToMap check runs before the id is read, which
        // means the id is expected to be valid only after addToMap.
        if (!geoObject.isAddedToMap()) {
            // Must run before put(): the object is placed on the map through the current manager
            // first, and its id is then used as the key. Calling this with a null manager is
            // passed straight through to addToMap.
            geoObject.addToMap(mapManager);
            geoObjects.put(geoObject.getId(), geoObject);
        }
    }

    /**
     * Adds multiple GeoObjects to the map view.
     *
     * @param geoObjects List of GeoObjects to be added.
     * @see GeoObject
     * @see #removeGeoObjects(List)
     */
    public void addGeoObjects(List<GeoObject> geoObjects) {
        // Each element goes through addGeoObject, so already-added objects in the list are skipped
        // individually. An empty list does nothing.
        for (GeoObject g : geoObjects) addGeoObject(g);
    }

    /**
     * Adds listener for the map tap events.
     *
     * @param listener listener to be added.
     */
    public void addMapTapListener(MapTapListener listener) {
        mapTapListeners.add(listener);
    }

    /**
     * Gets Auto Zoom mode
     *
     * @return current Auto Zoom mode
     */
    public AutoZoomMode getAutoZoomMode() {
        return mapManager.getAutoZoomMode();
    }

    /**
     * Get all available map schemes
     *
     * @return list of available schemes
     */
    public List<String> getAvailableMapSchemes() {
        return mapManager.getAvailableMapSchemes();
    }

    /**
     * Gets camera controller of the MapView
     *
     * @return camera controller
     */
    public CameraController getCameraController() {
        return cameraController;
    }

    /**
     * Gets current map theme scheme
     *
     * @return current map theme scheme
     */
    public String getCurrentMapScheme() {
        return mapManager.getCurrentMapScheme();
    }

    /**
     * Gets detail level of the MapView
     *
     * @return detail level
     */
    public int getDetailLevel() {
        return mapManager.getMapDetailLevel();
    }

    /**
     * {@link DirectionArrowStyle}
     *
     * @return direction arrow style currently in use
     */
    public DirectionArrowStyle getDirectionArrowStyle() {
        return mapManager.getDirectionArrowStyle();
    }

    /**
     * Get current gps position anchor on the map screen in normalized coordinates
     * (values from 0 to 1). When in {@link #isFollowGpsPosition() Follow Gps position} mode, map
     * view will display Gps position marker in this anchor, in the way that the marker's anchor
     * point matches this normalized coordinates. For example, {x = 0.5, y = 0.5} represent
     * center of the screen, {x = 0, y = 1} represents bottom left corner of the screen and so on.
     *
     * @return gps anchor position as point with values ranging from 0 to 1
     * @see #isFollowGpsPosition()
     * @see #setFollowGpsPosition(boolean)
     */
    public PointF getGpsPositionAnchorOnScreen() {
        return mapManager.getGpsPositionAnchorOnScreen();
    }

    /**
     * Gets maximum zoom level used for automatic zooming.
     *
     * @return maximum zoom level for auto zoom
     */
    public float getMaxAutoZoomLevel() {
        return mapManager.getMaxAutoZoomLevel();
    }

    /**
     * Gets maximum allowed zoom level when zooming with touch.
     *
     * @return maximum zoom level for touch zoom
     */
    public float getMaxZoomLevel() {
        return mapManager.getMaxZoomLevel();
    }

    /**
     * Gets minimum zoom level used for automatic zooming.
     *
     * @return minimum zoom level for auto zoom
     */
    public float getMinAutoZoomLevel() {
        return mapManager.getMinAutoZoomLevel();
    }

    /**
     * Gets minimum allowed zoom level when zooming with touch.
     *
     * @return minimum zoom level for touch zoom
     */
    public float getMinZoomLevel() {
        return mapManager.getMinZoomLevel();
    }

    /**
     * Provides access to MapView's projection. Use it to convert between
     * on-screen coordinates and geographical coordinates.
     *
     * @return Projection used by the MapView
     */
    public MapProjection getProjection() {
        return mapProjection;
    }

    /**
     * Gets current route line colour
     *
     * @return route color
     */
    public int getRouteLineColor() {
        return mapManager.getRouteLineColour();
    }

    /**
     * Ask whether Auto zoom is enabled
     *
     * @return if enabled
     * @see #setAutoZoomEnabled(boolean)
     */
    public boolean isAutoZoomEnabled() {
        return mapManager.isAutoZoomEnabled();
    }

    /**
     * Checks if GPS events are shown on map.
     *
     * @return true if GPS events are displayed on map.
     * @see #setEventsShownOnMap(boolean)
     */
    public boolean isEventsShownOnMap() {
        return mapManager.getDrawEventsOnMapEnabled();
    }

    /**
     * Check whether Follow Gps Direction is enabled
     *
     * @return true if map view is following gps direction
     * @see #setFollowGpsDirection(boolean)
     */
    public boolean isFollowGpsDirection() {
        return mapManager.isFollowGpsDirection();
    }

    /**
     * Check whether Follow Gps Position is enabled
     *
     * @return true if map view is following gps position
     * @see #setFollowGpsPosition(boolean)
     */
    public boolean isFollowGpsPosition() {
        return mapManager.isFollowGpsPosition();
    }

    /**
     * Checks if GPS position is shown on map
     *
     * @return true if GPS is shown on map
     * @see #setGpsPositionShown(boolean)
     */
    public boolean isGpsPositionShown() {
        return mapManager.isGpsPositionShown();
    }

    /**
     * Checks if jams on the route are shown on map
     *
     * @return true if jams are shown on map.
     * @see #setJamsShownOnMap(boolean)
     */
    public boolean isJamsShownOnMap() {
        return mapManager.getDrawTrafficOnMap();
    }

    /**
     * Ask whether the panning gesture is enabled
     *
     * @return is panning gesture enabled
     * @see #setMapPanningGestureEnabled(boolean)
     */
    public boolean isMapPanningGestureEnabled() {
        return mapManager.isMapPanningGestureEnabled();
    }

    /**
     * Ask whether the rotation gesture is enabled
     *
     * @return is rotation gesture enabled
     * @see #setMapRotationGestureEnabled(boolean)
     */
    public boolean isMapRotationGestureEnabled() {
        return mapManager.isMapRotationGestureEnabled();
    }

    /**
     * Check whether the tilt gesture is enabled.
     *
     * @return current state, enabled or not.
     */
    public boolean isMapTiltGestureEnabled() {
        return mapManager.isTiltGestureEnabled();
    }

    /**
     * Ask whether the zoom gesture is enabled
     *
     * @return is zoom gesture enabled
     * @see #setMapZoomGestureEnabled(boolean)
     */
    public boolean isMapZoomGestureEnabled() {
        return mapManager.isMapZoomGestureEnabled();
    }

    /**
     * Ask whether the map will zoom in on a single double tap
     *
     * @return if enabled
     * @see #setMapZoomOnDoubleTapEnabled(boolean)
     */
    public boolean isMapZoomOnDoubleTapEnabled() {
        return mapManager.isZoomOnDoubleTapEnabled();
    }

    /**
     * Ask whether the map will zoom out on a two fingers tap
     *
     * @return if enabled
     * @see #setMapZoomOnTwoFingerTapEnabled(boolean)
     */
    public boolean isMapZoomOnTwoFingerTapEnabled() {
        return mapManager.isZoomOnTwoFingerTapEnabled();
    }

    /**
     * Checks if poi are shown on map
     *
     * @return true if poi are shown on map
     * @see #setPoiShownOnMap(boolean)
     */
    public boolean isPoiShownOnMap() {
        return mapManager.isDrawPoiOnMapEnabled();
    }

    /**
     * Checks if speed cameras are shown on map
     *
     * @return true if speed cameras are shown on map
     * @see #setSpeedCamerasShownOnMap(boolean)
     */
    public boolean isSpeedCamerasShownOnMap() {
        return mapManager.getDrawSpeedCameraEnabled();
    }

    /**
     * Checks if users are shown on map
     *
     * @return true if users are shown on map
     * @see #setUsersShownOnMap(boolean)
     */
    public boolean isUsersShownOnMap() {
        return mapManager.getDrawUsersOnMapEnabled();
    }

    /**
     * Load map scheme
     *
     * @param mapScheme Map scheme name to load.
     */
    public void loadMapScheme(String mapScheme) {
        mapManager.loadMapScheme(mapScheme);
    }

    /**
     * Removes all GeoObjects from the map view.
     *
     * @see #addGeoObject(GeoObject)
     */
    public void removeAllGeoObjects() {
        // Each tracked GeoObject is removed through removeFromMap before clear(), so its own
        // added-state is updated and it can be added again later.
        for (GeoObject g : geoObjects.values()) g.removeFromMap();
        geoObjects.clear();
    }

    /**
     * Removes GeoObject from the map view
     *
     * @param geoObject GeoObjects to be removed from the map
     * @see #addGeoObject(GeoObject)
     */
    public void removeGeoObject(GeoObject geoObject) {
        // removeFromMap runs even for objects that were never added through this view. Removing
        // from the tracking map afterwards stops their marker events from being forwarded.
        geoObject.removeFromMap();
        geoObjects.remove(geoObject.getId());
    }

    /**
     * Removes listener for the GeoObject related event.
     *
     * @param listener listener to be removed
     */
    public void removeGeoObjectListener(GeoObjectListener listener) {
        geoObjectListeners.remove(listener);
    }

    /**
     * Removes GeoObjects from the map view
     *
     * @param geoObjects GeoObjects to be removed from the map
     * @see #addGeoObjects(List)
     */
    public void removeGeoObjects(List<GeoObject> geoObjects) {
        // Each object is removed one at a time through removeGeoObject, unlike
        // removeAllGeoObjects, which deletes every tracked id in a single native call.
        for (GeoObject g : geoObjects) removeGeoObject(g);
    }

    /**
     * Removes listener for the map tap events.
     *
     * @param listener listener to be removed
     */
    public void removeMapTapListener(MapTapListener listener) {
        mapTapListeners.remove(listener);
    }

    /**
     * Disables or enables camera auto zooming.
     *
     * @param enabled {@code true} to enable auto zooming;
     *                {@code false} to disable it
     */
    public void setAutoZoomEnabled(boolean enabled) {
        mapManager.setAutoZoomEnabled(enabled);
    }

    /**
     * Sets Auto Zoom mode
     *
     * @param autoZoomMode new Auto Zoom mode to set
     */
    public void setAutoZoomMode(AutoZoomMode autoZoomMode) {
        mapManager.setAutoZoomMode(autoZoomMode);
    }

    /**
     * Sets direction arrow style for map view and {@link #setFollowGpsDirection(boolean) Follow Gps} mode.
     *
     * @param directionArrowStyle The new direction arrow style.
     */
    public void setDirectionArrowStyle(DirectionArrowStyle directionArrowStyle) {
        mapManager.setDirectionArrowStyle(directionArrowStyle);
    }

    /**
     * Sets if display GPS events ahead on map.
     *
     * @param shouldDraw if {@code true} display GPS events on map; {@code false} don't display GPS events on map.
     */
    public void setEventsShownOnMap(boolean shouldDraw) {
        mapManager.setDrawEventsOnMapEnabled(shouldDraw);
    }

    /**
     * Sets Follow Gps Direction mode. In this mode map view adjusts rotation of the map
     * every time new GPS position is received. When disabled, manual rotation of the map
     * view can be made.
     *
     * @param followGpsDirection when true follow direction.
     * @see #isFollowGpsDirection()
     */
    public void setFollowGpsDirection(boolean followGpsDirection) {
        mapManager.setFollowGpsDirection(followGpsDirection);
    }

    /**
     * Sets Follow Gps Position mode. In this mode map view adjusts location of the map
     * every time new GPS position is received. When disabled, manual movement of the map
     * in any direction can be made.
     *
     * @param followGpsPosition when true follow position.
     * @see #isFollowGpsPosition()
     */
    public void setFollowGpsPosition(boolean followGpsPosition) {
        mapManager.setFollowGpsPosition(followGpsPosition);
    }

    /**
     * Set current gps position anchor on the map screen in normalized coordinates
     * (values from 0 to 1). When in {@link #isFollowGpsPosition() Follow Gps position} mode, map
     * view will display Gps position marker in this anchor, in the way that the marker's anchor
     * point matches this normalized coordinates. For example, {x = 0.5, y = 0.5} represent
     * center of the screen, {x = 0, y = 1} represents bottom left corner of the screen and so on.
     *
     * @param gpsPositionAnchorOnScreen Anchor position in normalized coordinates
     * @see #getGpsPositionAnchorOnScreen()
     * @see #setFollowGpsPosition(boolean)
     */
    public void setGpsPositionAnchorOnScreen(PointF gpsPositionAnchorOnScreen) {
        mapManager.setGpsPositionAnchorOnScreen(gpsPositionAnchorOnScreen);
    }

    /**
     * Sets Gps position marker visibility
     *
     * @param gpsPositionShown when true current gps position will be displayed on map.
     * @see #isGpsPositionShown()
     */
    public void setGpsPositionShown(boolean gpsPositionShown) {
        mapManager.setGpsPositionShown(gpsPositionShown);
    }

    /**
     * Sets if display jams on map.
     *
     * @param shouldDraw if {@code true} display jams on map; {@code false} don't display jams on map.
     */
    public void setJamsShownOnMap(boolean shouldDraw) {
        mapManager.setDrawTrafficOnMap(shouldDraw);
    }

    /**
     * Sets the map manager to be used.
     */
    public void setMapManager(MapManager.MapManagerPrivate mapManager) {
        // Re-setting the same manager would otherwise detach and re-attach every listener;
        // returning early avoids that churn.
        if (this.mapManager == mapManager) {
            return;
        }
        // All four internal listeners are detached from the old manager first, so it stops
        // delivering events to this view. The camera bridge is removed unconditionally, even if it
        // was never added.
        if (this.mapManager != null) {
            this.mapManager.removeMapControlEventListener(mapControlEventListener);
            this.mapManager.removeHudEventsListener(hudEventsListener);
            this.mapManager.removeItemsOnMapEventListener(userItemsOnMapEventListener);
            this.mapManager.removeCameraMovementListener(innerCameraMovementListener);
        }
        // GeoObjects already in geoObjects are not moved to the new manager. They remain tracked
        // here, and removeAllGeoObjects will send their ids to the new manager.
        this.mapManager = mapManager;
        if (this.mapManager != null) {
            this.mapManager.addMapControlEventListener(mapControlEventListener);
            this.mapManager.addHudEventsListener(hudEventsListener);
            this.mapManager.addItemsOnMapEventListener(userItemsOnMapEventListener);
            // The camera bridge is attached only if public camera listeners already exist, which
            // keeps the rule that it is registered exactly while the list is non-empty.
            if (!cameraMovementListeners.isEmpty()) {
                this.mapManager.addCameraMovementListener(innerCameraMovementListener);
            }
        }
    }

    /**
     * Set the ability for the user to scroll the map on a drag gesture
     *
     * @param enabled if enabled
     * @see #isMapPanningGestureEnabled()
     */
    public void setMapPanningGestureEnabled(boolean enabled) {
        mapManager.setMapPanningGestureEnabled(enabled);
    }

    /**
     * Set the ability for the user to rotate the map
     *
     * @param enabled if enabled
     * @see #isMapRotationGestureEnabled()
     */
    public void setMapRotationGestureEnabled(boolean enabled) {
        mapManager.setMapRotationGestureEnabled(enabled);
    }

    /**
     * Enables or disables feature for tilting map camera, using two fingers, allowing map display in 3D.
     *
     * @param enabled true, to allow 3D map looking, false - otherwise.
     */
    public void setMapTiltGestureEnabled(boolean enabled) {
        mapManager.setTiltGestureEnabled(enabled);
    }

    /**
     * Set the ability for the user to zoom the map.
     *
     * @param enabled if zoom gesture is enabled
     * @see #isMapZoomGestureEnabled()
     */
    public void setMapZoomGestureEnabled(boolean enabled) {
        mapManager.setMapZoomGestureEnabled(enabled);
    }

    /**
     * Set whether the map will zoom in on a single double tap
     *
     * @param enabled if enabled
     * @see #isMapZoomOnDoubleTapEnabled()
     */
    public void setMapZoomOnDoubleTapEnabled(boolean enabled) {
        mapManager.setZoomOnDoubleTapEnabled(enabled);
    }

    /**
     * Set whether the map will zoom out on a two fingers tap
     *
     * @param enabled if enabled
     * @see #isMapZoomOnTwoFingerTapEnabled()
     */
    public void setMapZoomOnTwoFingerTapEnabled(boolean enabled) {
        mapManager.setZoomOnTwoFingerTapEnabled(enabled);
    }

    /**
     * Set maximum zoom level that will be used for automatic zooming
     *
     * @param maxAutoZoomLevel maximum zoom level for auto zoom
     * @see #getMaxAutoZoomLevel()
     */
    public void setMaxAutoZoomLevel(float maxAutoZoomLevel) {
        mapManager.setMaxAutoZoomLevel(maxAutoZoomLevel);
    }

    /**
     * Set minimum zoom level that will be used for automatic zooming
     *
     * @param minAutoZoomLevel minimum zoom level for auto zoom
     * @see #getMinAutoZoomLevel()
     */
    public void setMinAutoZoomLevel(float minAutoZoomLevel) {
        mapManager.setMinAutoZoomLevel(minAutoZoomLevel);
    }

    /**
     * Sets if display points of interest on map.
     *
     * @param shouldDraw if {@code true} display poi on map; {@code false} don't display poi on map.
     */
    public void setPoiShownOnMap(boolean shouldDraw) {
        mapManager.setDrawPoiOnMapEnabled(shouldDraw);
    }

    /**
     * Sets new route line colour
     *
     * @param routeLineColor new route color
     */
    public void setRouteLineColor(int routeLineColor) {
        mapManager.setRouteLineColour(routeLineColor);
    }

    /**
     * Sets if display speed cameras ahead on map.
     *
     * @param shouldDraw if {@code true} display speed cameras on map; {@code false} don't display speed cameras on map.
     */
    public void setSpeedCamerasShownOnMap(boolean shouldDraw) {
        mapManager.setDrawSpeedCameraEnabled(shouldDraw);
    }

    /**
     * Sets if display other users on map.
     *
     * @param shouldDraw if {@code true} display other users aka. friends on map; {@code false} don't display other users on map.
     */
    public void setUsersShownOnMap(boolean shouldDraw) {
        mapManager.setDrawUsersOnMapEnabled(shouldDraw);
    }

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //Control library listener for all map-related events containing coordinates
    private class MapControlEventListener implements ValsarenControl.MapControlEventListener {

        @Override
        public void onDoubleTapOnMap(final Point point) {
            // The screen point is converted through the projection, and so through the current
            // mapManager, at dispatch time. The conversion is repeated once per listener.
            for (MapTapListener listener : mapTapListeners)
                listener.onDoubleTap(getProjection().mapCoordinatesFromScreenPosition(point));
        }

        @Override
        public void onExtrapolatedPositionChanged(ValsarenControl.MapCoord mapCoord) {
        }

        @Override
        public void onGpsPositionReceived(Location location, ValsarenControl.MapCoord mapCoord) {
        }

        @Override
        public void onLongPressOnMap(final Point point) {
            for (MapTapListener listener : mapTapListeners)
                listener.onLongTap(getProjection().mapCoordinatesFromScreenPosition(point));
        }

        @Override
        public void onMovingIteration(ValsarenControl.MapCoord mapCoord) {
        }

        @Override
        public void onMovingStarted() {
        }

        @Override
        public void onMovingStopped(ValsarenControl.MapCoord mapCoord) {
        }

        @Override
        public void onPoiSelected(ValsarenControl.PoiItem poiItem) {
        }

        @Override
        public void onRotatingIteration(float rotation) {
        }

        @Override
        public void onRotatingStarted() {
        }

        @Override
        public void onRotatingStopped(float rotation) {
        }

        @Override
        public void onSingleTapOnMap(final Point point) {
            for (MapTapListener listener : mapTapListeners)
                listener.onSingleTap(getProjection().mapCoordinatesFromScreenPosition(point));
        }

        @Override
        public void onSnappingChanged(boolean b) {
        }

        @Override
        public void onZoomingIteration(float zoom) {
        }

        @Override
        public void onZoomingStarted() {
        }

        @Override
        public void onZoomingStopped(float zoom) {
        }
    }

    //Control library listener for user marker events
    private class UserItemsOnMapEventListener implements ValsarenControl.UserItemsOnMapEventListener {

        @Override
        public void onUserMarkerClicked(long markerId) {
            // Marker ids that are not tracked, such as ids of objects added outside this view or
            // already removed, are silently ignored.
            GeoObject g = geoObjects.get(markerId);
            if (g != null)
                for (GeoObjectListener listener : geoObjectListeners) listener.onGeoObjectClick(g);
        }

        @Override
        public void onUserMarkerLongPress(long markerId) {
            GeoObject g = geoObjects.get(markerId);
            if (g != null)
                for (GeoObjectListener listener : geoObjectListeners) listener.onGeoObjectLongPress(g);
        }

        @Override
        public void onUserMarkerPressed(long markerId) {
            GeoObject g = geoObjects.get(markerId);
            if (g != null)
                for (GeoObjectListener listener : geoObjectListeners) listener.onGeoObjectPress(g);
        }

        @Override
        public void onUserMarkerUnpressed(long markerId) {
            GeoObject g = geoObjects.get(markerId);
            if (g != null)
                for (GeoObjectListener listener : geoObjectListeners) listener.onGeoObjectRelease(g);
        }
    }

    //Control library listener for all HUD-related events
    private class HudEventsListener implements ValsarenControl.HudEventsListener {

        @Override
        public void onCountryIso3CodeChanged(String iso3Code) {
        }

        @Override
        public void onIsGpsEnabledChanged(boolean state) {
        }

        @Override
        public void onIsNightModeChanged(boolean state) {
        }

        @Override
        public void onIsReroutingChanged(boolean state) {
        }

        @Override
        public void onIsSecondaryDisplayConnectedChanged(boolean state) {
        }

        @Override
        public void onNavigationInfoUpdated() {
        }

        @Override
        public void onShouldDrawTrafficOnMapChanged(boolean state) {
        }
    }

    private class ValsarenControlCameraMovementListener implements evtavo.internal.CameraMovementListener {

        @Override
        public void onMapCameraMoved(int ordinal) {
            for (CameraMovementListener listener : cameraMovementListeners) {
                // The ordinal from the native side indexes CameraMovementReason.values directly.
                // An ordinal outside that array throws ArrayIndexOutOfBoundsException on the
                // callback thread.
                listener.onCameraMoved(CameraMovementReason.values[ordinal]);
            }
        }
    }

    /**
     * Callback notifying listener about user-related GeoObjects events
     */
    public interface GeoObjectListener {

        void onGeoObjectClick(GeoObject geoObject);

        void onGeoObjectLongPress(GeoObject geoObject);

        void onGeoObjectPress(GeoObject geoObject);

        void onGeoObjectRelease(GeoObject geoObject);
    }

    /**
     * Callback notifying listener about user single, double or long tap on map
     */
    public interface MapTapListener {

        void onDoubleTap(MapCoordinates position);

        void onLongTap(MapCoordinates position);

        void onSingleTap(MapCoordinates position);
    }

    /**
     * Callback notifying listener about camera moved
     */
    public interface CameraMovementListener {

        void onCameraMoved(CameraMovementReason reason);
    }

    /**
     * Callback notifying listener about the end of a camera animation.
     */
    public interface CameraAnimationListener {

        /**
         * Called on animation end.
         *
         * @param success whether the animation completed
         */
        void onAnimationEnded(boolean success);
    }

    /**
     * Projection used to translate between on-screen location and geographical coordinates
     * of the point represented.
     */
    public class MapProjection {

        /**
         * Translate on-screen location to the corresponding point on the Earth.
         *
         * @param p Location to translate.
         *
         * @return Geographical point corresponding to the input location.
         *
         * @see #screenPositionFromMapCoordinates(MapCoordinates)
         */
        public MapCoordinates mapCoordinatesFromScreenPosition(Point p) {
            return mapManager.screenPointToMapCoord(p);
        }

        /**
         * Translate given geographical point to on-screen location.
         *
         * @param mapCoordinates Point to translate.
         *
         * @return On-screen location corresponding to the input geographical point.
         *
         * @see #mapCoordinatesFromScreenPosition(Point)
         */
        public Point screenPositionFromMapCoordinates(MapCoordinates mapCoordinates) {
            return mapManager.mapCoordToScreenPoint(mapCoordinates);
        }
    }

    /**
     * Controls location and orientation of the camera.
     */
    public final class CameraController {
        /**
         * Duration used by the overloads that take no explicit duration. It is passed through to
         * the manager unchanged; its unit is whatever mapManager.animateCamera expects.
         */
        public static final float DEFAULT_ANIMATION_DURATION = 0.5f;

        public CameraController() {

        }

        /**
         * Adds listener for the camera movement events.
         *
         * @param cameraMovementListener listener to be added
         */
        public void addCameraMovementListener(CameraMovementListener cameraMovementListener) {
            // Delegates to the outer view so the bridge registration rules hold no matter which
            // entry point is used.
            MapView.this.addCameraMovementListener(cameraMovementListener);
        }

        /**
         * Performs smooth animation of the transition from the current camera position
         * to the given one.
         *
         * @param cameraPosition Target position of the camera.
         */
        public void animateCamera(CameraPosition cameraPosition) {
            animateCamera(cameraPosition, DEFAULT_ANIMATION_DURATION, null);
        }

        /**
         * @return Position of the camera at the moment of calling this method.
         */
        public CameraPosition getCameraPosition() {
            return mapManager.getCameraPosition();
        }

        /**
         * Get Map Camera Position for given Map rectangle. Map camera position can be calculated using
         * dimension of the rectangular view (in pixels) and Map rectangle.
         *
         * @param mapRectangle valid map rectangle
         * @param width width of the rectangular view in pixels
         * @param height height of the rectangular view in pixels
         *
         * @return map camera position for input parameters
         */
        public CameraPosition getCameraPositionForMapRectangle(MapRectangle mapRectangle, float width, float height) {
            // Passing a null padding and a requiredZoom of -1.0 selects the "no padding, compute
            // zoom" behaviour. The zoom is ignored because it is not greater than 0.
            return getCameraPositionForMapRectangle(mapRectangle, width, height, null, -1.0f);
        }

        /**
         * Get Map Camera Position for given Map rectangle. Map camera position can be calculated using
         * dimension of the rectangular view (in pixel) and Map rectangle. Optional parameter padding
         * specifies empty space to add around map content on top, bottom, left and right side.
         *
         * @param mapRectangle valid map rectangle
         * @param width width of the rectangular view in pixels
         * @param height height of the rectangular view in pixels
         * @param padding optional empty space to add around Map content on top, bottom, left, right (in px)
         * @param requiredZoom zoom level for Map Camera Position. If parameter is equal or less
         * than 0, this parameter will be ignored.
         *
         * @return map camera position for input parameters
         */
        public CameraPosition getCameraPositionForMapRectangle(MapRectangle mapRectangle, float width, float height, Rect padding, float requiredZoom) {
            return mapManager.getCameraPositionForMapRectangle(mapRectangle, width, height, padding, requiredZoom);
        }

        /**
         * Moves the camera to the given position immediately (without the animation).
         *
         * @param cameraPosition Position to be set for the camera
         */
        public void moveCamera(CameraPosition cameraPosition) {
            mapManager.moveCamera(cameraPosition);
        }

        /**
         * Removes listener for the camera movement events.
         *
         * @param cameraMovementListener listener to be removed
         */
        public void removeCameraMovementListener(CameraMovementListener cameraMovementListener) {
            MapView.this.removeCameraMovementListener(cameraMovementListener);
        }

        /** Stops any ongoing camera update animation immediately. */
        public void stopAnimation() {
            mapManager.stopCameraAnimation();
        }

        /**
         * Performs smooth animation of the transition from the current camera position
         * to the given one with an optional completion callback.
         *
         * @param cameraPosition Target position of the camera.
         * @param listener       If defined then it will be called when the animation completes
         *                       or cancels. Can be {@code null}.
         */
        public void animateCamera(CameraPosition cameraPosition, CameraAnimationListener listener) {
            animateCamera(cameraPosition, DEFAULT_ANIMATION_DURATION, listener);
        }

        /**
         * Performs smooth animation of the transition from the current camera position
         * to the given one with the given duration and an optional completion callback.
         *
         * @param cameraPosition Target position of the camera.
         * @param duration       Total animation duration.
         * @param listener       If defined then it will be called when the animation completes
         *                       or cancels. Can be {@code null}.
         */
        public void animateCamera(CameraPosition cameraPosition, float duration, CameraAnimationListener listener) {
            mapManager.animateCamera(cameraPosition, duration, listener);
        }
    }
}
