/*
 * Forwards map operations from the SDK to a NavigationSystem instance and to native methods, and
 * ties that forwarding to whichever MapView is currently active. The outer class keeps the
 * navigation system and the active view, and gives that view the inner MapManagerPrivate through
 * setMapManager. That inner object sends each call to one of three places: navigationSystem, the
 * enclosing instance's native methods, or a newly created ValsarenSettings. Marker images given as
 * files or drawables at creation time load asynchronously through MarkerImageLoader. Their results
 * arrive through a Handler, and destroy detaches the view, cancels pending loads and then clears
 * navigationSystem.
 */
package com.valsaren.sdk.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.common.MapRectangle;
import com.valsaren.sdk.internal.Converters;
import com.valsaren.sdk.internal.MarkerImageLoader;

import mivono.android.navigationsystem.NavigationSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evtavo.ValsarenControl;
import evtavo.ValsarenSettings;
import evtavo.internal.CameraMovementListener;

/**
 * The <code>MapManager</code> class allows the SDK client to manage various aspects of display and behaviour
 * of the map, and is the focal point of manipulating the map and its content. It directly controls
 * the {@link MapView}, and forwards its changes over to the currently active view.
 *
 * @see ValsarenControl
 * @see MapView
 */
public final class MapManager {

	/** Physical anchor point of the GPS indicator on the screen, described by relative X and Y coordinates */
	private native void SetGpsPositionAnchorOnScreen(float relativeXOnScreen, float relativeYOnScreen);

	/**
	 * Read separately from the Y getter below; getGpsPositionAnchorOnScreen combines the two into
	 * one PointF.
	 */
	private native float GetGpsPositionAnchorOnScreenX();

	private native float GetGpsPositionAnchorOnScreenY();

	/**
	 * The follow-position and follow-direction flags are reached only through the isFollow and
	 * setFollow wrappers in MapManagerPrivate.
	 */
	private native void SetFollowGpsPosition(boolean isFollowGpsPosition);

	private native boolean IsFollowGpsPosition();

	private native void SetFollowGpsDirection(boolean isFollowGpsDirection);

	private native boolean IsFollowGpsDirection();

	/**
	 * The min and max auto-zoom limits are set and read here natively, separately from the
	 * auto-zoom enabled flag and mode, which go through ValsarenSettings.
	 */
	private native void SetMinAutoZoomLevel(float minAutoZoomLevel);

	private native float GetMinAutoZoomLevel();

	private native void SetMaxAutoZoomLevel(float maxAutoZoomLevel);

	private native float GetMaxAutoZoomLevel();

	/**
	 * All three colours are set in one call, but the getters below read them back one at a time,
	 * and getDirectionArrowStyle reassembles them.
	 */
	private native void SetDirectionArrowStyle(int fillColour, int borderColour, int strokeColour);

	private native int GetDirectionArrowFillColor();

	private native int GetDirectionArrowBorderColor();

	private native int GetDirectionArrowStrokeColor();

	private native boolean HasOfflineMapOfCountry(String countryCode);

	private native boolean HasOfflineMapOfState(String stateCode);

	/**
	 * The returned array is wrapped by Arrays.asList in getAvailableMapSchemes.
	 */
	private native String[] GetAvailableMapSchemes();

	private native String GetCurrentMapScheme();

	private native void LoadMapScheme(String styleResourcePath);

	/**
	 * Each keepCurrent flag tells the native side to ignore the matching value. animateCamera
	 * derives each flag from the sentinels in CameraPosition and passes the listener through
	 * unchanged.
	 */
	private native void AnimateCamera(double latitude, double longitude, float bearing, float tilt,
			float zoom, boolean keepCurrentLatitude, boolean keepCurrentBearing, boolean keepCurrentTilt,
			boolean keepCurrentZoom, float duration, MapView.CameraAnimationListener onFinished);

	private native void StopCameraAnimation();

	/**
	 * Takes the rectangle edges in the order right, top, left, bottom and the viewport edges in
	 * the order top, left, bottom, right. It returns Object, which
	 * getCameraPositionForMapRectangle casts to CameraPosition.
	 */
	public native Object GetCameraPositionForMapRectangle(double rightLongitude, double topLatitude,
			double leftLongitude, double bottomLatitude, float bearing, float elevation,
			int viewPortTopY, int viewPortLeftX, int viewPortBottomY, int viewPortRightX, float anticipatedHeight);

