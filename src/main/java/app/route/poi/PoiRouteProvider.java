/*
 * Builds map markers from a points-of-interest lookup for the current route. fetchPois takes the
 * LandeTo route's original route info, passes it to the travel-time service, and turns each POI in
 * the reply into a marker with its coordinate, header, inner text and an icon chosen by type. The
 * travel-time service is a shared singleton that getPoiService creates on first use.
 */
package app.route.poi;

import android.content.Context;

import app.config2.ConfigAccess;
import app.dialog2.DialogMarker;
import app.network.TravelTimeService;
import app.network.TravelTimeServiceImpl;
import app.route.base.RouteProvider;

import be.landeto.commons.http.model.poi.POI;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithRouteInformation;
import be.landeto.commons.http.responses.POIResponse;

import app.config.contract.ReportConfig;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import lu.rtl.newmedia.rtltrafic.R;

import markers.MarkerInfo;

import nl.talririx.fmcore.data.routes.landeto.LandeToRoute;

import org.androidannotations.api.view.OnViewChangedNotifier;

import route.RouteProgress2;

/**
 * Turns the route's original travel-time info into map markers; only LandeTo routes yield points
 * of interest.
 */
public class PoiRouteProvider extends RouteProvider {

	public Executor executor = Executors.newSingleThreadExecutor();
	public Context context;

	public PoiRouteProvider(Context context, DialogMarker routeRepository) {
		super(context, routeRepository);
		this.context = context;
	}

	@Override
	public List<MarkerInfo> fetchPois(RouteProgress2 routeProgress) {
		// Any other route type, a null response or a null POI list gives null, not an empty list,
		// so callers must check for null.
		if (routeProgress.route instanceof LandeToRoute) {
			PersonalTravelTimeWithRouteInformation routeInfo = ((LandeToRoute) routeProgress.route).getOriginalRouteInfo();
			POIResponse poiResponse = getPoiService().fetchPois(routeInfo);

			if (poiResponse != null && poiResponse.POIList != null) {
				List<MarkerInfo> pois = new ArrayList<>();

				for (POI poi : poiResponse.POIList) {
					double lat = poi.coordinate.getLatitude();
					double lon = poi.coordinate.getLongitude();
					LatLng latLng = new LatLng(lat, lon);

					String title = poi.header;
					String content = poi.innerText;
					int icon;

					// The configured icon is read, but the bundled drawable is shown.
					if (poi.type.equals("P")) {
						((ReportConfig) ConfigAccess.getReportConfig()).getParkingIcon();
						icon = R.drawable.pin_parking;
					} else {
						((ReportConfig) ConfigAccess.getReportConfig()).getInfoIcon();
						icon = R.drawable.info;
					}

					MarkerInfo markerInfo = new MarkerInfo(latLng, title, content, icon, true);
					pois.add(markerInfo);
				}

				return pois;
			}
		}

		return null;

	}

	/**
	 * Creates the shared TravelTimeServiceImpl from the application context on the first call,
	 * then returns that instance.
	 */
	public final TravelTimeService getPoiService() {
		Context context = this.context;
		if (TravelTimeServiceImpl.instance == null) {
			// The shared OnViewChangedNotifier instance is cleared while the service is created and restored afterwards.
			OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(null);
			TravelTimeServiceImpl.instance = new TravelTimeServiceImpl(context.getApplicationContext());
			TravelTimeServiceImpl service = TravelTimeServiceImpl.instance;
			// Sets the service's context field to its appContext before the saved notifier is put
			// back.
			service.context = service.appContext;
			OnViewChangedNotifier.replaceNotifier(saved);
		}
		return TravelTimeServiceImpl.instance;
	}
}
