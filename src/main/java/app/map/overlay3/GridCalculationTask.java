/*
 * Turns a camera zoom and position into a geohash cell and grid level off the main thread.
 * onPostExecute stores a new result on controller.regionPolicy and passes it to each overlay's
 * onRegionChanged. A null result leaves the controller and overlays untouched.
 */
package app.map.overlay3;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import app.geo.geohash.GeoHash;
import app.geo.geohash.LocationEvent;

public class GridCalculationTask extends AsyncTask<Void, Void, LocationEvent> {

	public final MapOverlayController controller;
	public final float zoom;
	public final LatLng position;

	public GridCalculationTask(MapOverlayController controller, float zoom, LatLng position) {
		this.controller = controller;
		this.zoom = zoom;
		this.position = position;
	}

	// Picks geohash precision and grid level for the zoom; returns null when the region is unchanged
	@Override
	public LocationEvent doInBackground(Void... params) {
		int precision = 5;
		int level = 15;

		// The starting values are always overwritten by one branch. For example, zoom 10.5 gives
		// precision 5 and level 10, zoom 11 or more gives level 5, and zoom 8 gives precision 4
		// and level 8.
		if (zoom >= 11) {
			precision = 5;
			level = 5;
		} else if (zoom >= 10) {
			precision = 5;
			level = 10;
		} else if (zoom >= 9) {
			precision = 5;
			level = 15;
		} else {
			precision = 4;
			level = 8;
		}

		GeoHash geoHash = GeoHash.encode(position.latitude, position.longitude, precision);

		// On the first run regionPolicy is null, so a LocationEvent is always produced. After
		// that, a result is suppressed only when both the depth and the geohash cell match the
		// stored policy.
		if (controller.regionPolicy != null) {
			if (controller.regionPolicy.depth == level && controller.regionPolicy.origin.equals(geoHash)) {
				return null;
			}
		}

		return new LocationEvent(geoHash, level);
	}

	@Override
	public void onPostExecute(LocationEvent regionPolicy) {
		if (regionPolicy != null) {
			controller.regionPolicy = regionPolicy;

			for (MapOverlayManager manager : MapOverlayController.getOverlays(controller)) {
				manager.onRegionChanged(regionPolicy);
			}
		}
	}
}