	/**
	 * Receives the orientation as the int produced by OrientationIn3D.toInt.
	 */
	private native void SetMarkerOrientationIn3D(long markerId, int markerOrientationIn3D);

	/** Handle to the core navigation system used by this SDK  */
	public NavigationSystem navigationSystem = null;

	/**
	 * Created once in the constructor and never replaced. It is the object handed to the active
	 * view, and it owns the Handler and the image loader used for marker images.
	 */
	public final MapManagerPrivate mapManagerPrivate;

	/** The map view instance in use by the user */
	public MapView activeMapView = null;

	/**
	 * navigationSystem may later become null through destroy, so setActiveMapView and the async
	 * image callbacks check it before use.
	 */
	public MapManager(NavigationSystem navigationSystem) {
		this.navigationSystem = navigationSystem;

		// Constructing MapManagerPrivate creates a no-argument Handler, which needs a Looper on
		// the current thread, and it also sets the auto-zoom mode to SPEED.
		mapManagerPrivate = new MapManagerPrivate();
	}

	/**
	 * Gives the view the private object so that the view's calls reach navigationSystem through
	 * it.
	 */
	private void activateMapView() {
		if (activeMapView != null)
			activeMapView.setMapManager(mapManagerPrivate);
	}

	/**
	 * Clears the view's reference so that a replaced or destroyed manager is no longer reachable
	 * from that view.
	 */
	private void deactivateMapView() {
		if (activeMapView != null)
			activeMapView.setMapManager(null);
	}

	/**
	 * The order matters: the view is detached first, then pending image loads are cancelled, and
	 * only then is navigationSystem cleared.
	 */
	public void destroy() {
		deactivateMapView();

		mapManagerPrivate.markerImageLoader.cancelImageLoading();

		// Once this is null, image-load callbacks that still arrive skip setMarkerImage.
		// MapManagerPrivate methods that use navigationSystem directly need it to be non-null.
		navigationSystem = null;
	}

	/**
	 * Passing the same view returns early, so the view is not detached and reattached and
	 * setSurfaceView is not called again. Passing null detaches the old view and leaves no view
	 * active.
	 */
	public void setActiveMapView(MapView controller) {
		if (activeMapView == controller)
			return;

		// The previous view must drop its reference before activeMapView is overwritten, because
		// afterwards it can no longer be reached.
		deactivateMapView();

		activeMapView = controller;
		activateMapView();

		// The surface is updated only while the navigation system is live. After destroy, changing
		// the view changes only the Java-side references.
		if (navigationSystem != null)
			this.navigationSystem.setSurfaceView(this.activeMapView);
	}

	/**
	 * Non-static inner class: it reads the enclosing navigationSystem field at each call, so it
	 * sees a null after destroy, and it can call the outer private natives.
	 */
	class MapManagerPrivate {

		/**
		 * Bound to the Looper of the thread that built the manager; the image loader uses it to
		 * deliver onFinished.
		 */
		public final Handler handler = new Handler();

		public final MarkerImageLoader markerImageLoader = new MarkerImageLoader();

		public MapManagerPrivate() {
			setAutoZoomMode(AutoZoomMode.SPEED);
		}

		/**
		 * Add an Android drawable as marker image asynchronously
		 * @param id				ID of the marker
		 * @param drawable			Drawable to be used
		 * @param anchorPoint		Image point that shows the exact location of the marker on the map
		 */
		private void setMarkerImageAsynchronously(final long id, Drawable drawable, final PointF anchorPoint) {
			// A null result or a cleared navigationSystem makes the callback do nothing. The
			// anchorPoint fields are read when the load finishes, not when it starts.
			markerImageLoader.loadImage(id, drawable, new MarkerImageLoader.Callback() {
				@Override
				public void onFinished(NavigationSystem.ImageData imageData) {
					if (imageData != null && navigationSystem != null)
						navigationSystem.setMarkerImage(id, imageData, anchorPoint.x, anchorPoint.y);
				}
			}, handler);
		}

