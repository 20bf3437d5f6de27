/*
 * Rebuilds the pin markers that a RouteSelectFragment shows on its map. The fragment's pin list,
 * reached through getPinMarkers, is shared state: each run first removes every marker it holds
 * from the map and empties it. Each enabled MarkerInfo in the given list then becomes a new map
 * marker. It is built with the position, the icon resource, the label and a snippet, added to the
 * base map fragment's GoogleMap, and appended to that same list. A null marker list only clears
 * the pins.
 */
package app.route.search;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.map.fragment.MapFragment;
import app.map.marker3.MapController;
import markers.MarkerInfo;

public final class MarkerUpdateTask implements Runnable {
    public final RouteSelectFragment owner;
    public final List markers;

    public MarkerUpdateTask(RouteSelectFragment fragment, List list) {
        this.owner = fragment;
        this.markers = list;
    }

    @Override
    public final void run() {

        // Entries can be null because a marker is recorded even when the map was unavailable.
        for ( Marker marker : RouteSelectFragment.getPinMarkers(this.owner)) {
            if (marker != null) {
                marker.remove();
            }
        }
        // The list is emptied after removal so it mirrors only the markers added below.
        RouteSelectFragment.getPinMarkers(this.owner).clear();
        if (this.markers != null) {
            ArrayList<MarkerInfo> enabledMarkers = new ArrayList<>();
            for (Object element : this.markers) {
                MarkerInfo it = (MarkerInfo) element;
                if (it.enabled) {
                    enabledMarkers.add(it);
                }
            }
            for ( MarkerInfo markerInfo : enabledMarkers) {
                Context context = this.owner.getContext();
                // If the fragment has no context, that entry is skipped and produces no marker.
                if (context != null) {
                    ArrayList pinMarkers = RouteSelectFragment.getPinMarkers(this.owner);
                    MapFragment baseMapFragment = RouteSelectFragment.getBaseMapFragment(this.owner);
                    Intrinsics.checkExpressionValueIsNotNull(baseMapFragment, "baseMapFragment");
                    MapController mapManager = baseMapFragment.mapManager;
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    Marker marker = null;
                    if (markerInfo == null) {
                        Intrinsics.checkNotNullParameter(null, "receiver$0");
                        throw null;
                    }
                    // Only enabled entries pass the filter above, so the snippet is always the
                    // select-as-destination string.
                    MarkerOptions options = new MarkerOptions().position(markerInfo.position)
                            .icon(BitmapDescriptorFactory.fromResource(markerInfo.rank)).title(markerInfo.label)
                            .snippet(markerInfo.enabled ? context.getString(R.string.screen_route_pin_select_as_destination) : markerInfo.description);
                    Intrinsics.checkExpressionValueIsNotNull(options, "MarkerOptions()\n        \u2026nation) else contentText)");
                    GoogleMap nativeMap = mapManager.googleMap;
                    // Without a GoogleMap, marker stays null and a null is still appended. This
                    // keeps one list entry for each enabled MarkerInfo.
                    if (nativeMap != null) {
                        marker = nativeMap.addMarker(options);
                    }
                    pinMarkers.add(marker);
                }
            }
        }
    }


}
