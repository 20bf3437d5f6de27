/*
 * Draws the current route on the map as a tile overlay line plus a destination pin, redrawing from
 * scratch on every route update event. The subscription is registered in onDeactivate through
 * addOverlayListener. Each event clears this layer's tile overlays and markers before drawing, so
 * only the latest route is shown.
 */
package app.map.layer2;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import route.RouteProgress2;
import app.event.bus.RouteEventBuses;
import app.map.overlay3.MapOverlayManager;
import app.map.marker3.MapController;
import app.config.contract.AppUtils;

public class RouteLayer extends MapOverlayManager {
    public RouteLayer(Context context, MapController mapController) {
        super(context, mapController, 0.0F);
    }

    @Override
    public void onClear() {
        overlayHolder.clear();
    }

    @Override
    public void onDeactivate() {
        addOverlayListener(RouteEventBuses.getBusUpdated2()
                .subscribe(result -> {
                    RouteProgress2 progress = result.route;
                    int routeState = result.routeState;

                    // Clearing happens before the null check, so an update without a route removes
                    // the previous drawing.
                    clearTileOverlays();
                    clearMarkers();

                    if(progress != null && progress.route != null) {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        List<LatLng> centerPoints;
                        if (progress.lastPassedPart != null) {
                            // Works on a copy, so removing passed points leaves the list from
                            // getPoints untouched. Points before the first one equal to
                            // lastPassedPart.start are removed and that point is kept: with points
                            // A, B, C, D and start C, the line is C, D. If no point matches, every
                            // point is removed and the line is empty.
                            centerPoints = new ArrayList<>(progress.getPoints());
                            // Drop the points the user has already passed
                            for (Iterator<LatLng> it = centerPoints.iterator(); it.hasNext(); ) {
                                if (Intrinsics.areEqual(it.next(), progress.lastPassedPart.start)) {
                                    break;
                                }
                                it.remove();
                            }
                        } else {
                            centerPoints = progress.getPoints();
                        }
                        polylineOptions.addAll(centerPoints);
                        addTileOverlay(AppUtils.Helpers.createTileOverlayOptions(Collections.singletonList(polylineOptions), 0).zIndex(1000f).fadeIn(false), false);

                        addMarker(new MarkerOptions().title(progress.getRouteName()).position(progress.route.getDestination()).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_destination)));

                    }
                }));

    }

    @Override
    public void onZoomLevelChanged(Integer changed) {

    }

    @Override
    public void onReset() {

    }
}