		/**
		 * Add an image file as marker image asynchronously
		 * @param id					ID of the marker
		 * @param imagePath				Path to the image file to be used
		 * @param anchorPoint			Image point that shows the exact location of the marker on the map
		 */
		private void setMarkerImageAsynchronously(final long id, File imagePath, final PointF anchorPoint) {
			// Same as the drawable overload, except that the loader reads the image from a file.
			markerImageLoader.loadImage(id, imagePath, new MarkerImageLoader.Callback() {
				@Override
				public void onFinished(NavigationSystem.ImageData imageData) {
					if (imageData != null && navigationSystem != null)
						navigationSystem.setMarkerImage(id, imageData, anchorPoint.x, anchorPoint.y);
				}
			}, handler);
		}

		public void setScreenDpi(Point screenDpi) {
			navigationSystem.setScreenDpi(screenDpi);
		}

		public Point getScreenDpi() {
			return navigationSystem.getScreenDpi();
	    }

		/**
		 * Converts the SDK coordinate type to the engine's MapCoord before projecting it; the
		 * method below converts in the opposite direction.
		 */
		public Point mapCoordToScreenPoint(MapCoordinates mapCoord) {
			ValsarenControl.MapCoord navMapCoord = Converters.ConvertMapCoordinates(mapCoord);
			return navigationSystem.mapCoordToScreenPoint(navMapCoord);
		}

		public MapCoordinates screenPointToMapCoord(Point point) {
			ValsarenControl.MapCoord navMapCoord = navigationSystem.screenPointToMapCoord(point);
			return Converters.ConvertMapCoordinates(navMapCoord);
		}

		/**
		 * Each part is applied only when it differs from its sentinel, and the target location is
		 * compared by reference to KEEP_TARGET_LOCATION_UNCHANGED. For example, a position with
		 * only zoom 15 set calls only setMapZoom(15).
		 */
		public void moveCamera(CameraPosition cameraPosition) {
			if (cameraPosition.getTargetLocation() != CameraPosition.KEEP_TARGET_LOCATION_UNCHANGED) {
				navigationSystem.setMapCenter(Converters.ConvertMapCoordinates(cameraPosition.getTargetLocation()), false);
			}

			if (cameraPosition.getHeading() != Float.MAX_VALUE)
				navigationSystem.setMapRotation(cameraPosition.getHeading());

			if (cameraPosition.getTilt() != Float.MAX_VALUE)
				navigationSystem.setMapPitch(cameraPosition.getTilt());

			if (cameraPosition.getZoom() != Float.MAX_VALUE)
				navigationSystem.setMapZoom(cameraPosition.getZoom());
		}

		/**
		 * Latitude and longitude are read even when the location is the keep sentinel, so
		 * getTargetLocation must return a non-null object. The four booleans, not the values, tell
		 * the native side which parts to keep. For example, a tilt of Float.MAX_VALUE sends
		 * keepCurrentTilt as true.
		 */
		public void animateCamera(CameraPosition cameraPosition, float duration, MapView.CameraAnimationListener onFinished) {
			final MapCoordinates location = cameraPosition.getTargetLocation();

			AnimateCamera(
					location.getLatitude(), location.getLongitude(),
					cameraPosition.getHeading(), cameraPosition.getTilt(), cameraPosition.getZoom(),
					location == CameraPosition.KEEP_TARGET_LOCATION_UNCHANGED,
					cameraPosition.getHeading() == Float.MAX_VALUE, cameraPosition.getTilt() == Float.MAX_VALUE,
					cameraPosition.getZoom() == Float.MAX_VALUE, duration, onFinished);
		}

		public void stopCameraAnimation() {
			StopCameraAnimation();
		}

		/**
		 * Builds a snapshot from four separate reads of the navigation system; later camera moves
		 * do not change the returned object.
		 */
		public CameraPosition getCameraPosition() {
			return new CameraPosition.Builder()
					.setTargetLocation(Converters.ConvertMapCoordinates(navigationSystem.getMapCenter()))
					.setHeading(navigationSystem.getMapRotation())
					.setTilt(navigationSystem.getMapPitch())
					.setZoom(navigationSystem.getMapZoom())
					.build();
		}

