/*
 * Finishes fragment setup once the map has loaded: it refreshes the title, installs the map
 * listeners, calls startBusUpdates, and seeds the cached zoom from the controller.
 */
package app.parking.map2;

import app.map.marker3.MapController;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;

public final class MapLoadedUpdater implements GoogleMap.OnMapLoadedCallback {
    public final MapController mapHolder;
    public final ParkingMapFragment fragment;

    public MapLoadedUpdater(MapController mapHolder, ParkingMapFragment fragment) {
        this.mapHolder = mapHolder;
        this.fragment = fragment;
    }

    @Override
    public final void onMapLoaded() {
        this.fragment.updateTitle();
        // Listeners are installed only after loading, so they are attached to a map that is ready.
        this.fragment.initMapListeners();
        this.fragment.startBusUpdates();
        ParkingMapFragment target = this.fragment;
        Intrinsics.checkNotNullExpressionValue(this.mapHolder, "this");
        // Seeding here gives the fragment a zoom value before any camera movement has reported
        // one.
        target.setZoomLevel(this.mapHolder.getZoom());
    }
}
