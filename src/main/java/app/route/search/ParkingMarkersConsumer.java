/*
 * Rx consumer that redraws parking markers on the route selection map each time a list of parkings
 * arrives. It first removes every existing route pin marker from the map and empties the
 * fragment's pin list. If the fragment still has a context, it then adds a report marker for each
 * parking through the base map fragment's map manager and records it in the same list. Parkings at
 * the same location as the current destination are skipped.
 */
package app.route.search;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import app.map.fragment.MapFragment;
import app.map.marker2.ReportMarker;
import app.misc.CitsHelper;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.models.data.cits.CitsParking;
import nl.talririx.fmcore.models.data.destinations.Destination;

import rx.functions.Action1;

public final class ParkingMarkersConsumer implements Action1<List<CitsParking>> {
    public final RouteSelectFragment fragment;

    @Override
    public void call(List<CitsParking> o) {
        Iterable iterable = (List) o;
        for (Object routePin : RouteSelectFragment.getRoutePins(fragment)) {
            ((ReportMarker) routePin).marker.remove();
        }
        // The list is cleared even when there is no context, so a detached fragment is left with
        // no pins.
        RouteSelectFragment.getRoutePins(fragment).clear();
        Context context = fragment.getContext();
        if (context != null) {
            // A null list fails this check only after the old pins have already been removed.
            Intrinsics.checkNotNullExpressionValue(iterable, "it");
            for (CitsParking citsParking : (Iterable<CitsParking>) iterable) {
                Location location = citsParking.getLocation();
                Destination destination = fragment.getDestination();
                // The destination is read again for each parking. With no destination, null is
                // passed as the second location.
                if (!CitsHelper.isSameLocation(location, destination != null ? destination.toLocation() : null)) {
                    ArrayList routePins = RouteSelectFragment.getRoutePins(fragment);
                    MapFragment baseMapFragment = RouteSelectFragment.getBaseMapFragment(fragment);
                    Intrinsics.checkNotNullExpressionValue(baseMapFragment, "baseMapFragment");
                    routePins.add(baseMapFragment.mapManager.addReportMarker(citsParking, citsParking.getMarkerOptions(context)));
                }
            }
        }
    }

    public ParkingMarkersConsumer(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }
}
