/*
 * Draws grouped route polylines as tile overlays, rebuilding them on each route lines event
 * received through the subscription made in onDeactivate. Each handled event clears this layer's
 * tile overlays and adds one overlay per PolylineGroup, so a null list just leaves none drawn.
 */
package app.map.layer2;

import android.content.Context;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.List;

import app.config.contract.AppUtils.Helpers;
import app.map.marker3.MapController;
import app.map.overlay3.MapOverlayManager;
import app.map.overlay4.PolylineTileProvider;
import app.map.polyline.PolylineGroup;

public class TileOverlayLayer extends MapOverlayManager {
    public TileOverlayLayer(Context context, MapController mapController) {
        super(context, mapController, 0.0F);
    }

    @Override
    public void onClear() {
        overlayHolder.clear();
    }

    @Override
    public void onDeactivate() {
        addOverlayListener(Helpers.getRouteLinesBus().subscribe(list -> {
            // While active is true, events are ignored and the overlays already drawn stay as they
            // are.
            if (active) {
                return;
            }
            clearTileOverlays();
            if (list == null) return;
            for (PolylineGroup polyline : list) {
                List<PolylineOptions> polylineOptions = polyline.polylineOptions;
                // PolylineTileProvider renders visible groups in mode 1 and the rest in mode 2.
                int mode = polyline.visible ? 1 : 2;
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions().tileProvider(new PolylineTileProvider(polylineOptions, mode));
                // Selected groups are drawn above the others
                tileOverlayOptions.zIndex(polyline.visible ? 10.0F : 1.0F);
                addTileOverlay(tileOverlayOptions, false);
            }
        }));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        super.onCameraChange(cameraPosition);
    }

    @Override
    public void onZoomLevelChanged(Integer changed) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onReset() {

    }
}