		/**
		 * The top-left corner supplies the top latitude and left longitude, and the bottom-right
		 * corner supplies the bottom latitude and right longitude. A null viewPort sends 0 for all
		 * four edges.
		 */
		public CameraPosition getCameraPositionForMapRectangle(MapRectangle mapRectangle, float bearing,
				float elevation, Rect viewPort, float anticipatedHeight) {
			final MapCoordinates topLeft = mapRectangle.getTopLeft();
			final MapCoordinates bottomRight = mapRectangle.getBottomRight();

			return (CameraPosition) GetCameraPositionForMapRectangle(
					bottomRight.getLongitude(), topLeft.getLatitude(), topLeft.getLongitude(), bottomRight.getLatitude(),
					bearing, elevation, viewPort != null? viewPort.top : 0, viewPort != null? viewPort.left : 0,
					viewPort != null? viewPort.bottom : 0, viewPort != null? viewPort.right : 0, anticipatedHeight);
		}

		/**
		 * Converts the nodes in list order, so the polyline follows that order; an empty list
		 * produces a zero-length array.
		 */
		public long createPolylineOnMap(int color, float width, List<MapCoordinates> nodes) {
			ValsarenControl.MapCoord[] navMapCoords = new ValsarenControl.MapCoord[nodes.size()];
			for (int i = 0; i < navMapCoords.length; i++)
				navMapCoords[i] = Converters.ConvertMapCoordinates(nodes.get(i));

			return navigationSystem.createPolylineOnMap(color, width, navMapCoords);
		}

		/**
		 * The marker is created at once with a placeholder and its id is returned before the image
		 * loads. If both imagePath and image are set, the file is used. If neither is set, the
		 * method throws before any marker exists.
		 */
		public long createDirectedMarkerOnMap(GeoMarker marker) {
			final File imagePath = marker.getImagePath();
			final Drawable image = marker.getImage();
			if (imagePath == null && image == null)
				throw new IllegalStateException("Either imagePath or image must be set");

			PointF anchorPoint = marker.getAnchorPoint();
			long markerId = navigationSystem.createDummyMarkerOnMap(
					Converters.ConvertMapCoordinates(marker.getCoordinates()),
					marker.getRotationAngle(),
					marker.isClickable());

			if (imagePath != null)
				setMarkerImageAsynchronously(markerId, imagePath, anchorPoint);
			else
				setMarkerImageAsynchronously(markerId, image, anchorPoint);

			return markerId;
		}

		public void setItemOnMapHidden(long itemId, boolean hidden) {
			navigationSystem.setItemOnMapHidden(itemId, hidden);
		}

		/**
		 * Deletes on the engine side first and then cancels each id's pending image load, so a
		 * load that finishes later does not target a deleted marker.
		 */
		public void deleteItemsOnMap(ArrayList<Long> itemIds) {
			navigationSystem.deleteItemsOnMap(itemIds);
			for (Long itemId : itemIds)
				markerImageLoader.cancelImageLoading(itemId.longValue());
		}

		/**
		 * Same as the list version, for one id.
		 */
		public void deleteItemOnMap(long itemId) {
			navigationSystem.deleteItemOnMap(itemId);
			markerImageLoader.cancelImageLoading(itemId);
		}

		public void setItemOnMapZIndex(long markerId, float zIndex) {
			navigationSystem.setItemOnMapZLevel(markerId, zIndex);
		}

		public void setMarkerRotationAngle(long markerId, float rotationAngle) {
			navigationSystem.setMarkerHeading(markerId, rotationAngle);
		}

		public void setMarkerPosition(long markerId, MapCoordinates position) {
			navigationSystem.setMarkerPosition(markerId, Converters.ConvertMapCoordinates(position));
		}

		public void setMarkerClickable(long markerId, boolean clickable) {
			navigationSystem.setMarkerClickable(markerId, clickable);
		}

		/**
		 * Unlike the drawable overload and marker creation, this passes the file's absolute path
		 * to the engine synchronously and reads the anchor at once.
		 */
		public void setMarkerImage(long markerId, File imagePath, PointF anchorPoint) {
			navigationSystem.setMarkerImage(markerId, imagePath.getAbsolutePath(), anchorPoint.x, anchorPoint.y);
		}

		/**
		 * Goes through the async loader, so the image appears only after onFinished runs on the
		 * handler's thread.
		 */
		public void setMarkerImage(long markerId, Drawable image, PointF anchorPoint) {
			setMarkerImageAsynchronously(markerId, image, anchorPoint);
		}

		public void setPolylineWidth(long polylineId, float width) {
			navigationSystem.setPolylineWidth(polylineId, width);

		}

