/*
 * One-shot layout listener for WelrenixManagementActivity. Once its views are measured, it pads
 * the map by the info wrapper's height and, if visible, the fragment container's height. It then
 * builds a camera update centered on the welreNix location at the initial zoom, or the default
 * zoom when none is set.
 */
package ui.welrenix.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.map.marker3.MapController;

import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity;

public class WelrenixGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WelrenixManagementActivity activity;

    public WelrenixGlobalLayoutListener(WelrenixManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes it run once; otherwise every later layout pass would
        // reset the padding and move the camera back.
        activity.zIndexWrapper.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        int bottomOffset = 0;
        // Measured heights are only known after layout, which is why this runs here; a hidden
        // container adds no bottom padding (0).
        if (activity.fragmentContainerWrapper.getVisibility() == View.VISIBLE) {
            bottomOffset = activity.fragmentContainerWrapper.getMeasuredHeight();
        }

        WelrenixManagementActivity.getMapController(activity).putPadding("Flitspaalbeheer", 0, activity.infoWrapper.getMeasuredHeight(), 0, bottomOffset);

        float zoom;

        // An initial zoom of 0 counts as unset and falls back to the default zoom.
        if(WelrenixManagementActivity.getInitialZoom(activity) != 0) {
            zoom = WelrenixManagementActivity.getInitialZoom(activity);
        }
        else {
            zoom = WelrenixManagementActivity.getDefaultZoom(activity);
        }
        MapController mapController = WelrenixManagementActivity.getMapController(activity);
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(activity.welreNix.getLocation().getLatitude(), activity.welreNix.getLocation().getLongitude()), zoom));
        // Without a map yet, the update is kept until the map is ready
        if (mapController.googleMap != null) mapController.googleMap.moveCamera(cu);
        else mapController.pendingCameraUpdate = cu;
    }
}
