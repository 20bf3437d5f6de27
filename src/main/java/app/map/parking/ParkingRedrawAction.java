/*
 * UI-thread step that redraws the parking layer from the options that ParkingZoneLoadAction
 * collected. It clears the layer's markers and polygons, adds each polygon with its zone's inner
 * geometry, and adds each marker while recording the mappings in the fragment. It then empties
 * both option maps, applies the current zoom visibility and reports the result state.
 */
package app.map.parking;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.Map;

import app.callbacks.status.ResultCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.services.parking.model.responses.ParkingZone;

public final class ParkingRedrawAction extends Lambda implements Function1 {
    public final ParkingZoneLoadAction loadAction;

    public ParkingRedrawAction(ParkingZoneLoadAction parkingZoneLoadAction) {
        super(1);
        this.loadAction = parkingZoneLoadAction;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is the layer that receives the async call. It is only null-checked, and the
        // layer is read through the load action instead.
        if ((ParkingLocationLayer) obj == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // Old markers and polygons are removed first, so the new set replaces the previous drawing
        // instead of adding to it.
        this.loadAction.layer.clearMarkersFor(Boolean.valueOf(true));
        this.loadAction.layer.clearPolygons();
        for (Map.Entry<ParkingZone, PolygonOptions> entry : this.loadAction.layer.zonePolygons.entrySet()) {
            this.loadAction.layer.addPolygon(entry.getValue(), entry.getKey().getGeometry_inner());
        }
        for (Map.Entry entry2 : this.loadAction.layer.locationMarkers.entrySet()) {
            Marker addMarker = this.loadAction.layer.addMarker((MarkerOptions) entry2.getValue());
            Map markerLocations = this.loadAction.layer.mapFragment.getMarkerLocations();
            Intrinsics.checkNotNullExpressionValue(addMarker, "marker");
            // The fragment keeps both directions: marker to location here, and location to marker
            // on the next line.
            markerLocations.put(addMarker, entry2.getKey());
            ((Map) this.loadAction.layer.mapFragment.getLocationMarkers()).put(entry2.getKey(), addMarker);
        }
        // Emptying the options after drawing means the next load starts from empty maps.
        this.loadAction.layer.zonePolygons.clear();
        this.loadAction.layer.locationMarkers.clear();
        Float zoomLevel = this.loadAction.layer.mapFragment.getZoomLevel();
        if (zoomLevel != null) {
            // Without a known zoom level, the newly added markers and polygons keep the hidden
            // state they were built with.
            this.loadAction.layer.updateZoomVisibility(Float.valueOf(zoomLevel.floatValue()));
        }
        ParkingLocationLayer layer = this.loadAction.layer;
        // REDRAW once activate has set active, SUCCESS otherwise.
        layer.mapFragment.onStateChanged(layer.active ? ResultCode.REDRAW : ResultCode.SUCCESS);
        return Unit.INSTANCE;
    }
}