		public void setPolylineColor(long polylineId, int color) {
			navigationSystem.setPolylineColor(polylineId, color);
		}

		/**
		 * Converts the points in list order and passes pointIndex through unchanged to the engine.
		 */
		public void insertPointsToPolyline(long polylineId, int pointIndex,
				List<MapCoordinates> insertedPoints) {
			ValsarenControl.MapCoord[] points = new ValsarenControl.MapCoord[insertedPoints.size()];
			for (int i = 0; i < points.length; i++)
				points[i] = Converters.ConvertMapCoordinates(insertedPoints.get(i));

			navigationSystem.insertPointsToPolyline(polylineId, pointIndex, points);
		}

		public void removePointsFromPolyline(long polylineId, int startIndex, int length) {
			navigationSystem.removePointsFromPolyline(polylineId, startIndex, length);
		}

		public void removePointFromPolyline(long polylineId, int pointIndex) {
			navigationSystem.removePointFromPolyline(polylineId, pointIndex);
		}

		/**
		 * These four auto-zoom level methods call the enclosing instance's natives explicitly
		 * through MapManager.this.
		 */
		public void setMaxAutoZoomLevel(float maxAutoZoomLevel) {
			MapManager.this.SetMaxAutoZoomLevel(maxAutoZoomLevel);
		}

		public float getMaxAutoZoomLevel() {
			return MapManager.this.GetMaxAutoZoomLevel();
		}

		public void setMinAutoZoomLevel(float minAutoZoomLevel) {
			MapManager.this.SetMinAutoZoomLevel(minAutoZoomLevel);
		}

		public float getMinAutoZoomLevel() {
			return MapManager.this.GetMinAutoZoomLevel();
		}

		/**
		 * The enabled flag, resume interval, GPS marker visibility and draw toggles below all go
		 * through a newly created ValsarenSettings.
		 */
		public boolean isAutoZoomEnabled() {
			return getSettings().getAutozoomEnabled();
		}

		public void setAutoZoomEnabled(boolean enabled) {
			getSettings().setAutozoomEnabled(enabled);
		}

		public void setAutoZoomResumeInterval(float intervalSec) {
			getSettings().setAutozoomResumeInterval(intervalSec);
		}

		public float getAutoZoomResumeInterval() {
			return getSettings().getAutozoomResumeInterval();
		}

		/**
		 * Both coordinates are relative to the screen, as described for the native setter.
		 */
		public void setGpsPositionAnchorOnScreen(PointF relativeScreenPosition) {
			SetGpsPositionAnchorOnScreen(relativeScreenPosition.x, relativeScreenPosition.y);
		}

		public PointF getGpsPositionAnchorOnScreen() {
			return new PointF(GetGpsPositionAnchorOnScreenX(), GetGpsPositionAnchorOnScreenY());
		}

		public boolean isGpsPositionShown() {
			return getSettings().getDrawPositionOnMapEnabled();
		}

		public void setGpsPositionShown(boolean show) {
			getSettings().setDrawPositionOnMapEnabled(show);
		}

		public boolean isFollowGpsPosition() {
			return IsFollowGpsPosition();
		}

		public void setFollowGpsPosition(boolean isFollowGpsPosition) {
			SetFollowGpsPosition(isFollowGpsPosition);
		}

		public boolean isFollowGpsDirection() {
			return IsFollowGpsDirection();
		}

		public void setFollowGpsDirection(boolean isFollowGpsDirection) {
			SetFollowGpsDirection(isFollowGpsDirection);
		}

		public void setDirectionArrowStyle(DirectionArrowStyle style) {
			SetDirectionArrowStyle(style.getFillColor(), style.getBorderColor(), style.getStrokeColor());
		}

		/**
		 * Builds a new style from three separate native colour reads.
		 */
		public DirectionArrowStyle getDirectionArrowStyle() {
			DirectionArrowStyle style = new DirectionArrowStyle();
			style.setFillColor(MapManager.this.GetDirectionArrowFillColor());
			style.setBorderColor(MapManager.this.GetDirectionArrowBorderColor());
			style.setStrokeColor(MapManager.this.GetDirectionArrowStrokeColor());
			return style;
		}

