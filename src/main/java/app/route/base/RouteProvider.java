/*
 * Base for classes that turn route progress into map markers; it stores the route repository and
 * ignores the context.
 */
package app.route.base;

import android.content.Context;

import app.dialog2.DialogMarker;

import java.util.List;

import markers.MarkerInfo;

import route.RouteProgress2;

public abstract class RouteProvider {

	public DialogMarker routeRepository;

	public RouteProvider(Context context, DialogMarker routeRepository) {
		this.routeRepository = routeRepository;
	}

	public abstract List<MarkerInfo> fetchPois(RouteProgress2 routeProgress);
}
