package evtavo.internal;

/**
 * Callback for camera moves; implementations receive the new map view as an int.
 */
public interface CameraMovementListener
{
	/**
	 * Called when the map's camera is moved.
	 *
	 * @param newMapView The new map state displayed.
	 */
	void onMapCameraMoved(int newMapView);
}