		/**
		 * The gesture and tap flags below are sent straight to the navigation system, each paired
		 * with a matching getter.
		 */
		public void setMapZoomGestureEnabled(boolean enabled) {
			navigationSystem.setZoomGestureEnabled(enabled);
		}

		public boolean isMapZoomGestureEnabled() {
			return navigationSystem.getZoomGestureEnabled();
		}

		public void setMapRotationGestureEnabled(boolean enabled) {
			navigationSystem.setRotationGestureEnabled(enabled);
		}

		public boolean isMapRotationGestureEnabled() {
			return navigationSystem.getRotationGestureEnabled();
		}

		public void setMapPanningGestureEnabled(boolean enabled) {
			navigationSystem.setPanningGestureEnabled(enabled);
		}

		public boolean isMapPanningGestureEnabled() {
			return navigationSystem.getPanningGestureEnabled();
		}

		public void setTiltGestureEnabled(boolean enabled) {
			navigationSystem.setTiltGestureEnabled(enabled);
		}

		public boolean isTiltGestureEnabled() {
			return navigationSystem.getTiltGestureEnabled();
		}

		public void setZoomOnDoubleTapEnabled(boolean enabled) {
			navigationSystem.setZoomOnDoubleTapEnabled(enabled);
		}

		public boolean isZoomOnDoubleTapEnabled() {
			return navigationSystem.getZoomOnDoubleTapEnabled();
		}

		public void setZoomOnTwoFingerTapEnabled(boolean enabled) {
			navigationSystem.setZoomOnTwoFingerTapEnabled(enabled);
		}

		public boolean isZoomOnTwoFingerTapEnabled() {
			return navigationSystem.getZoomOnTwoFingerTapEnabled();
		}

		/**
		 * The min and max zoom bounds are read from the navigation system at each call, not cached
		 * here.
		 */
		public float getMinZoomLevel() {
			return navigationSystem.getMinZoomLevel();
		}

		public float getMaxZoomLevel() {
			return navigationSystem.getMaxZoomLevel();
		}

		public int getMapDetailLevel() {
			return navigationSystem.getMapDetailLevel();
		}

		/**
		 * Returns if the PoI marks shown on the map
		 * @return true if the Point of Interest markers are shown
		 */
		public boolean isDrawPoiOnMapEnabled() {
			return getSettings().getDrawPoiOnMapEnabled();
		}

		public void setDrawPoiOnMapEnabled(final boolean enabled) {
			getSettings().setDrawPoiOnMapEnabled(enabled);
		}


		public void setDrawTrafficOnMap(final boolean enabled) {
			getSettings().setDrawTrafficOnMap(enabled);
		}

		public boolean getDrawTrafficOnMap() {
			return getSettings().getDrawTrafficOnMap();
		}

		/**
		 * Returns whether the speed camera markers on the map are enabled or not.
		 * @return Returns true, if the map is showing speed cameras, false if they are hidden.
		 */
		public boolean getDrawSpeedCameraEnabled() {
			return getSettings().getDrawSpeedCameraEnabled();
		}

		/**
		 * Set whether speed camera markers should be shown or not.
		 * @param enabled True if you want the map to show speed camera markers, false if you want to hide them.
		 */
		public void setDrawSpeedCameraEnabled(final boolean enabled) {
			getSettings().setDrawSpeedCameraEnabled(enabled);
		}

		/**
		 * Returns whether the event markers on the map are enabled or not.
		 * @return true if the event markers are shown, false otherwise
		 */
		public boolean getDrawEventsOnMapEnabled() {
			return getSettings().getDrawEventsOnMapEnabled();
		}

		/**
		 * Set whether event markers should be shown or not
		 * @param enabled True if you want the map to show event markers, false if you want to hide them.
		 */
		public void setDrawEventsOnMapEnabled(final boolean enabled) {
			getSettings().setDrawEventsOnMapEnabled(enabled);
		}

		/**
		 * Returns whether the user markers on the map are enabled or not.
		 * @return Returns true, if the map is showing users markers, false if they are hidden.
		 */
		public boolean getDrawUsersOnMapEnabled() {
			return getSettings().getDrawUsersOnMapEnabled();
		}

		/**
		 * Set whether users markers should be shown or not.
		 * @param enabled True if you want the map to show users markers, false if you want to hide them.
		 */
		public void setDrawUsersOnMapEnabled(final boolean enabled) {
			getSettings().setDrawUsersOnMapEnabled(enabled);
		}

