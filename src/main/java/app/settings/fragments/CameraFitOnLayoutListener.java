/*
 * Once the map fragment's panel has been laid out, this one-shot layout listener pads the map
 * using the measured panel and title heights. It then centres the camera on the given point at
 * zoom 11. If the controller already holds a map, the camera update is applied at once; otherwise
 * it is stored as the controller's pending update.
 */
package app.settings.fragments;

import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.map.marker3.MapController;

public class CameraFitOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WelreNixMapFragment owner;
    public final LatLng target;

    public CameraFitOnLayoutListener(WelreNixMapFragment fragment, LatLng latLng) {
        this.owner = fragment;
        this.target = latLng;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Unregisters itself first, so the padding and camera move happen on the first layout pass
        // only and not on every later relayout.
        this.owner.newWelrenixLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Heights are only known after layout, which is why this work runs in the listener and not
        // when the listener is created.
        int newWelrenixHeight = this.owner.newWelrenixLayout.getHeight();
        int marginTop = this.owner.titleView.getHeight();
        WelreNixMapFragment.getMapManager(this.owner).putPadding("Flitspaalbeheer", 0, newWelrenixHeight, 0, marginTop);
        MapController mapManager = WelreNixMapFragment.getMapManager(this.owner);
        // The zoom is fixed at 11 and ignores the map's current zoom.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(this.target, 11.0f));
        // Apply now if the map is ready, otherwise keep the update for later.
        GoogleMap map = mapManager.googleMap;
        if (map != null) {
            map.moveCamera(update);
        } else {
            mapManager.pendingCameraUpdate = update;
        }
    }
}
