/*
 * Moves the camera for the current parking context. When a location is selected and the map layout
 * exists, ParkingCameraUpdate builds the update; otherwise the camera goes to the given device
 * location at zoom 17. With the location hint enabled, the camera jumps at once, or the update is
 * stored on the controller if the map is not ready, and the hint is switched off. Otherwise the
 * camera animates. The cached zoom is refreshed afterwards.
 */
package app.parking.map2;

import android.location.Location;
import android.widget.RelativeLayout;

import app.config.contract.AppUtils;
import app.map.marker3.MapController;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParkingCameraMove extends Lambda<Unit> implements Function0<Unit> {
    public final Location location;
    public final ParkingMapFragment fragment;

    public ParkingCameraMove(ParkingMapFragment fragment, Location location) {
        super(0);
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public Unit invoke() {
        ParkingMapFragment fragment = this.fragment;
        // The map layout is passed so its width and height can serve as the viewport for
        // bounds-based updates.
        CameraUpdate update = (CameraUpdate) AppUtils.Helpers.safeLet(fragment.getSelectedLocation(), (RelativeLayout) fragment.getViewById(R.id.mapLayout), new ParkingCameraUpdate(this));
        // A null result falls back to centring on the device location at zoom 17.
        if (update == null) {
            update = CameraUpdateFactory.newLatLngZoom(AppUtils.Helpers.toLatLng(this.location), 17.0F);
        }

        MapController controller = this.fragment.getMapFragment().mapManager;
        if (this.fragment.getLocationHintEnabled()) {
            GoogleMap googleMap = controller.googleMap;
            if (googleMap != null) {
                googleMap.moveCamera(update);
            } else {
                // The update is kept on the controller for when the map becomes available; an
                // earlier pending update is overwritten.
                controller.pendingCameraUpdate = update;
            }

            // Clearing the hint makes only the first move after it was enabled instant; later
            // moves animate.
            this.fragment.setLocationHintEnabled(false);
        } else {
            controller.animateCamera(update);
        }

        ParkingMapFragment target = this.fragment;
        Intrinsics.checkNotNullExpressionValue(controller, "this");
        target.setZoomLevel(controller.getZoom());
        return Unit.INSTANCE;
    }
}