		public void setRouteLineColour(int colour) {
			getSettings().setRouteLineColour(colour);
		}

		public int getRouteLineColour() {
			return getSettings().getRouteLineColour();
		}

		public void addHudEventsListener(ValsarenControl.HudEventsListener hudEventsListener) {
			navigationSystem.addHudEventsListener(hudEventsListener);
		}

		public void removeHudEventsListener(ValsarenControl.HudEventsListener hudEventsListener) {
			navigationSystem.removeHudEventsListener(hudEventsListener);
		}

		public void addMapControlEventListener(ValsarenControl.MapControlEventListener mapControlEventListener) {
			navigationSystem.addMapControlEventListener(mapControlEventListener);
		}

		public void removeMapControlEventListener(ValsarenControl.MapControlEventListener mapControlEventListener) {
			navigationSystem.removeMapControlEventListener(mapControlEventListener);
		}

		public void addItemsOnMapEventListener(ValsarenControl.UserItemsOnMapEventListener itemsOnMapEventListener) {
			navigationSystem.addItemsOnMapEventListener(itemsOnMapEventListener);
		}

		public void removeItemsOnMapEventListener(ValsarenControl.UserItemsOnMapEventListener itemsOnMapEventListener) {
			navigationSystem.removeItemsOnMapEventListener(itemsOnMapEventListener);
		}

		public void addCameraMovementListener(CameraMovementListener cameraMovementListener) {
			navigationSystem.addCameraMovementListener(cameraMovementListener);
		}

		public void removeCameraMovementListener(CameraMovementListener cameraMovementListener) {
			navigationSystem.removeCameraMovementListener(cameraMovementListener);
		}

		/**
		 * A new ValsarenSettings is created on every call, and no instance is kept in this class.
		 */
		public ValsarenSettings getSettings() {
			return new ValsarenSettings();
		}

		/**
		 * Sets the two auto-zoom flags to opposite values. A mode that matches neither case leaves
		 * both flags unchanged.
		 */
		public void setAutoZoomMode(AutoZoomMode mode) {
			ValsarenSettings settings = getSettings();
			switch (mode) {
				case SPEED:
					settings.setAutozoomAtDirections(false);
					settings.setAutozoomOnSpeed(true);
					break;
				case DIRECTION:
					settings.setAutozoomAtDirections(true);
					settings.setAutozoomOnSpeed(false);
					break;
			}
		}

		/**
		 * The speed flag is checked first, so SPEED is returned when both flags are true and also
		 * when both are false. DIRECTION is returned only when speed is off and directions is on.
		 */
		public AutoZoomMode getAutoZoomMode() {
			ValsarenSettings settings = getSettings();
			if (settings.getAutozoomOnSpeed()) {
				return AutoZoomMode.SPEED;
			} else if (settings.getAutozoomAtDirections()) {
				return AutoZoomMode.DIRECTION;
			} else {
				return AutoZoomMode.SPEED;
			}
		}

		/**
		 * Arrays.asList returns a fixed-size list backed by the array, so add and remove throw
		 * UnsupportedOperationException.
		 */
		public List<String> getAvailableMapSchemes() {
			return Arrays.asList(GetAvailableMapSchemes());
		}

		public String getCurrentMapScheme() {
			return GetCurrentMapScheme();
		}

		public void loadMapScheme(String mapSchemeName) {
			LoadMapScheme(mapSchemeName);
		}

		/**
		 * The enum is converted to the int the native method expects.
		 */
		public void setMarkerOrientationIn3D(long markerId, OrientationIn3D markerOrientation3D) {
			MapManager.this.SetMarkerOrientationIn3D(markerId, markerOrientation3D.toInt());
		}
	}

	/**
	 * Lives on the outer class, so it works without an active map view.
	 */
	public boolean hasOfflineMapOfCountry(String countryCode) {
		return HasOfflineMapOfCountry(countryCode);
	}

	/**
	 * Checks if a map for the given state is downloaded.
	 *
	 * @param stateCode MapCode for the state
	 * @return true if the map for the state code is downloaded
	 */
	public boolean hasOfflineMapOfState(String stateCode) {
		return HasOfflineMapOfState(stateCode);
	}
}
