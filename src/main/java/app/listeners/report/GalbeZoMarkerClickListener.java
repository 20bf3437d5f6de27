/*
 * A single shared marker listener that passes each Google Maps marker click to
 * DetailsLayoutListener.onMarkerClick.
 */
package app.listeners.report;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class GalbeZoMarkerClickListener implements GoogleMap.OnMarkerClickListener {
	public static final GalbeZoMarkerClickListener INSTANCE = new GalbeZoMarkerClickListener();

	private GalbeZoMarkerClickListener() {}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		DetailsLayoutListener.onMarkerClick(marker);
		// Returning true consumes the click, so the map skips its default of centring on the
		// marker and opening its info window.
		return true;
	}
}
