/*
 * Once the fragment's panel has been laid out, this one-shot layout listener re-issues the map's
 * current camera position, keeping both target and zoom. The update is applied right away when the
 * controller has a map, or stored as its pending update otherwise. Any exception while reading or
 * building the position is swallowed, which leaves the camera untouched.
 */
package app.settings.fragments;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import app.map.marker3.MapController;

public class CameraMoveOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WelreNixMapFragment owner;

    public CameraMoveOnLayoutListener(WelreNixMapFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        LinearLayout linearLayout = this.owner.newWelrenixLayout;
        // If the panel or its observer is missing, nothing happens and the listener is not
        // removed.
        if (linearLayout != null && linearLayout.getViewTreeObserver() != null) {
            this.owner.newWelrenixLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            try {
                MapController mapManager = WelreNixMapFragment.getMapManager(this.owner);
                CameraPosition cameraPosition = WelreNixMapFragment.getMapManager(this.owner).getCameraPosition();
                // Builds the update from the current target and zoom, so the camera is re-applied
                // unchanged. The zoom comes from a second getCameraPosition call.
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(cameraPosition.target,
                        WelreNixMapFragment.getMapManager(this.owner).getCameraPosition().zoom));
                // Apply now if the map is ready, otherwise keep the update for later.
                GoogleMap map = mapManager.googleMap;
                if (map != null) {
                    map.moveCamera(update);
                } else {
                    mapManager.pendingCameraUpdate = update;
                }
            } catch (Exception unused) {
            }
        }
    }
}
